/*
 * Runs a vertical, full-screen feed of recommended episodes in which a single player instance is
 * moved into whichever page is selected. Pages of 12 episodes come from the server, replacing the
 * list on refresh and appending on load-more, and the pager's internal RecyclerView is searched by
 * layout position to reach the attached holder for a page. Player state changes drive a
 * self-rescheduling 5-second progress report and pause events over EventBus, plus a single retry
 * on error that bypasses the proxy cache. Like, collect and follow requests update the model and
 * holder in place, while EventBus messages from other screens keep the same fields in sync across
 * every loaded episode.
 */
package com.callevex.skit.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callevex.common.base.BaseFragment;
import com.callevex.common.network.ApiService;
import com.callevex.common.network.BaseRecordModel;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.DensityUtil;
import com.callevex.skit.R;
import com.callevex.skit.bean.DefStateModel;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.widget.video.IjkVideoView;
import com.callevex.skit.widget.video.cache.TikTokController;

import app.adapter.EpisodeAdapter;
import app.network.BaseObserver;
import app.ui.binding.PagerRefreshBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.EventMessage;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.ThreadMode;

import com.trello.rxlifecycle2.android.FragmentEvent;

import com.bumptech.glide.request.transition.Transition;

import user.UserManager;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.util.L;

import video.ProxyCacheManager;
import xyz.doikki.videoplayer.render.TextureRenderViewFactory;

/**
 * Implements the refresh layout's pull-to-refresh and load-more callbacks: refreshing resets the
 * page to 1 and loading more advances it, and both end in loadRecommendList.
 */
public class RecommendFragment extends BaseFragment<PagerRefreshBinding> implements OnRefreshLoadMoreListener {
    /**
     * 页码
     */
    public int page = 1;
    /**
     * 当前下标
     */
    public int currentIndex;
    /**
     * 剧集列表
     */
    public List<EpisodeDetailModel> episodes;
    /**
     * ViewPager2内部的RecyclerView
     */
    public RecyclerView recyclerView;
    /**
     * 适配器
     */
    public EpisodeAdapter adapter;
    /**
     * 播放出错后已改用默认地址重试的位置
     */
    public List<Integer> playedPositions = new ArrayList<>();
    /**
     * 视频代理缓存
     */
    public ProxyCacheManager proxyCache;
    /**
     * 视频播放器
     */
    public IjkVideoView videoView;
    /**
     * 播放控制器
     */
    public TikTokController controller;
    /**
     * 是否已暂停
     */
    public boolean isPaused = false;
    /**
     * 是否用户可见
     */
    public boolean userVisible;
    /**
     * 播放进度上报Handler
     */
    public Handler progressHandler = new Handler(new Handler.Callback() {
        // Only message 1 is used. Each delivery posts "video_play" for the current episode and
        // then queues the next delivery, so one message becomes a chain that runs every 5 seconds
        // until a delivery finds isPaused set.
        @Override
        public boolean handleMessage(Message msg) {
            // Returning here skips the reschedule, so this check is what ends the chain once the
            // player leaves the playing state.
            if (isPaused) return false;
            if (msg.what == 1) {
                // currentIndex is set by startPlay only after the player is attached, so it names
                // the episode whose player is reporting.
                EpisodeDetailModel episode = episodes.get(currentIndex);
                long longEpisodeId = episode.getEpisodeId();
                long longCurrentPosition = videoView.getCurrentPosition();
                Bundle bundle = new Bundle();
                bundle.putLong("episodeId", longEpisodeId);
                bundle.putLong("currentPosition", longCurrentPosition);
                EventBus.getDefault().post(new EventMessage(bundle, "video_play"));
                // While playback continues, reports go out at 0, 5, 10, 15 s and so on;
                // removeMessages in the state listener stops a second chain from starting
                // alongside this one.
                progressHandler.sendEmptyMessageDelayed(1, 5000); // 每5秒上报一次
            }
            return false;
        }
    });
    /**
     * item点击接口实现
     */
    public EpisodeAdapter.OnEpisodeActionListener itemClickListener = new EpisodeAdapter.OnEpisodeActionListener() {
        // Dispatches a click on an item by comparing the clicked view's id; each id maps to
        // exactly one action on the clicked position's model and holder.
        @Override
        public void onEpisodeAction(View v, EpisodeAdapter.EpisodeViewHolder holder, int position, EpisodeDetailModel model) {
            if (v.getId() == R.id.y5) {
                sharePosterImage();
            } else if (v.getId() == R.id.H1) {
                likeEpisode(model, holder);
            } else if (v.getId() == R.id.q1) {
                collectEpisode(model, holder);
            } else if (v.getId() == R.id.L) {
                focusAuthor(model, holder);
            } else if (v.getId() == R.id.M3) {
                // The detail screen gets the whole serialized model together with its ids and
                // cover as separate extras.
                Bundle bundle = new Bundle();
                bundle.putSerializable("episode", model);
                bundle.putLong("dramaId", model.getDramaId());
                bundle.putLong("episodeId", model.getEpisodeId());
                bundle.putString("frontCover", model.getFrontCover());
                openActivity(EpisodePlayActivity.class, bundle);
            } else if (v.getId() == R.id.X2) {
                // Four-way toggle on the shared player: pause when playing, resume when paused,
                // replay when finished, and for any other state (idle, preparing, error) rebuild
                // playback for this page through startPlay.
                int currentPlayState = videoView.getCurrentPlayState();
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else if (currentPlayState == BaseVideoView.STATE_PAUSED) {
                    videoView.resume();
                } else if (currentPlayState == BaseVideoView.STATE_PLAYBACK_COMPLETED && !videoView.isPlaying()) {
                    videoView.replay(true);
                } else {
                    // Passing false sends the rebuilt player back to the proxy-cache URL, even for
                    // a position that already fell back to the direct URL once.
                    startPlay(position, false);
                }
            }
        }
    };

    @Override
    public PagerRefreshBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return PagerRefreshBinding.inflate(inflater, container, false);
    }

    /**
     * 初始化视频播放器
     */
    public final void initVideoPlayer() {
        // One player exists for the whole fragment; startPlay releases it and re-parents it into
        // each newly selected page instead of creating new ones.
        videoView = new IjkVideoView(getContext());
        videoView.setEnableMediaCodec(true);
        videoView.setEnableAccurateSeek(true);
        videoView.setLooping(true);
        videoView.setRenderViewFactory(TextureRenderViewFactory.create());
        controller = new TikTokController(getContext());
        // The controller is shared in the same way; startPlay hands it the view component of each
        // page that receives the player.
        videoView.setVideoController(controller);
        // This listener owns isPaused and the progress chain; the handler and the error retry both
        // depend on the state it records.
        videoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(final int playState) {
                // Clearing pending messages before sending one now means repeated PLAYING
                // callbacks, such as after buffering, restart a single chain with an immediate
                // report rather than stacking several.
                if (playState == BaseVideoView.STATE_PLAYING) {
                    isPaused = false;
                    progressHandler.removeMessages(1);
                    progressHandler.sendEmptyMessage(1);
                    // Playback can reach PLAYING while the fragment is hidden, for example through
                    // resume or replay; pausing right away moves the state to paused, which posts
                    // "video_paused" through the branch below.
                    if (!userVisible) {
                        videoView.pause();
                    }
                } else if (playState == BaseVideoView.STATE_IDLE || playState == BaseVideoView.STATE_PREPARING) {
                    // Release and a new start hold no position and come before currentIndex moves
                    // to the new page, so they are not reported as the episode's progress.
                    isPaused = true;
                } else {
                    // Every other state counts as paused, including buffering and error. Each one
                    // posts "video_paused" with the current position and ends the 5 s progress chain.
                    isPaused = true;
                    // At this point currentIndex still points at the page whose player changed
                    // state, so the pause report carries that episode's id.
                    EpisodeDetailModel episode = episodes.get(currentIndex);
                    long currentPosition = videoView.getCurrentPosition();
                    long longEpisodeId = episode.getEpisodeId();
                    Bundle bundle = new Bundle();
                    bundle.putLong("episodeId", longEpisodeId);
                    bundle.putLong("currentPosition", currentPosition);
                    EventBus.getDefault().post(new EventMessage(bundle, "video_paused"));
                }
                // The retry is posted so that it runs after this callback returns, because
                // startPlay releases and reconfigures the same player that is currently notifying.
                if (playState == BaseVideoView.STATE_ERROR) {
                    binding.pager.post(new Runnable() {
                        @Override
                        public void run() {
                            // Each index gets at most one fallback to the direct URL for the life
                            // of the fragment; a second error at the same index leaves the player
                            // in the error state.
                            if (!playedPositions.contains(currentIndex)) {
                                playedPositions.add(currentIndex);
                                startPlay(currentIndex, true);
                            }
                        }
                    });
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });
    }

    /**
     * 初始化ViewPager
     */
    public final void initViewPager() {
        // Keeping four pages bound on each side lets startPlay and refreshItem find holders for
        // nearby positions among the RecyclerView's attached children.
        binding.pager.setOffscreenPageLimit(4);
        // The adapter receives the same list object that is held here, so pages appended later
        // become visible after a notify call, without calling setEpisodes again.
        adapter = new EpisodeAdapter(getContext(), episodes, 0);
        binding.pager.setAdapter(adapter);
        binding.pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        adapter.setListener(itemClickListener);
        // 监听滚动方向
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            public int lastPosition;
            public boolean scrollingBackward;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    proxyCache.resumePreload(currentIndex, scrollingBackward);
                } else {
                    proxyCache.pausePreload(currentIndex, scrollingBackward);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Offsets inside the same page change nothing here, so the direction holds its
                // last value until the position changes.
                if (position == lastPosition) {
                    return;
                }
                scrollingBackward = position < lastPosition;
                lastPosition = position;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == currentIndex) {
                    return;
                }
                // Posting defers startPlay until the pager has finished the current pass, because
                // startPlay only acts when the selected page's view is attached.
                binding.pager.post(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(position, false);
                    }
                });
            }
        });
        // ViewPager2 keeps its pages in a RecyclerView that is its first child; holders are later
        // read back from each child's tag.
        recyclerView = (RecyclerView) binding.pager.getChildAt(0);
    }

    /**
     * 刷新单条数据
     *
     * @param position 下标
     */
    public void refreshItem(final int position, final boolean userView, final boolean isPaused) {
        binding.pager.post(new Runnable() {
            @Override
            public void run() {
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    EpisodeAdapter.EpisodeViewHolder holder = (EpisodeAdapter.EpisodeViewHolder) recyclerView.getChildAt(i).getTag();
                    // Layout position is compared instead of the child index, because attached
                    // children are not ordered by adapter position.
                    if (holder.getLayoutPosition() != position) continue;
                    holder.setPlayState(position, userView, isPaused);
                    break;
                }
            }
        });
    }

    /**
     * 刷新赞、收藏、关注状态
     *
     * @param type    类型 1、刷新关注状态 2、刷新赞状态 3、刷新收藏状态
     * @param episode 数据实体类
     */
    public void refreshItemStatus(final int type, final EpisodeDetailModel episode) {
        binding.pager.post(new Runnable() {
            @Override
            public void run() {
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    EpisodeAdapter.EpisodeViewHolder holder = (EpisodeAdapter.EpisodeViewHolder) recyclerView.getChildAt(i).getTag();
                    if (holder.getLayoutPosition() != currentIndex) continue;
                    if (type == 1) { // 刷新关注状态
                        holder.followButton.setVisibility(episode.getIsFocusOn() == 1 ? View.INVISIBLE : View.VISIBLE);
                    } else if (type == 2) { // 刷新赞状态
                        holder.likeIcon.setImageResource(episode.getIsLike() == 1 ? R.mipmap.R : R.mipmap.S);
                        // Counts above 10,000 are shown in units of 10,000 with one decimal,
                        // truncated: 123456 becomes 12.3万, 20000 becomes 2.0 and then "2万" after
                        // trailing zeros are stripped, and 10500 becomes "1万". Exactly 10000 stays
                        // a plain number.
                        if (episode.getLikes() > 10000) {
                            BigDecimal like = new BigDecimal(episode.getLikes());
                            BigDecimal tenThousand = new BigDecimal(10000);
                            BigDecimal inTenThousands = like.divide(tenThousand, 1, BigDecimal.ROUND_DOWN);
                            holder.likeCount.setText(inTenThousands.stripTrailingZeros().toPlainString() + "万");
                        } else {
                            if (episode.getLikes() > 0) {
                                holder.likeCount.setText(String.valueOf(episode.getLikes()));
                            } else {
                                // Zero or negative counts show the label text instead of a number.
                                holder.likeCount.setText("喜欢");
                            }
                        }
                    } else if (type == 3) { // 刷新收藏状态
                        holder.favoriteIcon.setImageResource(episode.getIsFavorite() == 1 ? R.mipmap.t : R.mipmap.u);
                        // Same formatting rule as the like count, for example 15800 favorites show
                        // as "1.5万".
                        if (episode.getFavorite() > 10000) {
                            BigDecimal favoriteCount = new BigDecimal(episode.getFavorite());
                            BigDecimal tenThousand = new BigDecimal(10000);
                            BigDecimal inTenThousands = favoriteCount.divide(tenThousand, 1, BigDecimal.ROUND_DOWN);
                            holder.favoriteCount.setText(inTenThousands.stripTrailingZeros().toPlainString() + "万");
                        } else {
                            if (episode.getFavorite() > 0) {
                                holder.favoriteCount.setText(String.valueOf(episode.getFavorite()));
                            } else {
                                holder.favoriteCount.setText("收藏");
                            }
                        }
                    }
                    break;
                }
            }
        });
    }

    /**
     * 加载推荐剧集列表
     */
    public final void loadRecommendList() {
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("page", page);
        postParams.put("size", 12);
        ApiService.createIndexService().getRecommendDramaList(postParams)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        binding.shareButton.setVisibility(View.GONE);
                        // Undoes the paused play state that onLoadMore applied to the current
                        // holder before the request.
                        refreshItem(currentIndex, true, false);
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore();
                        // Steps the page back so the next load-more asks again for the page that
                        // failed; a failed refresh leaves page at 1.
                        if (page > 1) page -= 1;
                    }

                    @Override
                    public void onNext(Object t) {
                        // Hides the indicator that loadData showed; it is hidden on error as well.
                        binding.shareButton.setVisibility(View.GONE);
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore();
                        refreshItem(currentIndex, true, false);
                        Gson gson = new Gson();
                        // The response arrives untyped, so it is serialized back to JSON and
                        // parsed twice: first into the record wrapper, then its records into
                        // episode models.
                        BaseRecordModel recommendList = gson.fromJson(gson.toJson(t), BaseRecordModel.class);
                        List<EpisodeDetailModel> recommendEpisode = gson.fromJson(gson.toJson(recommendList.getRecords()), new TypeToken<List<EpisodeDetailModel>>() {
                        }.getType());
                        // A first page replaces the whole list, including the empty placeholder
                        // added in initView, and playback of item 0 is posted so the adapter can
                        // bind it before startPlay searches for its holder.
                        if (page == 1) {
                            episodes = recommendEpisode;
                            adapter.setEpisodes(episodes);
                            binding.pager.post(new Runnable() {
                                @Override
                                public void run() {
                                    startPlay(0, false);
                                }
                            });
                        } else {
                            // Inserts after the old end: 12 existing items plus 12 new ones notify
                            // an insert of 12 at index 12, which leaves the playing page
                            // untouched.
                            int size = episodes.size();
                            episodes.addAll(recommendEpisode);
                            adapter.notifyItemRangeInserted(size, recommendEpisode.size());
                        }
                    }
                });
    }

    /**
     * 开始播放视频
     *
     * @param position 下标
     * @param isDef    是否使用默认地址
     */
    public final void startPlay(int position, boolean isDef) {
        if (CommonUtils.isEmpty(episodes)) return;
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            EpisodeAdapter.EpisodeViewHolder holder = (EpisodeAdapter.EpisodeViewHolder) recyclerView.getChildAt(i).getTag();
            if (holder.getLayoutPosition() != position) continue;
            EpisodeDetailModel episode = episodes.get(position);
            if (TextUtils.isEmpty(episode.getUrl())) break;
            // Release comes before detaching and setting the new URL, so the previous episode
            // stops before the player is placed in the new page.
            videoView.release();
            DensityUtil.removeFromParent(videoView);
            String defUrl = episode.getUrl();
            // The proxy URL is computed on every call, even when the direct URL ends up being
            // used.
            String cacheUrl = proxyCache.getProxyUrl(defUrl);
            L.i("startPlay: position: " + position + "  url: " + cacheUrl + "  defUrl: " + defUrl);
            // isDef is true only for the error retry, which plays the source URL directly rather
            // than through the proxy cache.
            if (isDef) {
                videoView.setUrl(defUrl);
            } else {
                videoView.setUrl(cacheUrl);
            }
            controller.addControlComponent(holder.videoView, true);
            // Index 0 places the player under the page's other children, so the overlay views stay
            // on top of the video.
            holder.container.addView(videoView, 0);
            // A hidden fragment gets a prepared but unstarted player; the PLAYING check in the
            // state listener also pauses at once if playback starts while hidden.
            if (userVisible) videoView.start();
            // currentIndex changes only here, after the player is attached, so the progress
            // reports and onPageSelected always refer to the page that actually holds the player.
            currentIndex = position;
            break;
        }
    }

    /**
     * 收藏
     *
     * @param episode    剧集数据实体类
     * @param viewHolder EpisodeViewHolder
     */
    public final void collectEpisode(EpisodeDetailModel episode, EpisodeAdapter.EpisodeViewHolder viewHolder) {
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("episodeId", episode.getEpisodeId());
        ApiService.createIndexService().toCollect(postParams)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object t) {
                        Gson gson = new Gson();
                        DefStateModel state = gson.fromJson(gson.toJson(t), DefStateModel.class);
                        episode.setIsFavorite(state.getState());
                        viewHolder.favoriteIcon.setImageResource(episode.getIsFavorite() == 1 ? R.mipmap.t : R.mipmap.u);
                        long favorite = episode.getFavorite();
                        if (episode.getIsFavorite() == 1) {
                            episode.setFavorite((favorite + 1));
                        } else {
                            episode.setFavorite((favorite - 1));
                        }
                        if (episode.getFavorite() > 10000) {
                            BigDecimal favoriteCount = new BigDecimal(episode.getFavorite());
                            BigDecimal tenThousand = new BigDecimal(10000);
                            BigDecimal inTenThousands = favoriteCount.divide(tenThousand, 1, BigDecimal.ROUND_DOWN);
                            viewHolder.favoriteCount.setText(inTenThousands.stripTrailingZeros().toPlainString() + "万");
                        } else {
                            if (episode.getFavorite() > 0) {
                                viewHolder.favoriteCount.setText(String.valueOf(episode.getFavorite()));
                            } else {
                                viewHolder.favoriteCount.setText("收藏");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        viewHolder.favoriteIcon.setImageResource(episode.getIsFavorite() == 1 ? R.mipmap.t : R.mipmap.u);
                        if (episode.getFavorite() > 10000) {
                            BigDecimal favoriteCount = new BigDecimal(episode.getFavorite());
                            BigDecimal tenThousand = new BigDecimal(10000);
                            BigDecimal inTenThousands = favoriteCount.divide(tenThousand, 1, BigDecimal.ROUND_DOWN);
                            viewHolder.favoriteCount.setText(inTenThousands.stripTrailingZeros().toPlainString() + "万");
                        } else {
                            if (episode.getFavorite() > 0) {
                                viewHolder.favoriteCount.setText(String.valueOf(episode.getFavorite()));
                            } else {
                                viewHolder.favoriteCount.setText("收藏");
                            }
                        }
                    }
                });
    }

    /**
     * 关注/取消关注
     *
     * @param episode    剧集数据实体类
     * @param viewHolder EpisodeViewHolder
     */
    public final void focusAuthor(EpisodeDetailModel episode, EpisodeAdapter.EpisodeViewHolder viewHolder) {
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("accountId", episode.getAccountId());
        ApiService.createIndexService().toFocusOn(postParams)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object t) {
                        Gson gson = new Gson();
                        DefStateModel state = gson.fromJson(gson.toJson(t), DefStateModel.class);
                        episode.setIsFocusOn(state.getState());
                        viewHolder.followButton.setVisibility(episode.getIsFocusOn() == 1 ? View.INVISIBLE : View.VISIBLE);
                        Bundle bundle = new Bundle();
                        bundle.putLong("accountId", episode.getAccountId());
                        bundle.putInt("isFocus", state.getState());
                        // This fragment is itself subscribed, so the broadcast also updates every
                        // other loaded episode by the same account, not just the one clicked.
                        EventBus.getDefault().post(new EventMessage(bundle, "recommend_focus"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        viewHolder.followButton.setVisibility(episode.getIsFocusOn() == 1 ? View.INVISIBLE : View.VISIBLE);
                    }
                });
    }

    /**
     * 喜欢/取消喜欢
     *
     * @param episode    剧集数据实体类
     * @param viewHolder EpisodeViewHolder
     */
    public final void likeEpisode(EpisodeDetailModel episode, EpisodeAdapter.EpisodeViewHolder viewHolder) {
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("episodeId", episode.getEpisodeId());
        ApiService.createIndexService().toLike(postParams)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object t) {
                        Gson gson = new Gson();
                        DefStateModel state = gson.fromJson(gson.toJson(t), DefStateModel.class);
                        episode.setIsLike(state.getState());
                        viewHolder.likeIcon.setImageResource(episode.getIsLike() == 1 ? R.mipmap.R : R.mipmap.S);
                        long likes = episode.getLikes();
                        if (episode.getIsLike() == 1) {
                            episode.setLikes((likes + 1));
                        } else {
                            episode.setLikes((likes - 1));
                        }
                        if (episode.getLikes() > 10000) {
                            BigDecimal like = new BigDecimal(episode.getLikes());
                            BigDecimal tenThousand = new BigDecimal(10000);
                            BigDecimal inTenThousands = like.divide(tenThousand, 1, BigDecimal.ROUND_DOWN);
                            viewHolder.likeCount.setText(inTenThousands.stripTrailingZeros().toPlainString() + "万");
                        } else {
                            if (episode.getLikes() > 0) {
                                viewHolder.likeCount.setText(String.valueOf(episode.getLikes()));
                            } else {
                                viewHolder.likeCount.setText("喜欢");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        viewHolder.likeIcon.setImageResource(episode.getIsLike() == 1 ? R.mipmap.R : R.mipmap.S);
                        if (episode.getLikes() > 10000) {
                            BigDecimal like = new BigDecimal(episode.getLikes());
                            BigDecimal tenThousand = new BigDecimal(10000);
                            BigDecimal inTenThousands = like.divide(tenThousand, 1, BigDecimal.ROUND_DOWN);
                            viewHolder.likeCount.setText(inTenThousands.stripTrailingZeros().toPlainString() + "万");
                        } else {
                            if (episode.getLikes() > 0) {
                                viewHolder.likeCount.setText(String.valueOf(episode.getLikes()));
                            } else {
                                viewHolder.likeCount.setText("喜欢");
                            }
                        }
                    }
                });
    }

    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        proxyCache = ProxyCacheManager.getInstance(getContext());
        initVideoPlayer();
        episodes = new ArrayList<>();
        // A single empty placeholder gives the pager one page to lay out until the first response
        // replaces the list.
        episodes.add(new EpisodeDetailModel());
        initViewPager();
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SignActivity.class);
            }
        });
        // The animated indicator shown by loadData is hidden again when the request succeeds or
        // fails.
        Glide.with(this).asGif().load(R.drawable.b).into(binding.shareButton);
    }

    @Override
    public void onUserVisibleChanged(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        if (isVisibleToUser && UserManager.getInstance().isLogin()) {
            // The sign-in entry is hidden once today's check-in flag is 1 and shown otherwise; it
            // is left unchanged when no user is logged in.
            binding.backButton.setVisibility(UserManager.getInstance().getUser().getTodayCheckIn() == 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        // Pausing moves the player into the paused state, which stops the progress chain and posts
        // "video_paused" through the state listener.
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage eventMessage) {
        if ("author_focus".equals(eventMessage.getType()) || "my_focus".equals(eventMessage.getType()) ||
                "fragment_focus".equals(eventMessage.getType()) || "recommend_focus".equals(eventMessage.getType())) { // 关注
            Bundle bundle = eventMessage.getBundle();
            if (bundle != null) {
                long accountId = bundle.getLong("accountId");
                int isFocus = bundle.getInt("isFocus");
                if (!CommonUtils.isEmpty(episodes)) {
                    for (int i = 0; i < episodes.size(); i++) {
                        EpisodeDetailModel episode = episodes.get(i);
                        if (episode.getAccountId() == accountId) {
                            episode.setIsFocusOn(isFocus);
                            // The page holding the player is updated in place by refreshItemStatus
                            // rather than rebound, while other pages are rebound by the adapter
                            // from the updated model.
                            if (i == currentIndex) {
                                refreshItemStatus(1, episode);
                            } else {
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            }
        } else if ("recommend_like".equals(eventMessage.getType())) { // 喜欢
            Bundle bundle = eventMessage.getBundle();
            if (bundle != null) {
                long episodeId = bundle.getLong("episodeId");
                int isLike = bundle.getInt("isLike");
                long likes = bundle.getLong("likes");
                if (!CommonUtils.isEmpty(episodes)) {
                    for (int i = 0; i < episodes.size(); i++) {
                        EpisodeDetailModel episode = episodes.get(i);
                        if (episode.getEpisodeId() == episodeId) {
                            episode.setIsLike(isLike);
                            episode.setLikes(likes);
                            if (i == currentIndex) {
                                refreshItemStatus(2, episode);
                            } else {
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            }
        } else if ("recommend_collect".equals(eventMessage.getType())) { // 收藏
            Bundle bundle = eventMessage.getBundle();
            if (bundle != null) {
                long episodeId = bundle.getLong("episodeId");
                int isCollect = bundle.getInt("isCollect");
                long favorite = bundle.getLong("favorite");
                if (!CommonUtils.isEmpty(episodes)) {
                    for (int i = 0; i < episodes.size(); i++) {
                        EpisodeDetailModel episode = episodes.get(i);
                        if (episode.getEpisodeId() == episodeId) {
                            episode.setIsFavorite(isCollect);
                            episode.setFavorite(favorite);
                            if (i == currentIndex) {
                                refreshItemStatus(3, episode);
                            } else {
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            }
        } else if ("check_sign".equals(eventMessage.getType())) { // 签到
            // Uses the same check-in rule as onUserVisibleChanged.
            binding.backButton.setVisibility(UserManager.getInstance().getUser().getTodayCheckIn() == 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshItem(currentIndex, true, true);
        page++;
        loadRecommendList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadRecommendList();
    }

    @Override
    public void loadData() {
        page = 1;
        binding.shareButton.setVisibility(View.VISIBLE);
        loadRecommendList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        proxyCache.release();
        videoView.release();
        progressHandler.removeMessages(1);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 分享海报
     */
    public final void sharePosterImage() {
        if (CommonUtils.isEmpty(UserManager.getInstance().getConfig().getPosterList())) return;
        showLoading(false);
        List<String> posterList = UserManager.getInstance().getConfig().getPosterList();
        int index = new Random().nextInt(posterList.size());
        if (index > posterList.size()) index = 0;
        String posterUrl = posterList.get(index);
        if (!TextUtils.isEmpty(posterUrl)) {
            // CustomTarget receives the decoded bitmap directly, so it can be saved and shared
            // instead of being shown in a view.
            Glide.with(this).asBitmap().load(posterUrl).into(new CustomTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    hideLoading();
                    // A null URI switches to sharing the download link as plain text; if that link
                    // is empty too, the loading is hidden and nothing is shared.
                    Uri uri = CommonUtils.saveBitmap(resource, getContext());
                    if (uri != null) { // 分享图片
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg"); // 设置类型
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // Without this flag the receiving app could not open the saved image
                        // through the URI.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 授予接收方读取该Uri的权限
                        startActivity(Intent.createChooser(shareIntent, getString(R.string.K)));
                    } else { // 未得到图片Uri时, 直接分享下载链接
                        String downloadUrl = UserManager.getInstance().getConfig().getAndroidDownload();
                        if (!TextUtils.isEmpty(downloadUrl)) {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, downloadUrl);
                            startActivity(Intent.createChooser(shareIntent, getString(R.string.K)));
                        }
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    hideLoading();
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        } else {
            hideLoading();
        }
    }
}
