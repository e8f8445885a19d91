/*
 * Plays the stored episodes of one account as full-screen vertical pages, moving a single shared
 * video view into whichever page is current. The requested episode is looked up in the local
 * database, and every stored episode with the same account ID fills the pager's list. currentIndex
 * is the state the pager callbacks, player callbacks and unlock flows share. Locked episodes open
 * an unlock popup; a reward ad or a direct unlock request sets the unlocked flag in the list and
 * database and then plays through selectAndPlayItem. Player state changes post play and pause
 * events with the position, an error retries once from the direct URL, and completion moves to the
 * next episode.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fn.adsdk.common.listener.RewardVideoListener;
import com.fn.adsdk.parallel.Ads;
import com.noober.background.drawable.DrawableCreator;
import com.callevex.common.base.BaseActivity;
import com.callevex.common.db.DBUtil;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.DensityUtil;
import com.callevex.db.greendao.EpisodeDetailModelDao;
import com.callevex.skit.R;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.dialog.PaymentStatusPopup;
import com.callevex.skit.dialog.UnlockEpisodePopup;
import com.callevex.skit.dialog.UnlockInfoPopup;
import com.callevex.skit.login.LoginActivity;
import com.callevex.skit.widget.video.IjkVideoView;
import com.callevex.skit.widget.video.cache.TikTokController;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.adapter.EpisodeAdapter;

import app.ui.binding.HeaderPagerBinding;

import user.UserManager;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.util.L;

import player.VideoCacheManager;
import video.ProxyCacheManager;
import xyz.doikki.videoplayer.render.TextureRenderViewFactory;

import app.network.LoadingObserver;

import event.EventMessage;

public class LocalEpisodePlayActivity extends BaseActivity<HeaderPagerBinding> {

    public long dramaId;
    public long episodeId;
    /**
     * One player instance for the whole activity: startPlayAt releases it, detaches it and adds it
     * to the container of the page being played.
     */
    public IjkVideoView videoView;
    public EpisodeAdapter adapter;
    public ProxyCacheManager proxyCacheManager;
    /**
     * The adapter is given this same list, so an index here is also a pager position. Unlock and
     * toggle code changes entries in place and then saves them.
     */
    public List<EpisodeDetailModel> episodes;
    public EpisodeDetailModel currentEpisode;
    public RecyclerView recyclerView;
    public TikTokController controller;
    /**
     * Indexes that have already had their one error retry. Entries are only added, so each index
     * gets at most one retry while this activity lives.
     */
    public List<Integer> playedPositions = new ArrayList<>();
    /**
     * Either the page the player is attached to or a locked page waiting on its unlock popup. The
     * player callbacks read the episode at this index to report positions.
     */
    public int currentIndex;

    /**
     * Cleared in onPause and checked when playback starts playing. A start that finishes while
     * the activity is in the background is paused right away instead of playing unseen.
     */
    public boolean resumed = true;

    /**
     * True from any non-playing state until the next STATE_PLAYING, and it stops the progress
     * message chain at its next tick.
     */
    public boolean pausedByPlayer = false;
    /**
     * Message 1 re-posts itself every 5000 ms while pausedByPlayer is false. The chain stops at
     * the first tick after any other play state, and only the STATE_PLAYING branch below starts it
     * again. onDestroy removes the pending message.
     */
    public Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!pausedByPlayer) {
                if (msg.what == 1) {
                    progressHandler.sendEmptyMessageDelayed(1, 5000);
                }
            }
            return false;
        }
    });

    @Override
    public HeaderPagerBinding createBinding(LayoutInflater inflater) {
        return HeaderPagerBinding.inflate(inflater);
    }


    @Override
    public void initView() {
        // Everything from here down runs once at creation; onNewIntent repeats the loading part
        // for a new episode.
        setImmersive(Boolean.TRUE);
        binding.header.backButton.setImageResource(R.mipmap.H0);
        Drawable backGround = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dp2px(this, 5))
                .setPressedSolidColor(CommonUtils.getColor(this, R.color.h),
                        CommonUtils.getColor(this, R.color.g))
                .build();
        binding.header.backButton.setBackground(backGround);
        // 初始化返回按钮
        initBackButton();
        // The player and the cache manager must exist before initViewPager, because the
        // page-change callback and startPlayAt use both of them.
        initVideoPlayer();
        proxyCacheManager = ProxyCacheManager.getInstance(this);
        episodes = new ArrayList<>();


        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            dramaId = extras.getLong("dramaId");
            extras.getString("frontCover");
            episodeId = extras.getLong("episodeId");
            // unique() expects at most one row with this episode ID. The second query then loads
            // every stored episode that shares its account ID.
            currentEpisode = DBUtil.getShortPlayService().queryBuilder().where(EpisodeDetailModelDao.Properties.EpisodeId.eq(episodeId)).unique();
            episodes = DBUtil.getShortPlayService().queryBuilder().where(EpisodeDetailModelDao.Properties.AccountId.eq(currentEpisode.getAccountId())).list();


            // Runs after the list is loaded, because the adapter takes the list reference when it
            // is built.
            initViewPager();


            // Position stays 0 when the ID is not in the list. When it is found, the list's own
            // instance replaces currentEpisode, so later flag changes reach the object the pager
            // shows. Example: IDs 11, 12, 13 and episodeId 13 give position 2.
            int position = 0;
            if (!CommonUtils.isEmpty(episodes)) {
                for (int i = 0; i < episodes.size(); i++) {
                    if (episodes.get(i).getEpisodeId() == (episodeId)) {
                        currentEpisode = episodes.get(i);
                        position = i;
                        break;
                    }
                }
            }
            currentIndex = position;
            // currentIndex is set first, so onPageSelected returns early for this jump and only
            // the branch below starts playback or the popup.
            binding.pager.setCurrentItem(currentIndex, false);

            // An unlocked value of 1 means playable; anything else opens the unlock popup without
            // autoplay.
            if (currentEpisode.getUnlocked() == 1) {
                selectAndPlayItem(currentIndex, false);
            } else {
                showUnlockEpisodePopup(episodes.get(currentIndex), currentIndex, false);
            }
        }
    }


    public final void initBackButton() {
        binding.header.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * The branch is picked by the clicked view's ID, and clicks on any other view do nothing.
     * position is the adapter position of the page that was clicked.
     */
    public EpisodeAdapter.OnEpisodeActionListener itemClickListener = new EpisodeAdapter.OnEpisodeActionListener() {

        @Override
        public void onEpisodeAction(View v, EpisodeAdapter.EpisodeViewHolder holder, int position, EpisodeDetailModel episodeDetailModel) {
            if (v.getId() == R.id.y5) {
                shareRandomPoster();
            } else if (v.getId() == R.id.H1) {
                toggleLike(episodeDetailModel, holder);
            } else if (v.getId() == R.id.q1) {
                toggleFavorite(episodeDetailModel, holder);
            } else if (v.getId() == R.id.L) {
                toggleFocus(episodeDetailModel, holder);
            } else if (v.getId() == R.id.X2) {
                // Playing pauses, paused resumes in place, completed replays from the start, and
                // any other state starts this page afresh.
                if (episodeDetailModel.getUnlocked() == 1) {
                    int playState = videoView.getCurrentPlayState();
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    } else if (playState == BaseVideoView.STATE_PAUSED) {
                        videoView.resume();
                    } else if (playState == BaseVideoView.STATE_PLAYBACK_COMPLETED && !videoView.isPlaying()) {
                        videoView.replay(true);
                    } else {
                        selectAndPlayItem(position, false);
                    }
                } else {
                    showUnlockEpisodePopup(episodeDetailModel, position, false);
                }
            }
        }
    };


    /**
     * Both buttons require a logged-in user; without one they only open the login screen and the
     * episode stays locked. The play button goes to a reward ad and the cancel button goes to the
     * paid unlock popup at level 1. playIndex and autoPlay are passed through unchanged to
     * whatever plays after a successful unlock; paging and completion pass autoPlay true.
     */
    public final void showUnlockEpisodePopup(EpisodeDetailModel model, int playIndex, boolean autoPlay) {
        // The popup can be closed with back but not by touching outside. The valueOf round trip
        // resolves to the same ScrollAlphaFromBottom constant.
        new com.lxj.xpopup.XPopup.Builder(this).dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.TRUE).navigationBarColor(CommonUtils.getColor(this, R.color.a)).isLightNavigationBar(false).enableDrag(true)
                .popupAnimation(com.lxj.xpopup.enums.PopupAnimation.valueOf(String.valueOf(com.lxj.xpopup.enums.PopupAnimation.ScrollAlphaFromBottom))).asCustom(new UnlockEpisodePopup(this).setListener(new UnlockEpisodePopup.UnlockListener() {
                    @Override
                    public void onPlay() {
                        if (UserManager.getInstance().isLogin()) {
                            requestRewardAd(model, playIndex, autoPlay);
                        } else {
                            openActivity(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (UserManager.getInstance().isLogin()) {
                            showUnlockInfoPopup(model, 1, playIndex, autoPlay);
                        } else {
                            openActivity(LoginActivity.class);
                        }
                    }
                })).show();
    }


    /**
     * Confirm sends a direct unlock with an empty ad ID and resultStatus true, so the outcome is
     * shown in the payment status popup. Cancel posts the member-center event and closes this
     * screen.
     */
    public final void showUnlockInfoPopup(EpisodeDetailModel model, int vipLevel, int playIndex, boolean autoPlay) {
        new com.lxj.xpopup.XPopup.Builder(this).dismissOnTouchOutside(Boolean.FALSE).navigationBarColor(CommonUtils.getColor(this, R.color.i)).isLightNavigationBar(true).enableDrag(false).isDestroyOnDismiss(true).isViewMode(false).asCustom(new UnlockInfoPopup(this, model, vipLevel).setListener(new UnlockInfoPopup.UnlockInfoListener() {

            @Override
            public void onConfirm(EpisodeDetailModel model, int vipLevel) {
                unlockOneEpisode(model, "", playIndex, autoPlay, true);
            }

            @Override
            public void onCancel() {
                EventBus.getDefault().post(new EventMessage("to_member_center"));
                finish();
            }
        })).show();
    }

    /**
     * On success (unlockResult 1), unlockType 2 marks every loaded episode unlocked. Any other
     * type marks only the matching one. Both the passed model and the list entry are set, so the
     * change shows in whichever instance the caller holds. The loaded episodes are then saved, so
     * the unlock outlasts this screen.
     */
    public final void showPaymentStatusPopup(EpisodeDetailModel model, int unlockType, int unlockResult, int playIndex, boolean autoPlay) {
        if (unlockResult == 1) {
            if (!CommonUtils.isEmpty(episodes)) {
                for (EpisodeDetailModel episodesBean : episodes) {
                    if (unlockType == 2) {
                        episodesBean.setUnlocked(1);
                    } else {
                        if (episodesBean.getEpisodeId() == model.getEpisodeId()) {
                            model.setUnlocked(1);
                            episodesBean.setUnlocked(1);
                            break;
                        }
                    }
                }
                DBUtil.getShortPlayService().insertOrUpdate(episodes);
            }
        }
        // The popup is shown for success and failure alike. Its confirm handler plays playIndex
        // when the result is 1, and otherwise sends the user to the member center and finishes.
        new com.lxj.xpopup.XPopup.Builder(this).dismissOnTouchOutside(Boolean.FALSE).navigationBarColor(CommonUtils.getColor(this, R.color.i)).isLightNavigationBar(true).enableDrag(false).isDestroyOnDismiss(true).isViewMode(false).asCustom(new PaymentStatusPopup(this, model, unlockType, unlockResult).setListener(new PaymentStatusPopup.PaymentListener() {
            @Override
            public void onConfirm(int unlockType, int result) {
                if (result == 1) {
                    // A negative index skips playback and only closes the popup.
                    if (playIndex >= 0) {
                        selectAndPlayItem(playIndex, autoPlay);
                    }
                } else {
                    EventBus.getDefault().post(new EventMessage("to_member_center"));
                    finish();
                }
            }
        })).show();

    }


    /**
     * The ad ID is added only when non-empty; the paid path passes an empty one, so only the
     * episode ID is sent. With resultStatus true the outcome opens the status popup as a single
     * unlock (type 1) with result 1 or 0. With false, success updates the list silently and plays,
     * and an error gets no further handling past the base observer.
     */
    public final void unlockOneEpisode(EpisodeDetailModel episodesBean, String adId, int playIndex, boolean autoPlay, boolean resultStatus) {
        Map<String, Object> params = new HashMap<>();
        params.put("episodeId", episodesBean.getEpisodeId());
        if (!TextUtils.isEmpty(adId)) {
            params.put("adId", adId);
        }
        // bindUntilEvent ends the subscription when the activity is destroyed, so a late response
        // cannot call back into this screen.
        ApiService.createIndexService().unlockOneEpisode(params).compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).compose(applySchedulers()).compose(withLoading(false)).subscribe(new LoadingObserver(this, false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (resultStatus) {
                    showPaymentStatusPopup(episodesBean, 1, 0, playIndex, autoPlay);
                }

            }

            @Override
            public void onNext(Object result) {
                if (resultStatus) {
                    showPaymentStatusPopup(episodesBean, 1, 1, playIndex, autoPlay);
                } else {
                    // On an empty list nothing is saved and nothing plays. Otherwise the matching
                    // entry and the passed model are both flagged, and the whole list is saved
                    // before playback starts.
                    if (!CommonUtils.isEmpty(episodes)) {
                        for (EpisodeDetailModel loadedEpisode : episodes) {
                            if (loadedEpisode.getEpisodeId() == episodesBean.getEpisodeId()) {
                                episodesBean.setUnlocked(1);
                                loadedEpisode.setUnlocked(1);
                                break;
                            }
                        }
                        DBUtil.getShortPlayService().insertOrUpdate(episodes);
                        if (playIndex >= 0) {
                            selectAndPlayItem(playIndex, autoPlay);
                        }
                    }
                }

            }
        });

    }

    /**
     * Loading stays on screen until the ad loads, fails, shows or pays out. Only onReward
     * continues to the unlock request, so closing or skipping without a reward leaves the episode
     * locked.
     */
    public final void requestRewardAd(EpisodeDetailModel episodesBean, int position, boolean autoPlay) {
        showLoading(false);
        Ads.loadRewardVideoAd(this, "YOUR_REWARD_AD_PLACEMENT_ID", new RewardVideoListener() {
            @Override
            public void onLoadSuccess() {
                hideLoading();
            }

            @Override
            public void onLoadError(String errorMsg, int platformCode) {
                hideLoading();
            }

            @Override
            public void onAdShow() {
                hideLoading();
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onAdBarClick() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError(String errorMsg, int platformCode) {
                hideLoading();
            }

            @Override
            public void onReward(String adId) {
                // The ad ID from the reward goes into the request, and resultStatus false makes
                // success play directly without a popup.
                hideLoading();
                unlockEpisodeWithAd(episodesBean, adId, position, autoPlay, false);
            }

            @Override
            public void onAdClose(String clickId) {

            }
        });
    }

    /**
     * Unlike unlockOneEpisode, adId is always sent. The reward path passes resultStatus false, so
     * success updates the list and resumes playback without a popup.
     */
    public final void unlockEpisodeWithAd(EpisodeDetailModel episodesBean, String adId, int playIndex, boolean autoPlay, boolean resultStatus) {
        Map<String, Object> params = new HashMap<>();
        params.put("episodeId", episodesBean.getEpisodeId());
        params.put("adId", adId);
        ApiService.createIndexService().unlockAdsEpisode(params).compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).compose(applySchedulers()).compose(withLoading(false)).subscribe(new LoadingObserver(this, false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only the popup path reports failures; the reward path passes false, so on error
                // the episode stays locked with nothing shown beyond the base observer.
                if (resultStatus) {
                    showPaymentStatusPopup(episodesBean, 1, 0, playIndex, autoPlay);
                }

            }

            @Override
            public void onNext(Object result) {
                if (resultStatus) {
                    showPaymentStatusPopup(episodesBean, 1, 1, playIndex, autoPlay);
                } else {
                    // Same silent update as in unlockOneEpisode: flag the matching entry and the
                    // passed model, save the list, then play.
                    if (!CommonUtils.isEmpty(episodes)) {
                        for (EpisodeDetailModel loadedEpisode : episodes) {
                            if (loadedEpisode.getEpisodeId() == episodesBean.getEpisodeId()) {
                                episodesBean.setUnlocked(1);
                                loadedEpisode.setUnlocked(1);
                                break;
                            }
                        }
                        DBUtil.getShortPlayService().insertOrUpdate(episodes);
                        if (playIndex >= 0) {
                            selectAndPlayItem(playIndex, autoPlay);
                        }
                    }
                }

            }
        });

    }

    /**
     * playToCompletion here only sets whether the pager scrolls smoothly; startPlayAt always gets
     * false and so plays the proxy URL. Example: completion passes true for an animated scroll to
     * the next page. currentIndex is set before the move so onPageSelected returns early, and the
     * start is posted so it runs after the pager has laid out the target page.
     */
    public final void selectAndPlayItem(int position, boolean playToCompletion) {
        currentIndex = position;
        binding.pager.setCurrentItem(currentIndex, playToCompletion);
        binding.pager.post(new Runnable() {
            @Override
            public void run() {
                startPlayAt(position, false);
            }
        });
    }

    public final void initViewPager() {

        // Keeps up to four pages laid out on each side of the current one, so startPlayAt can find
        // nearby holders among the RecyclerView's children.
        binding.pager.setOffscreenPageLimit(4);
        adapter = new EpisodeAdapter(this, episodes, 1);
        binding.pager.setAdapter(adapter);
        binding.pager.setOverScrollMode(ViewPager2.OVER_SCROLL_NEVER);
        binding.pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        adapter.setListener(itemClickListener);
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            // Direction of the last page change, handed to the preloader; lastPosition starts at
            // 0.
            public int lastPosition;
            public boolean scrollBackward;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // 停止滑动时恢复预加载，滑动中暂停预加载
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Preloading goes around currentIndex in the last scroll direction and runs
                    // only while the pager is idle.
                    proxyCacheManager.resumePreload(((LocalEpisodePlayActivity.this).currentIndex), scrollBackward);
                } else {
                    proxyCacheManager.pausePreload(((LocalEpisodePlayActivity.this).currentIndex), scrollBackward);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // onPageScrolled reports the first visible page, so direction changes only when
                // that page index changes. Example: lastPosition 3 and position 2 set
                // scrollBackward true.
                if (position == lastPosition) return;
                scrollBackward = position < lastPosition;
                lastPosition = position;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Jumps made in code set currentIndex before moving the pager, so they end here
                // and playback does not start twice.
                if (position == LocalEpisodePlayActivity.this.currentIndex) {
                    return;
                }

                EpisodeDetailModel episodesBean = episodes.get(position);
                // An unlocked page just posts its start, and startPlayAt moves currentIndex once
                // the player is attached. A locked page takes currentIndex at once and stops and
                // detaches the player, so the previous episode does not keep playing behind the
                // popup.
                if (episodesBean.getUnlocked() == 1) {
                    binding.pager.post(new Runnable() {
                        @Override
                        public void run() {
                            startPlayAt(position, false);
                        }
                    });
                } else {
                    LocalEpisodePlayActivity.this.currentIndex = position;
                    videoView.release();
                    DensityUtil.removeFromParent(videoView);
                    binding.pager.setCurrentItem(position, false);
                    showUnlockEpisodePopup(episodes.get(position), position, true);
                }
            }
        });
        // ViewPager2's first child is its internal RecyclerView; startPlayAt walks its attached
        // children to find the holder for a position.
        recyclerView = (RecyclerView) binding.pager.getChildAt(0);


        // Posted so it runs after the first layout pass, when the pager's children exist. initView
        // then moves to the requested page and posts its own start for that page.
        if (null != currentEpisode && !TextUtils.isEmpty(currentEpisode.getUrl()) && currentEpisode.getUnlocked() == 1) {
            binding.pager.post(new Runnable() {
                @Override
                public void run() {
                    startPlayAt(0, false);
                }
            });
        }
    }


    /**
     * Each attached child's tag holds its view holder. The player moves only when the holder at
     * this layout position is attached and the episode has a URL; otherwise nothing changes,
     * currentIndex included. playToCompletion true plays the episode's direct URL, which the error
     * retry uses, and false plays the cache proxy URL.
     */
    public final void startPlayAt(int position, boolean playToCompletion) {
        // 停止当前播放
        for (int i = 0, count = recyclerView.getChildCount(); i < count; i++) {
            EpisodeAdapter.EpisodeViewHolder holder = (EpisodeAdapter.EpisodeViewHolder) recyclerView.getChildAt(i).getTag();
            if (holder.getLayoutPosition() == position) {
                currentEpisode = episodes.get(position);
                if (!TextUtils.isEmpty(currentEpisode.getUrl())) {

                    // Releasing and detaching first lets the same view be added to another page's
                    // container without already having a parent.
                    videoView.release();
                    DensityUtil.removeFromParent(videoView);
                    String proxyUrl = proxyCacheManager.getProxyUrl(currentEpisode.getUrl());
                    if (playToCompletion) {
                        videoView.setUrl(currentEpisode.getUrl());
                    } else {
                        videoView.setUrl(proxyUrl);
                    }
                    controller.addControlComponent(holder.videoView, true);
                    // Index 0 puts the video beneath the page's other views in that container.
                    holder.container.addView(videoView, 0);
                    currentIndex = position;
                    videoView.start();
                    // The log always prints the proxy URL, even when the direct URL was set.
                    L.i("startPlay: currentItem: " + binding.pager.getCurrentItem() + "position: " + position + "  url: " + proxyUrl + "  defUrl: " + currentEpisode.getUrl());
                    break;
                }
            }
        }


    }

    public final void initVideoPlayer() {
        videoView = new IjkVideoView(this);
        videoView.setEnableMediaCodec(true);
        videoView.setEnableAccurateSeek(true);
        // Looping stays off so STATE_PLAYBACK_COMPLETED is reached and the listener below can move
        // to the next episode.
        videoView.setLooping(false);
        videoView.setRenderViewFactory(TextureRenderViewFactory.create());
        controller = new TikTokController(this);
        videoView.setVideoController(controller);
        videoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // STATE_PLAYING reports the current position, starts the progress ticks and pauses
                // immediately if the activity is not resumed. Every other state, including errors
                // and completion, is reported as a pause, except release and a new start (idle, preparing):
                // they hold no position and come before currentIndex moves to the new page.
                if (playState == BaseVideoView.STATE_PLAYING) {
                    pausedByPlayer = false;
                    // The ID comes from currentIndex, which startPlayAt set before calling start,
                    // so it names the episode now playing.
                    long episodeId = episodes.get(currentIndex).getEpisodeId();
                    long currentPosition = videoView.getCurrentPosition();
                    Bundle bundle = new Bundle();
                    bundle.putLong("episodeId", episodeId);
                    bundle.putLong("currentPosition", currentPosition);
                    EventBus.getDefault().post(new EventMessage(bundle, "video_play"));
                    progressHandler.sendEmptyMessage(1);
                    if (!resumed) {
                        videoView.pause();
                    }
                } else if (playState == BaseVideoView.STATE_IDLE || playState == BaseVideoView.STATE_PREPARING) {
                    pausedByPlayer = true;
                } else {
                    pausedByPlayer = true;
                    EpisodeDetailModel episodeDetailModel = episodes.get(currentIndex);
                    long duration = videoView.getCurrentPosition();
                    long episodeId = episodeDetailModel.getEpisodeId();
                    Bundle bundle = new Bundle();
                    bundle.putLong("episodeId", episodeId);
                    bundle.putLong("currentPosition", duration);
                    EventBus.getDefault().post(new EventMessage(bundle, "video_paused"));
                }

                // 播放出错时改用原始地址重播一次；播放完成后自动切到下一集
                if (playState == BaseVideoView.STATE_ERROR) {
                    binding.pager.post(new Runnable() {
                        @Override
                        public void run() {
                            // Retries once per index. Example: an error on page 2 adds 2 and
                            // restarts it from the direct URL; a second error on page 2 does
                            // nothing more, and the player stays in its error state.
                            if (!playedPositions.contains(currentIndex)) {
                                playedPositions.add(currentIndex);
                                startPlayAt(currentIndex, true);
                            }
                        }
                    });
                } else if (playState == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
                    // Nothing happens after the last episode. Example: with 5 episodes and
                    // currentIndex 4 the check fails. currentIndex is raised before the pager
                    // moves, so onPageSelected returns early and this branch alone chooses between
                    // playing and the unlock popup.
                    if (currentIndex < episodes.size() - 1) {
                        currentIndex++;
                        EpisodeDetailModel episodesBean = episodes.get(currentIndex);
                        binding.pager.setCurrentItem(currentIndex, true);
                        if (episodesBean.getUnlocked() == 1) {
                            selectAndPlayItem(currentIndex, true);
                        } else {
                            showUnlockEpisodePopup(episodes.get(currentIndex), currentIndex, true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Picks a random poster URL from the user config, loads it as a bitmap and shares it as a
     * JPEG. When saving the bitmap gives no Uri, the download link is shared as text instead, and
     * nothing is shared if that link is empty too. The loading indicator is hidden on load
     * failure, on a ready image, and on an empty URL.
     */
    public final void shareRandomPoster() {
        if (CommonUtils.isEmpty(UserManager.getInstance().getConfig().getPosterList())) return;
        showLoading(false);
        List<String> bannerList = UserManager.getInstance().getConfig().getPosterList();
        Random random = new Random();
        // nextInt throws IllegalArgumentException on an empty list, so an empty poster list was
        // turned away above. The result is always within 0 to size minus 1.
        int index = random.nextInt(bannerList.size());
        index = index <= bannerList.size() ? index - 0 : 0;
        String imgUrl = bannerList.get(index);
        if (!TextUtils.isEmpty(imgUrl)) {
            com.bumptech.glide.Glide.with(this).asBitmap().load(imgUrl).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    hideLoading();
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    hideLoading();
                    Uri imgUri = CommonUtils.saveBitmap(resource, LocalEpisodePlayActivity.this);
                    if (null != imgUri) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/jpeg");
                        intent.putExtra(Intent.EXTRA_STREAM, imgUri);
                        // The read grant lets whichever app the user picks open the saved image's
                        // Uri.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, getString(R.string.K)));
                    } else {
                        String linkUrl = UserManager.getInstance().getConfig().getAndroidDownload();
                        if (!TextUtils.isEmpty(linkUrl)) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, linkUrl);
                            startActivity(Intent.createChooser(intent, getString(R.string.K)));
                        }
                    }
                }
            });
        } else {
            hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released, the progress chain is stopped and the video cache is cleared as
        // the screen goes away.
        if (null != videoView) videoView.release();
        progressHandler.removeMessages(1);
        VideoCacheManager.clearAllCache(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Reloads the list for a new episode ID while keeping the adapter, pager and player made
        // in initView.
        super.onNewIntent(intent);
        // 处理新的Intent
        Bundle extras = intent.getExtras();
        if (null != extras) {
            dramaId = extras.getLong("dramaId");
            extras.getString("frontCover");
            episodeId = extras.getLong("episodeId");

            // The old episode is stopped and detached before the list is replaced, so it does not
            // go on playing on a page that no longer matches.
            videoView.release();
            DensityUtil.removeFromParent(videoView);
            currentEpisode = DBUtil.getShortPlayService().queryBuilder().where(EpisodeDetailModelDao.Properties.EpisodeId.eq(episodeId)).unique();
            episodes = DBUtil.getShortPlayService().queryBuilder().where(EpisodeDetailModelDao.Properties.AccountId.eq(currentEpisode.getAccountId())).list();

            // The adapter gets the new list so pager positions match the new episodes indexes.
            adapter.setEpisodes(episodes);
            int position = 0;
            if (!CommonUtils.isEmpty(episodes)) {
                for (int i = 0; i < episodes.size(); i++) {
                    if (episodes.get(i).getEpisodeId() == (episodeId)) {
                        currentEpisode = episodes.get(i);
                        position = i;
                        break;
                    }
                }
            }
            currentIndex = position;
            binding.pager.setCurrentItem(currentIndex, false);

            if (currentEpisode.getUnlocked() == 1) {
                selectAndPlayItem(currentIndex, false);
            } else {
                showUnlockEpisodePopup(episodes.get(currentIndex), currentIndex, false);
            }
        }
    }

    /**
     * resumed is cleared so a start that completes while in the background is paused by the state
     * listener. onResume sets it again and resumes the player.
     */
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        videoView.resume();
    }

    /**
     * Flips the like flag between 0 and 1 and moves the count by one the same way. Counts above
     * 10000 show in units of 万 with one decimal rounded down and trailing zeros stripped: 12345
     * shows as 1.2万, 20000 as 2万, and 10000 stays 10000. A count of zero or less shows the label
     * text instead. The new flag and count are posted for other screens, then the model is saved.
     */
    public final void toggleLike(EpisodeDetailModel episodeDetailModel, EpisodeAdapter.EpisodeViewHolder holder) {
        int isLike = episodeDetailModel.getIsLike() == 0 ? 1 : 0;
        episodeDetailModel.setIsLike(isLike);
        holder.likeIcon.setImageResource(episodeDetailModel.getIsLike() == 1 ? R.mipmap.R : R.mipmap.S);
        long likes = episodeDetailModel.getLikes();
        if (episodeDetailModel.getIsLike() == 1) {
            episodeDetailModel.setLikes(likes + 1);
        } else {
            episodeDetailModel.setLikes(likes - 1);
        }
        if (episodeDetailModel.getLikes() > 10000) {
            BigDecimal customFormatDecimal = new BigDecimal(episodeDetailModel.getLikes());
            BigDecimal customFormatDivide = customFormatDecimal.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
            holder.likeCount.setText(customFormatDivide.stripTrailingZeros().toPlainString() + "万");
        } else {
            if (episodeDetailModel.getLikes() > 0) {
                holder.likeCount.setText(String.valueOf(episodeDetailModel.getLikes()));
            } else {
                holder.likeCount.setText("喜欢");
            }
        }
        Bundle bundle = new Bundle();
        bundle.putLong("episodeId", episodeDetailModel.getEpisodeId());
        bundle.putInt("isLike", isLike);
        bundle.putLong("likes", episodeDetailModel.getLikes());
        EventBus.getDefault().post(new EventMessage(bundle, "recommend_like"));
        DBUtil.getShortPlayService().insertOrUpdate(episodeDetailModel);
    }

    /**
     * The new state comes from the tapped model's own flag. The follow button is hidden while
     * following.
     */
    public final void toggleFocus(EpisodeDetailModel episodeDetailModel, EpisodeAdapter.EpisodeViewHolder holder) {
        int isFocus = episodeDetailModel.getIsFocusOn() == 0 ? 1 : 0;
        // Follow state belongs to the account, so every stored episode of the same account is
        // flipped, as in ShortPlayFragment.toggleFocus.
        List<EpisodeDetailModel> updateItems = DBUtil.getShortPlayService().queryBuilder()
                .where(EpisodeDetailModelDao.Properties.AccountId.eq(episodeDetailModel.getAccountId())).list();
        for (EpisodeDetailModel entity : updateItems) {
            entity.setIsFocusOn(isFocus);
        }
        // The tapped model is set and saved as well, covering the instance the page holds.
        episodeDetailModel.setIsFocusOn(isFocus);
        holder.followButton.setVisibility(episodeDetailModel.getIsFocusOn() == 1 ? View.INVISIBLE : View.VISIBLE);
        Bundle bundle = new Bundle();
        bundle.putLong("accountId", episodeDetailModel.getAccountId());
        bundle.putInt("isFocus", isFocus);
        EventBus.getDefault().post(new EventMessage(bundle, "recommend_focus"));
        DBUtil.getShortPlayService().insertOrUpdate(updateItems);
        DBUtil.getShortPlayService().insertOrUpdate(episodeDetailModel);
    }

    public final void toggleFavorite(EpisodeDetailModel episodeDetailModel, EpisodeAdapter.EpisodeViewHolder holder) {
        // The flag and the count are saved together. The count display uses the same 万 rule as
        // the like count.
        int isCollect = episodeDetailModel.getIsFavorite() == 0 ? 1 : 0;
        episodeDetailModel.setIsFavorite(isCollect);
        holder.favoriteIcon.setImageResource(episodeDetailModel.getIsFavorite() == 1 ? R.mipmap.t : R.mipmap.u);
        long collect = episodeDetailModel.getFavorite();
        // The count moves by one with the flag: selecting adds one and clearing takes one away,
        // before the model is saved.
        if (episodeDetailModel.getIsFavorite() == 1) {
            episodeDetailModel.setFavorite(collect + 1);
        } else {
            episodeDetailModel.setFavorite(collect - 1);
        }
        DBUtil.getShortPlayService().insertOrUpdate(episodeDetailModel);
        if (episodeDetailModel.getFavorite() > 10000) {
            BigDecimal customCollectDecimal = new BigDecimal(episodeDetailModel.getFavorite());
            BigDecimal customCollectDivide = customCollectDecimal.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
            holder.favoriteCount.setText(customCollectDivide.stripTrailingZeros().toPlainString() + "万");
        } else {
            if (episodeDetailModel.getFavorite() > 0) {
                holder.favoriteCount.setText(String.valueOf(episodeDetailModel.getFavorite()));
            } else {
                holder.favoriteCount.setText("收藏");
            }
        }
        // The event carries the episode ID, the new flag and the updated count, so other screens
        // can match this change.
        Bundle bundle = new Bundle();
        bundle.putLong("episodeId", episodeDetailModel.getEpisodeId());
        bundle.putInt("isCollect", isCollect);
        bundle.putLong("favorite", episodeDetailModel.getFavorite());
        EventBus.getDefault().post(new EventMessage(bundle, "recommend_collect"));
    }

}
