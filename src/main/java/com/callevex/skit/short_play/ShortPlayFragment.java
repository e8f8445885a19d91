/*
 * Shows short-play episodes from the local database as a vertical pager, and moves one shared
 * video view into whichever page is selected. refreshEpisodes reads every row, rebuilds the pager
 * and adapter, and posts playEpisode(0). Each later page selection calls playEpisode, which
 * releases the player, moves it into that page's container and starts it only while the fragment
 * is visible. While playing, a handler posts "video_play" progress over EventBus every 5 seconds,
 * and leaving the playing state posts "video_paused". Like, favorite and follow taps update the
 * model, the database and the holder, and incoming EventBus messages copy such changes into the
 * episode list. initView runs initPlayer before refreshEpisodes because playEpisode and the state
 * listener need videoView and controller.
 */
package com.callevex.skit.short_play;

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

import app.adapter.EpisodeAdapter;
import app.ui.binding.PagerRefreshAltBinding;

import com.bumptech.glide.Glide;
import com.callevex.common.base.BaseFragment;
import com.callevex.common.db.DBUtil;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.DensityUtil;
import com.callevex.db.greendao.EpisodeDetailModelDao;
import com.callevex.skit.R;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.index.SignActivity;
import com.callevex.skit.login.LoginActivity;
import com.callevex.skit.widget.video.IjkVideoView;
import com.callevex.skit.widget.video.cache.TikTokController;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import event.EventMessage;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import user.UserManager;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.util.L;

import video.ProxyCacheManager;
import xyz.doikki.videoplayer.render.TextureRenderViewFactory;

public class ShortPlayFragment extends BaseFragment<PagerRefreshAltBinding> implements OnRefreshLoadMoreListener {

    /**
     * Supplies cache proxy addresses and preload control; obtained in initView and released in
     * onDestroy.
     */
    public ProxyCacheManager proxyManager;
    /**
     * The single player shared by all pages; playEpisode detaches it from the old page and adds it
     * to the selected page's container.
     */
    public IjkVideoView videoView;
    public TikTokController controller;
    /**
     * Index into episodes of the page that holds the player; playEpisode sets it only after
     * finding an attached holder whose episode has a non-empty URL.
     */
    public int currentIndex;
    public RecyclerView recyclerView;
    /**
     * Replaced as a whole by refreshEpisodes and shared with the adapter, so index i here matches
     * pager page i.
     */
    public List<EpisodeDetailModel> episodes;
    public EpisodeAdapter adapter;
    public int pageNum = 1;
    /**
     * Set by onUserVisibleChanged; playEpisode starts playback only when true, and the
     * playing-state listener pauses at once when false, so a start that lands while the fragment
     * is hidden is undone.
     */
    public boolean userVisible;
    /**
     * The error handler adds indexes here and nothing in this class removes them, so each index
     * gets at most one retry from the original address.
     */
    public List<Integer> retriedPositions = new ArrayList<>();
    /**
     * Gates the progress handler: false only while playing, so a pending message 1 that arrives
     * after pausing reports nothing and does not reschedule.
     */
    public boolean paused = false;
    /**
     * The page callback of the current pager setup; a refresh replaces it.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback;

    /**
     * which picks the field to redraw: 1 follow button, 2 like icon and count, 3 favorite icon and
     * count; any other value changes nothing. The work is posted to the pager, and it only touches
     * the attached holder at currentIndex, so callers pass the current item. If that page is not
     * attached, nothing is redrawn.
     */
    public void updateVisibleItem(int which, EpisodeDetailModel item) {
        binding.pager.post(new Runnable() {
            @Override
            public void run() {
                //第一步 获取 recyclerView 可见的条目数量
                int count = recyclerView.getChildCount();
                for (int i = 0; i < count; i++) {
                    View itemView = recyclerView.getChildAt(i);
                    // The cast expects each item view's tag to be its EpisodeViewHolder, the same
                    // assumption playEpisode and updateItemStatus make.
                    EpisodeAdapter.EpisodeViewHolder vh = (EpisodeAdapter.EpisodeViewHolder) itemView.getTag();
                    int position = vh.getLayoutPosition();//获取ViewHolder 所在的位置

                    if (position == currentIndex) {
                        if (which == 1) { //关注
                            vh.followButton.setVisibility(item.getIsFocusOn() == 1 ? View.INVISIBLE : View.VISIBLE);
                        } else if (which == 2) { //点赞
                            vh.likeIcon.setImageResource(item.getIsLike() == 1 ? R.mipmap.R : R.mipmap.S);
                            // Counts above 10000 become ten-thousands, rounded down to one decimal
                            // with trailing zeros stripped: 12345 gives 1.2万 and 20000 gives 2万.
                            // Exactly 10000 is not above the limit and prints as 10000.
                            if (item.getLikes() > 10000) {
                                BigDecimal likes = new BigDecimal(item.getLikes());
                                BigDecimal tenThousand = new BigDecimal(10000);
                                BigDecimal divide = likes.divide(tenThousand, 1, BigDecimal.ROUND_DOWN);
                                vh.likeCount.setText(divide.stripTrailingZeros().toPlainString() + "万");
                            } else if (item.getLikes() > 0) {
                                vh.likeCount.setText(String.valueOf(item.getLikes()));
                            } else {
                                // Zero or a negative count shows the word label instead of a
                                // number.
                                vh.likeCount.setText("喜欢");
                            }
                        } else if (which == 3) { //点击收藏
                            vh.favoriteIcon.setImageResource(item.getIsFavorite() == 1 ? R.mipmap.t : R.mipmap.u);
                            if (item.getFavorite() > 10000) {
                                BigDecimal favorites = new BigDecimal(item.getFavorite());
                                BigDecimal tenThousand = new BigDecimal(10000);
                                BigDecimal divide = favorites.divide(tenThousand, 1, BigDecimal.ROUND_DOWN);
                                vh.favoriteCount.setText(divide.stripTrailingZeros().toPlainString() + "万");
                            } else if (item.getFavorite() > 0) {
                                vh.favoriteCount.setText(String.valueOf(item.getFavorite()));
                            } else {
                                vh.favoriteCount.setText("收藏");
                            }
                        }
                        // Only one attached holder can sit at currentIndex, so the scan stops at
                        // the first match.
                        break;
                    }
                }
            }
        });
    }

    @Override
    public PagerRefreshAltBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return PagerRefreshAltBinding.inflate(inflater, container, false);
    }

    /**
     * No further pages are fetched here; this only ends the load-more animation.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh resets the page number and then reloads the whole list from the
        // database.
        pageNum = 1;
        refreshEpisodes();
    }

    /**
     * Order matters: stop both refresh indicators, post a reset of the current page's play state,
     * reload all rows, rebuild the pager, then post playback of page 0. initPager builds the
     * adapter from the new list, and setEpisodes passes it the same list again.
     */
    public final void refreshEpisodes() {
        binding.shareButton.setVisibility(View.GONE);
        binding.refreshLayout.finishRefresh();  //数据加载完毕后 --> 停止刷新
        binding.refreshLayout.finishLoadMore(); //数据加载完毕后 --> 停止加载

        // Because this is posted, it runs after initPager below has installed the new adapter, and
        // it acts on whichever holder is attached at currentIndex at that moment.
        updateItemStatus(currentIndex, true, false);

        episodes = DBUtil.getShortPlayService().queryAll();
        initPager(); //初始化翻页
        adapter.setEpisodes(episodes);

        // Posted so the pager has laid out its new children first, since playEpisode only finds
        // holders that are attached to recyclerView.
        binding.pager.post(new Runnable() {
            @Override
            public void run() {
                playEpisode(0, false);
            }
        });

        // After onRefresh the page number is 1 and stays 1; any higher value steps back by one.
        if (pageNum > 1) pageNum--;
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so a repeated initView checks
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(this); //设置刷新回调
        proxyManager = ProxyCacheManager.getInstance(getContext());

        binding.shareButton.setVisibility(View.VISIBLE);
        // Opens the check-in screen; the button's visibility is set in onUserVisibleChanged and by
        // the "check_sign" event.
        binding.backButton.setOnClickListener(new View.OnClickListener() { //签到
            @Override
            public void onClick(View v) {
                openActivity(SignActivity.class);
            }
        });

        // refreshEpisodes, called at the end of this method, sets shareButton back to GONE.
        Glide.with(this).asGif().load(R.drawable.b).into(binding.shareButton);

        initPlayer(); //初始化播放器
        refreshEpisodes(); //刷新数据
    }

    /**
     * 初始化播放器
     */
    public final void initPlayer() {
        // Builds the shared player once. Looping keeps an episode replaying, and the state
        // listener below drives progress reporting, hidden-state pausing and the one-time error
        // retry.
        videoView = new IjkVideoView(getContext());
        videoView.setEnableMediaCodec(true);
        videoView.setEnableAccurateSeek(true);
        videoView.setLooping(true);
        videoView.setRenderViewFactory(TextureRenderViewFactory.create());
        controller = new TikTokController(getContext());
        videoView.setVideoController(controller);
        videoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int state) {
                if (state == IjkVideoView.STATE_PLAYING) {
                    paused = false;
                    // Removing first keeps a single 5-second reporting chain; without it, each
                    // return to playing would start another chain.
                    handler.removeMessages(1);
                    handler.sendEmptyMessage(1);
                    if (!userVisible) videoView.pause();
                } else if (state == IjkVideoView.STATE_IDLE || state == IjkVideoView.STATE_PREPARING) {
                    // Release and a new start hold no position and come before currentIndex moves
                    // to the new page, so they are not reported as the episode's progress.
                    paused = true;
                } else {
                    // Every other state, such as paused, completed or error, stops the reporting
                    // chain and posts the current position once as "video_paused" for the episode
                    // at currentIndex.
                    paused = true;
                    EpisodeDetailModel item = episodes.get(currentIndex);
                    long progress = videoView.getCurrentPosition();
                    long episodeId = item.getEpisodeId();

                    Bundle bundle = new Bundle();
                    bundle.putLong("episodeId", episodeId);
                    bundle.putLong("currentPosition", progress);
                    EventBus.getDefault().post(new EventMessage(bundle, "video_paused"));
                }

                // On error the shared player retries once from the original address instead of the
                // proxy cache address. retriedPositions records each index that has used its retry,
                // so a page that fails again is not retried in a loop.
                if (state == IjkVideoView.STATE_ERROR) {  //播放出错 -> 改用原地址重播一次
                    // The retry is posted, so it checks currentIndex when the post runs rather
                    // than when the error was reported.
                    binding.pager.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!retriedPositions.contains(currentIndex)) {
                                retriedPositions.add(currentIndex);
                                playEpisode(currentIndex, true); //播放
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
     * Message 1 drives progress reporting. While paused is false, each message posts "video_play"
     * with the current position and schedules the next one 5000 ms later. For example, 12 seconds
     * of playing reports at 0, 5 and 10 seconds. The first message after paused turns true reports
     * nothing and ends the chain until the listener sends message 1 again.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!paused) {
                if (msg.what == 1) {
                    EpisodeDetailModel item = episodes.get(currentIndex);
                    long progress = videoView.getCurrentPosition();
                    long episodeId = item.getEpisodeId();

                    Bundle bundle = new Bundle();
                    bundle.putLong("episodeId", episodeId);
                    bundle.putLong("currentPosition", progress);
                    EventBus.getDefault().post(new EventMessage(bundle, "video_play"));

                    handler.sendEmptyMessageDelayed(1, 5000);
                }
            }
            // Returning false lets Handler go on to its own handleMessage after this callback.
            return false;
        }
    });

    /**
     * Each call creates a new adapter and a new page callback. Up to 4 pages on each side stay
     * built, so neighbouring holders are usually attached when playEpisode searches for them.
     */
    public final void initPager() {
        binding.pager.setOffscreenPageLimit(4); //预加载页面数量
        adapter = new EpisodeAdapter(getContext(), episodes, 2);
        binding.pager.setAdapter(adapter);
        binding.pager.setOverScrollMode(View.OVER_SCROLL_NEVER); //取消拉动到顶部的背光效果
        binding.pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        adapter.setListener(itemClickListener);

        //注册页面滚动监听器
        if (pageChangeCallback != null) binding.pager.unregisterOnPageChangeCallback(pageChangeCallback);
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            // Scroll direction is taken from onPageScrolled and is used to steer preloading around
            // currentIndex.
            public int lastPosition;
            public boolean movingBackward;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // When scrolling comes to rest, preloading resumes in the last direction; any
                // dragging or settling pauses it.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {  //空闲状态
                    proxyManager.resumePreload(currentIndex, movingBackward);
                } else {
                    proxyManager.pausePreload(currentIndex, movingBackward);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (position == lastPosition) return;
                // Example: while moving from page 3 up to page 2, onPageScrolled reports position
                // 2, so 2 < 3 sets movingBackward to true.
                movingBackward = position < lastPosition;
                lastPosition = position;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting the page that already holds the player does not restart it.
                if (position == currentIndex) return;
                // Posted so the newly selected page's holder is attached before playEpisode looks
                // for it.
                binding.pager.post(new Runnable() {
                    public void run() {
                        playEpisode(position, false);
                    }
                });
            }
        };
        binding.pager.registerOnPageChangeCallback(pageChangeCallback);
        // ViewPager2's first child is its internal RecyclerView, whose attached children every
        // holder scan in this class walks.
        recyclerView = (RecyclerView) binding.pager.getChildAt(0);
    }

    @Override
    public void onUserVisibleChanged(boolean isVisibleToUser) {
        // When a logged-in user sees the fragment, the check-in button is hidden if
        // getTodayCheckIn() is 1. For a logged-out user its visibility is left as it was.
        this.userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (UserManager.getInstance().isLogin()) {
                binding.backButton.setVisibility(UserManager.getInstance().getUser().getTodayCheckIn() == 1 ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * 播放剧集
     */
    public final void playEpisode(int position, boolean useDefUrl) {
        if (CommonUtils.isEmpty(episodes)) return; //为空 不处理
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = recyclerView.getChildAt(i);
            EpisodeAdapter.EpisodeViewHolder vh = (EpisodeAdapter.EpisodeViewHolder) itemView.getTag();
            if (vh.getLayoutPosition() == position) {  //获取剧集
                EpisodeDetailModel episodeDetailModel = episodes.get(position);
                if (!TextUtils.isEmpty(episodeDetailModel.getUrl())) {
                    videoView.release(); //释放
                    DensityUtil.removeFromParent(videoView); //从父视图-移除

                    String defUrl = episodeDetailModel.getUrl();
                    //获取代理缓存地址
                    String url = proxyManager.getProxyUrl(defUrl);
                    L.i("startPlay: position: " + position + "  url: " + url + "  defUrl: " + defUrl);
                    if (useDefUrl) {
                        videoView.setUrl(defUrl);
                    } else {
                        videoView.setUrl(url);
                    }
                    // Attaches the holder's own control view to the shared controller for this
                    // page.
                    controller.addControlComponent(vh.videoView, true); //UI 显示 控制面板
                    vh.container.addView(videoView, 0);

                    // A hidden fragment still gets the URL and the player in place, but playback
                    // is not started.
                    if (userVisible) {
                        videoView.start();
                    }
                    currentIndex = position; //更新索引
                }
                break;
            }
        }
    }

    /**
     * Dispatches taps by view id. Like, favorite and follow need a logged-in user and otherwise
     * open LoginActivity. The play view toggles: playing pauses, paused resumes, completed
     * replays, and any other state, such as idle or error, restarts the episode from the proxy
     * address through playEpisode.
     */
    public EpisodeAdapter.OnEpisodeActionListener itemClickListener = new EpisodeAdapter.OnEpisodeActionListener() {

        @Override
        public void onEpisodeAction(View v, EpisodeAdapter.EpisodeViewHolder holder, int position, EpisodeDetailModel item) {
            //分享
            if (v.getId() == R.id.y5) {
                sharePoster();
            } else if (v.getId() == R.id.H1) {
                if (UserManager.getInstance().isLogin()) {
                    toggleLike(item, holder);
                } else {
                    openActivity(LoginActivity.class);
                }
            } else if (v.getId() == R.id.q1) {
                if (UserManager.getInstance().isLogin()) {
                    toggleFavorite(item, holder);
                } else {
                    openActivity(LoginActivity.class);
                }
            } else if (v.getId() == R.id.L) {
                if (UserManager.getInstance().isLogin()) {
                    toggleFocus(item, holder);
                } else {
                    openActivity(LoginActivity.class);
                }
            } else if (v.getId() == R.id.X2) {//播放
                int state = videoView.getCurrentPlayState();
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else if (state == IjkVideoView.STATE_PAUSED) {
                    videoView.resume();
                } else if (state == IjkVideoView.STATE_PLAYBACK_COMPLETED && !videoView.isPlaying()) {
                    videoView.replay(true);
                } else {
                    playEpisode(position, false);
                }
            }
        }
    };

    /**
     * 切换关注
     */
    public final void toggleFocus(EpisodeDetailModel item, EpisodeAdapter.EpisodeViewHolder holder) {
        int follow = item.getIsFocusOn() == 0 ? 1 : 0;

        //批量更新 关注状态
        List<EpisodeDetailModel> updateItems = DBUtil.getShortPlayService().queryBuilder()
                .where(EpisodeDetailModelDao.Properties.AccountId.eq(item.getAccountId())).list();
        if (!CommonUtils.isEmpty(updateItems)) {
            for (EpisodeDetailModel entity : updateItems) {
                entity.setIsFocusOn(follow);
            }
        }
        //更新自己当前 关注状态
        item.setIsFocusOn(follow);
        holder.followButton.setVisibility(item.getIsFocusOn() == 1 ? View.INVISIBLE : View.VISIBLE);

        Bundle bundle = new Bundle();
        bundle.putLong("accountId", item.getAccountId());
        bundle.putInt("isFocus", follow);
        EventBus.getDefault().post(new EventMessage(bundle, "recommend_focus"));

        //插入数据库
        DBUtil.getShortPlayService().insertOrUpdate(updateItems);
    }

    /**
     * 切换收藏
     */
    public final void toggleFavorite(EpisodeDetailModel item, EpisodeAdapter.EpisodeViewHolder holder) {
        int isFavorite = item.getIsFavorite() == 0 ? 1 : 0;
        item.setIsFavorite(isFavorite);
        holder.favoriteIcon.setImageResource(item.getIsFavorite() == 1 ? R.mipmap.t : R.mipmap.u);

        long count = item.getFavorite();
        if (item.getIsFavorite() == 1) item.setFavorite(count + 1);
        else item.setFavorite(count - 1);
        DBUtil.getShortPlayService().insertOrUpdate(item);

        if (item.getFavorite() > 10000) {
            BigDecimal favorites = new BigDecimal(item.getFavorite());
            BigDecimal tenThousand = new BigDecimal(10000);
            BigDecimal divide = favorites.divide(tenThousand, 1, BigDecimal.ROUND_DOWN);
            holder.favoriteCount.setText(divide.stripTrailingZeros().toPlainString() + "万");
        } else if (item.getFavorite() > 0) {
            holder.favoriteCount.setText(String.valueOf(item.getFavorite()));
        } else {
            holder.favoriteCount.setText("收藏");
        }
    }

    /**
     * 点赞和取消点赞
     */
    public final void toggleLike(EpisodeDetailModel item, EpisodeAdapter.EpisodeViewHolder holder) {
        int isLike = item.getIsLike() == 0 ? 1 : 0;
        item.setIsLike(isLike);
        holder.likeIcon.setImageResource(item.getIsLike() == 1 ? R.mipmap.R : R.mipmap.S);

        long count = item.getLikes();
        if (item.getIsLike() == 1) item.setLikes(count + 1);
        else item.setLikes(count - 1);
        DBUtil.getShortPlayService().insertOrUpdate(item);

        if (item.getLikes() > 10000) {
            BigDecimal likes = new BigDecimal(item.getLikes());
            BigDecimal tenThousand = new BigDecimal(10000);
            BigDecimal divide = likes.divide(tenThousand, 1, BigDecimal.ROUND_DOWN);
            holder.likeCount.setText(divide.stripTrailingZeros().toPlainString() + "万");
        } else if (item.getLikes() > 0) {
            holder.likeCount.setText(String.valueOf(item.getLikes()));
        } else {
            holder.likeCount.setText("喜欢");
        }
    }

    /**
     * Posted, then applies setPlayState to the attached holder at position; if that page is not
     * attached, nothing changes.
     */
    public void updateItemStatus(int position, boolean hasBg, boolean hasLoading) {
        binding.pager.post(new Runnable() {
            public void run() {
                //第一步 获取 recyclerView 可见的条目数量
                int count = recyclerView.getChildCount();
                for (int i = 0; i < count; i++) {
                    View itemView = recyclerView.getChildAt(i);
                    EpisodeAdapter.EpisodeViewHolder vh = (EpisodeAdapter.EpisodeViewHolder) itemView.getTag();
                    int adapterPosition = vh.getLayoutPosition();

                    if (adapterPosition == position) {
                        vh.setPlayState(position, hasBg, hasLoading);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 分享海报
     */
    public final void sharePoster() {
        if (CommonUtils.isEmpty(UserManager.getInstance().getConfig().getPosterList())) return;
        showLoading(false);

        List<String> posterList = UserManager.getInstance().getConfig().getPosterList();
        // A poster is chosen at random. The loading indicator stays up until the bitmap arrives or
        // fails to.
        int next = new Random().nextInt(posterList.size());
        int index = next <= posterList.size() ? next : 0;
        String url = posterList.get(index);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).asBitmap().load(url).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    hideLoading();
                    // The bitmap is saved and shared as a JPEG through a chooser. If saving
                    // returns null, the configured download link is shared as text instead, and
                    // nothing is shared when that link is empty too.
                    Uri uri = CommonUtils.saveBitmap(resource, ShortPlayFragment.this.getContext());
                    if (uri != null) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/jpeg");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        // Lets the app chosen in the chooser read the saved image's content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, getString(R.string.K)));
                    } else {
                        String link = UserManager.getInstance().getConfig().getAndroidDownload();
                        if (!TextUtils.isEmpty(link)) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, link);
                            startActivity(Intent.createChooser(intent, getString(R.string.K)));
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

    /**
     * Releases the proxy and the player, drops any pending progress message, then unregisters from
     * EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        proxyManager.release();
        videoView.release();
        handler.removeMessages(1);

        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback follows the host lifecycle: paused here and resumed in onResume.
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();
    }

    //订阅消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage eventMessage) {
        if ("author_focus".equals(eventMessage.getType()) || "my_focus".equals(eventMessage.getType()) || "fragment_focus".equals(eventMessage.getType())
                || "recommend_focus".equals(eventMessage.getType())) {
            Bundle extras = eventMessage.getBundle();
            if (extras != null) {
                long accountId = extras.getLong("accountId");
                int isFocusOn = extras.getInt("isFocus");

                // Events that arrive before any episodes are loaded are ignored.
                if (CommonUtils.isEmpty(episodes)) return;

                for (int i = 0; i < episodes.size(); i++) {
                    EpisodeDetailModel entity = episodes.get(i);
                    if (entity.getAccountId() == accountId) {
                        entity.setIsFocusOn(isFocusOn);  //更新关注状态

                        if (i == currentIndex) {
                            updateVisibleItem(1, entity);
                        } else {
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        } else if ("recommend_like".equals(eventMessage.getType())) {
            Bundle extras = eventMessage.getBundle();
            if (extras != null) {
                long episodeId = extras.getLong("episodeId");
                int isLike = extras.getInt("isLike");
                long likeCount = extras.getLong("likes");

                if (CommonUtils.isEmpty(episodes)) return;

                for (int i = 0; i < episodes.size(); i++) {
                    EpisodeDetailModel item = episodes.get(i);
                    if (item.getEpisodeId() == episodeId) {
                        item.setIsLike(isLike); //更新点赞数量
                        // The event carries the absolute like count, which replaces the local one
                        // rather than adjusting it.
                        item.setLikes(likeCount);

                        if (i == currentIndex) {
                            updateVisibleItem(2, item);
                        } else {
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        } else if ("recommend_collect".equals(eventMessage.getType())) {
            Bundle extras = eventMessage.getBundle();
            if (extras != null) {
                long episodeId = extras.getLong("episodeId");
                int isCollect = extras.getInt("isCollect");
                long collectCount = extras.getLong("favorite");
                if (CommonUtils.isEmpty(episodes)) return;

                for (int i = 0; i < episodes.size(); i++) {
                    EpisodeDetailModel item = episodes.get(i);
                    if (item.getEpisodeId() == episodeId) {
                        item.setIsFavorite(isCollect);
                        // The event carries the absolute favorite count, which replaces the local
                        // one.
                        item.setFavorite(collectCount);  //更新收藏数量

                        if (i == currentIndex) {
                            updateVisibleItem(3, item);
                        } else {
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        } else if ("check_sign".equals(eventMessage.getType())) {
            // Re-reads today's check-in flag so the check-in button hides once the user has
            // checked in.
            binding.backButton.setVisibility(UserManager.getInstance().getUser().getTodayCheckIn() == 1 ? View.GONE : View.VISIBLE);
        }
    }
}
