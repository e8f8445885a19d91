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

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.EpisodeAdapter;
import app.network.BaseObserver;
import app.network.LoadingObserver;
import app.ui.binding.TabPagerBinding2;

import com.bumptech.glide.request.transition.Transition;

import com.lxj.xpopup.XPopup;

import com.fn.adsdk.common.listener.RewardVideoListener;
import com.fn.adsdk.parallel.Ads;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BasePopupView;
import com.noober.background.drawable.DrawableCreator;
import com.callevex.common.base.BaseActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.DensityUtil;
import com.callevex.skit.R;
import com.callevex.skit.bean.DefStateModel;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.dialog.EpisodeSelectPopup;
import com.callevex.skit.dialog.PaymentStatusPopup;
import com.callevex.skit.dialog.UnlockEpisodePopup;
import com.callevex.skit.dialog.UnlockInfoPopup;
import com.callevex.skit.login.LoginActivity;
import com.callevex.skit.widget.video.IjkVideoView;
import com.callevex.skit.widget.video.cache.TikTokController;

import com.lxj.xpopup.enums.PopupAnimation;

import com.lxj.xpopup.interfaces.SimpleCallback;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import event.EventMessage;

import com.trello.rxlifecycle2.android.ActivityEvent;

import user.UserManager;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.L;

import video.ProxyCacheManager;
import xyz.doikki.videoplayer.render.TextureRenderViewFactory;
import player.VideoCacheManager;

public class EpisodePlayActivity extends BaseActivity<TabPagerBinding2> {

    /**
     * The one player for the whole screen. startPlay releases it, detaches it from its old parent
     * and adds it to the target page's container, so at most one page shows video at a time.
     */
    public IjkVideoView videoView;
    /**
     * Created once in initPlayer. Each startPlay registers the target holder's own videoView with
     * it as a control component before the player starts.
     */
    public TikTokController tikTokController;
    /**
     * Supplies proxy URLs for episode URLs. The pager's scroll callback also pauses and resumes
     * its preloading around currentIndex.
     */
    public ProxyCacheManager proxyCache;
    /**
     * Holds one seeded item until loadEpisodes replaces it with the server list, which is also
     * handed to the adapter, so list indices match pager positions. The unlock flows set the
     * unlocked flag on its items in place.
     */
    public List<EpisodeDetailModel> episodes;
    public EpisodeAdapter episodeAdapter;
    /**
     * The drama to load. It comes from the intent, or from the passed episode when one is given,
     * and is sent as the dramaId of the list request.
     */
    public long dramaId;
    /**
     * The episode to open once the list arrives. Zero makes loadEpisodes select the first episode.
     */
    public long episodeId;
    public long second;
    /**
     * The pager position of the episode treated as current. The state listener uses it to build
     * the play and pause events and to decide on retry or auto-advance. startPlay sets it only
     * after the player has been attached to that page.
     */
    public int currentIndex;
    /**
     * The episode whose title and count the toolbar shows. The initial play check, the unlock
     * decisions and onNewIntent all read it, so it must not be null once initView has run with
     * extras.
     */
    public EpisodeDetailModel currentEpisode;
    /**
     * Replaced by a new popup on each showEpisodeSelect. collectEpisodeRequest refreshes it, which
     * works because that request starts only from this popup's own favorite callback.
     */
    public EpisodeSelectPopup selectPopup;
    /**
     * The RecyclerView inside ViewPager2. It is used to find the bound holder for a position
     * through the tag on each item view.
     */
    public RecyclerView recyclerView;
    /**
     * Positions that have already failed once. The first STATE_ERROR at a position retries it with
     * the original URL, bypassing the proxy. A second error at the same position is recorded
     * already and is not retried. currentIndex is boxed to Integer for contains and add.
     */
    public List failedPositions = new ArrayList<>();
    /**
     * Gates the toolbar tap: 1 opens the episode selector, 2 retries the load, and 0 (a load in
     * flight) ignores the tap.
     */
    public int loadState = 0; // 0-> 初始 1-> 成功 2-> 失败
    /**
     * False from onPause until onResume. If playback reaches STATE_PLAYING during that window, the
     * state listener pauses it at once, so a start that was posted earlier cannot play in the
     * background.
     */
    public boolean resumed = true;
    /**
     * Set to true in every non-playing state and to false on STATE_PLAYING. The handler reads it
     * to decide whether to post again.
     */
    public boolean paused = false;


    /**
     * Message 1 re-posts itself every 5000 ms while paused is false. Each STATE_PLAYING sends
     * message 1, the chain stops at the first delivery after paused turns true, and onDestroy
     * removes any message still pending. Returning false lets the Handler's own handleMessage run
     * as well.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!paused && msg.what == 1) {
                handler.sendEmptyMessageDelayed(1, 5000);
            }
            return false;
        }
    });


    @Override
    public TabPagerBinding2 createBinding(LayoutInflater inflater) {
        return TabPagerBinding2.inflate(inflater);
    }

    /**
     * Builds the player once. It turns on MediaCodec decoding and accurate seeking and turns
     * looping off, so that finishing an episode reaches STATE_PLAYBACK_COMPLETED and can advance
     * to the next one.
     */
    public final void initPlayer() {
        videoView = new IjkVideoView(this);
        videoView.setEnableMediaCodec(true);
        videoView.setEnableAccurateSeek(true);
        videoView.setLooping(false);
        videoView.setRenderViewFactory(TextureRenderViewFactory.create());
        tikTokController = new TikTokController(this);
        videoView.setVideoController(tikTokController);
        // Reports progress events to EventBus, retries a failed episode once, and moves to the
        // next episode when one finishes. STATE_ERROR and STATE_PLAYBACK_COMPLETED first pass
        // through the pause branch, so a video_paused event comes before the retry or the advance.
        videoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == VideoView.STATE_PLAYING) {
                    paused = false;
                    // Reads currentIndex at the moment playback begins. startPlay sets it just
                    // before start(), so the id in the event belongs to the episode that is now
                    // playing.
                    long defId = episodes.get(currentIndex).getEpisodeId();
                    long currentPosition = videoView.getCurrentPosition();
                    Bundle bundle = new Bundle();
                    bundle.putLong("episodeId", defId);
                    bundle.putLong("currentPosition", currentPosition);
                    EventBus.getDefault().post(new EventMessage(bundle, "video_play"));
                    // Starts a 5-second message chain that runs until the next non-playing state.
                    handler.sendEmptyMessage(1);
                    // Covers a start that was posted before onPause but reached playing
                    // afterwards.
                    if (!resumed) {
                        videoView.pause();
                    }
                } else if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_PREPARING) {
                    // Release and a new start hold no position and come before currentIndex moves
                    // to the new page, so they are not reported as the episode's progress.
                    paused = true;
                } else {
                    // Every other state counts as paused here. This posts video_paused and stops
                    // the message loop at its next turn.
                    paused = true;
                    EpisodeDetailModel defModel = episodes.get(currentIndex);
                    long currentPosition = videoView.getCurrentPosition();
                    long defId = defModel.getEpisodeId();
                    Bundle bundle = new Bundle();
                    bundle.putLong("episodeId", defId);
                    bundle.putLong("currentPosition", currentPosition);
                    EventBus.getDefault().post(new EventMessage(bundle, "video_paused"));
                }
                if (playState == VideoView.STATE_ERROR) {
                    // Deferred to the pager's queue, so that startPlay, which releases this same
                    // player, does not run inside the player's own state callback.
                    binding.viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!failedPositions.contains(currentIndex)) {
                                failedPositions.add(currentIndex);
                                // Passing true makes startPlay set the episode's original URL
                                // instead of the proxy URL.
                                startPlay(currentIndex, true);
                            }
                        }
                    });
                } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED && currentIndex < episodes.size() - 1) {
                    // currentIndex moves before setCurrentItem, so the onPageSelected that follows
                    // sees no change and does not start a second playback.
                    currentIndex = currentIndex + 1;
                    EpisodeDetailModel nextEpisode = episodes.get(currentIndex);
                    binding.viewPager.setCurrentItem(currentIndex, true);
                    // An unlocked next episode scrolls and plays. A locked one opens the unlock
                    // dialog with autoPlay true, so a later successful unlock scrolls to it with
                    // animation.
                    if (nextEpisode.getUnlocked() == 1) {
                        playAtPosition(currentIndex, true);
                    } else {
                        showUnlockEpisodeDialog(episodes.get(currentIndex), currentIndex, true);
                    }
                }
            }
        });
    }


    /**
     * Sets up the pager and its callbacks, starts the initial playback when the intent already
     * carried a playable episode, and always requests the full episode list.
     */
    public final void initPager() {
        // Keeps neighbouring pages bound, so that more holders stay attached for the child
        // searches in startPlay and refreshPlayingItem.
        binding.viewPager.setOffscreenPageLimit(4);
        // The adapter gets the same list reference. loadEpisodes later hands it the replacement
        // list through setEpisodes.
        episodeAdapter = new EpisodeAdapter(this, episodes, 1);
        binding.viewPager.setAdapter(episodeAdapter);
        binding.viewPager.setOverScrollMode(ViewPager2.OVER_SCROLL_NEVER);
        binding.viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        episodeAdapter.setListener(itemClickListener);

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // The last top position seen in onPageScrolled. It is compared against new values to
            // work out the scroll direction.
            public int lastPosition;
            // True when the latest position change went toward a lower index. It is passed to the
            // preload calls.
            public boolean movingBackward;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Preloading resumes once the pager settles and is paused while it is being
                // dragged or settling, always relative to currentIndex.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    proxyCache.resumePreload(currentIndex, movingBackward);
                } else {
                    proxyCache.pausePreload(currentIndex, movingBackward);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // onPageScrolled fires for every pixel of movement. The direction is recomputed
                // only when the reported position changes, for example from 3 to 2, which makes
                // movingBackward true.
                if (position == lastPosition) {
                    return;
                }
                movingBackward = position < lastPosition;
                lastPosition = position;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A position equal to currentIndex means the code that changed the page has
                // already set currentIndex and handles playback itself, so only swipes by the user
                // reach the branches below.
                if (position != currentIndex) {
                    EpisodeDetailModel defEpisode = episodes.get(position);
                    if (defEpisode.getUnlocked() == 1) {
                        // Posted so that the newly selected page's holder is attached to the
                        // RecyclerView before startPlay searches the children for it.
                        binding.viewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                startPlay(position, false);
                            }
                        });
                    } else {
                        // For a locked page, the player is released and detached so the previous
                        // episode does not keep playing under the unlock dialog.
                        currentIndex = position;
                        videoView.release();
                        DensityUtil.removeFromParent(videoView);
                        binding.viewPager.setCurrentItem(currentIndex, false);
                        showUnlockEpisodeDialog(episodes.get(position), position, true);
                    }
                }
            }
        });
        // ViewPager2 hosts its pages in a RecyclerView, which is its first child.
        recyclerView = (RecyclerView) binding.viewPager.getChildAt(0);

        // 播放
        if (currentEpisode != null && !TextUtils.isEmpty(currentEpisode.getUrl())) {
            if (currentEpisode.getUnlocked() == 1) {
                binding.viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        startPlay(0, false);
                    }
                });
            }
        }
        loadEpisodes();
    }

    /**
     * Writes the episode name and total episode count into the toolbar texts. The caller must have
     * set currentEpisode.
     */
    public final void showTitleAndCount() {
        binding.rightText.setText(currentEpisode.getName());
        binding.leftText.setText(String.format(Locale.getDefault(), "共%s集", String.valueOf(currentEpisode.getTotalEpisodes())));
    }


    public final void initClickListeners() {
        binding.includedBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Does nothing while loadState is 0, so the selector only opens over a loaded list.
        binding.toolbarPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadState == 1) {
                    showEpisodeSelect();
                } else if (loadState == 2) {
                    loadEpisodes();
                }
            }
        });
    }

    /**
     * Opens the episode selector bottom popup over the current list. Through its callbacks, the
     * popup plays or unlocks a chosen episode, starts unlock-all and toggles favorites.
     */
    public final void showEpisodeSelect() {
        selectPopup = new EpisodeSelectPopup(this, episodes, currentEpisode).setListener(new EpisodeSelectPopup.EpisodeListener() {
            @Override
            public void onPlay(EpisodeDetailModel episode) {
                // 解锁全部
                if (UserManager.getInstance().isLogin()) {
                    // Fetches the unlock-all price, which then opens UnlockInfoPopup in unlock-all
                    // mode.
                    loadUnlockAllInfo(episode);
                } else {
                    openActivity(LoginActivity.class); // 跳转到登录
                }
            }

            @Override
            public void onEpisodeSelected(EpisodeDetailModel episode, int position) {
                // currentIndex is set before setCurrentItem, so onPageSelected skips this change
                // and the branch below decides what plays.
                currentIndex = position;
                binding.viewPager.setCurrentItem(position, false);
                if (episode.getUnlocked() == 1) {
                    playAtPosition(position, false);
                } else {
                    // A locked choice stops and detaches the player before the unlock dialog
                    // opens, so nothing keeps playing behind it.
                    videoView.release();
                    DensityUtil.removeFromParent(videoView);
                    showUnlockEpisodeDialog(episode, position, false);
                }
            }

            @Override
            public void onFavoriteToggle(EpisodeDetailModel episode) {
                if (UserManager.getInstance().isLogin()) {
                    collectEpisodeRequest(episode);
                } else {
                    openActivity(LoginActivity.class); // 跳转到登录
                }
            }
        });
        // The popup is built and shown on every call. onDrag shrinks the pager toward the top
        // centre while the popup is dragged and restores scale 1 when the drag is small or the
        // popup is no longer shown.
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .navigationBarColor(CommonUtils.getColor(this, R.color.a))
                .isLightNavigationBar(false)
                .hasShadowBg(true)
                .moveUpToKeyboard(true)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .isViewMode(false)
                .popupCallback(new SimpleCallback() {
                    @Override
                    public void onDrag(BasePopupView popupView, int offset, float progress, boolean isDragClose) {
                        // Screen size and centre are read in the drag callback and captured by the
                        // posted runnable.
                        float screenWidth = CommonUtils.getScreenWidth(EpisodePlayActivity.this);
                        float screenHeight = CommonUtils.getScreenHeight(EpisodePlayActivity.this);
                        float centerX = screenWidth / 2;
                        binding.viewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                // uncoveredHeight is the screen height not covered by the pager.
                                // Scaling starts once the drag offset exceeds 1.5 * uncoveredHeight,
                                // shrinking from the top centre. Example: screen 2000, pager 1800, so
                                // uncoveredHeight = 200 and the threshold is 300; an offset of 660
                                // gives (1800 - 360) / 1800 = 0.8.
                                int pagerHeight = binding.viewPager.getHeight();
                                float uncoveredHeight = screenHeight - pagerHeight;
                                if (popupView.isShow()) {
                                    if (offset > uncoveredHeight * 1.5f) {
                                        binding.viewPager.setScaleX((pagerHeight - (offset - uncoveredHeight * 1.5f)) / pagerHeight);
                                        binding.viewPager.setScaleY((pagerHeight - (offset - uncoveredHeight * 1.5f)) / pagerHeight);
                                        binding.viewPager.setPivotX(centerX);
                                        binding.viewPager.setPivotY(0);
                                    } else {
                                        binding.viewPager.setScaleX(1.0f);
                                        binding.viewPager.setScaleY(1.0f);
                                        // Restoring scale 1 also puts the pivot back at the
                                        // top-left corner.
                                        binding.viewPager.setPivotX(0);
                                        binding.viewPager.setPivotY(0);
                                    }
                                } else {
                                    binding.viewPager.setScaleX(1.0f);
                                    binding.viewPager.setScaleY(1.0f);
                                    binding.viewPager.setPivotX(0);
                                    binding.viewPager.setPivotY(0);
                                }
                            }
                        });
                    }
                })
                .asCustom(selectPopup)
                .show();
    }

    /**
     * Updates the play and loading indicator of the holder at pos. It runs posted, and if that
     * position has no attached holder, nothing changes.
     */
    public void refreshPlayingItem(int pos, boolean playing, boolean loading) {
        binding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    // Each item view's tag is expected to be its EpisodeViewHolder. The cast fails
                    // for a child whose tag is anything else.
                    EpisodeAdapter.EpisodeViewHolder vh = (EpisodeAdapter.EpisodeViewHolder) recyclerView.getChildAt(i).getTag();
                    int position = vh.getLayoutPosition();
                    if (position == pos) {
                        vh.setPlayState(pos, playing, loading);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Dispatches a click in a page by view id to share, like, favorite, follow or the play toggle.
     * The play toggle applies only to unlocked episodes and otherwise opens the unlock dialog.
     */
    public EpisodeAdapter.OnEpisodeActionListener itemClickListener = new EpisodeAdapter.OnEpisodeActionListener() {
        @Override
        public void onEpisodeAction(View view, EpisodeAdapter.EpisodeViewHolder holder, final int position, EpisodeDetailModel episode) {
            if (view.getId() == R.id.y5) {
                shareEpisodePoster();
            } else if (view.getId() == R.id.H1) {
                toggleLike(episode, holder);
            } else if (view.getId() == R.id.q1) {
                toggleFavorite(episode, holder);
            } else if (view.getId() == R.id.L) {
                toggleFocus(episode, holder);
            } else if (view.getId() == R.id.X2) {
                if (episode.getUnlocked() == 1) {
                    // The checks run in order: playing pauses, paused resumes, completed replays,
                    // and any other state (idle, error, or the player sitting on another page)
                    // goes through playAtPosition, which reattaches the player to this page.
                    int playState = videoView.getCurrentPlayState();
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    } else if (playState == VideoView.STATE_PAUSED) {
                        videoView.resume();
                    } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED && !videoView.isPlaying()) {
                        videoView.replay(true);
                    } else {
                        playAtPosition(position, false);
                    }
                } else {
                    showUnlockEpisodeDialog(episode, position, false);
                }
            }
        }
    };


    /**
     * Shows the result of a purchase. type 1 is a single episode and type 2 is the whole drama;
     * payType 1 means success. On success with type 2, every episode is marked unlocked. With type
     * 1, only the first list item whose id matches is marked, together with the passed episode
     * object, which can be a different instance.
     */
    public final void showPaymentStatusDialog(EpisodeDetailModel episode, int type, int payType, int position, boolean autoPlay) {
        if (payType == 1 && !CommonUtils.isEmpty(episodes)) {
            for (EpisodeDetailModel defEpisode : episodes) {
                if (type == 2) {
                    defEpisode.setUnlocked(1);
                } else {
                    if (defEpisode.getEpisodeId() == episode.getEpisodeId()) {
                        episode.setUnlocked(1);
                        defEpisode.setUnlocked(1);
                        break;
                    }
                }
            }
        }
        // The listener's payType parameter shadows the method's payType. On confirm after a
        // success, featured 1 plays the position, and any other featured value reopens the
        // selector. A failure posts to_member_center and closes this screen.
        new XPopup.Builder(this).dismissOnTouchOutside(false)
                .navigationBarColor(CommonUtils.getColor(this, R.color.i))
                .isLightNavigationBar(true)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .isViewMode(false)
                .asCustom(new PaymentStatusPopup(this, episode, type, payType).setListener(new PaymentStatusPopup.PaymentListener() {
                    @Override
                    public void onConfirm(int featured, int payType) {
                        if (payType == 1) {
                            if (featured == 1) {
                                // The unlock-all paths pass -1, which this check skips.
                                if (position >= 0) {
                                    playAtPosition(position, autoPlay);
                                }
                            } else {
                                showEpisodeSelect();
                            }
                        } else {
                            EventBus.getDefault().post(new EventMessage("to_member_center"));
                            finish();
                        }
                    }
                }))
                .show();
    }

    /**
     * Attaches the player to the holder at pos and starts it. It does nothing when that holder is
     * not attached or the episode has no URL, and in that case currentIndex and the player are
     * also left alone.
     */
    public final void startPlay(int pos, boolean useOriginUrl) {
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = recyclerView.getChildAt(i);
            EpisodeAdapter.EpisodeViewHolder vh = (EpisodeAdapter.EpisodeViewHolder) itemView.getTag();
            if (vh.getLayoutPosition() == pos) {
                currentEpisode = episodes.get(pos);
                if (!TextUtils.isEmpty(currentEpisode.getUrl())) {
                    showTitleAndCount();
                    // Releasing and detaching first lets the same player instance move from the
                    // previous page to this one.
                    videoView.release();
                    DensityUtil.removeFromParent(videoView);

                    // The proxy URL is computed even when the original URL is used, so it can
                    // appear in the log line.
                    String proxyUrl = proxyCache.getProxyUrl(currentEpisode.getUrl());
                    if (useOriginUrl) {
                        videoView.setUrl(currentEpisode.getUrl());
                    } else {
                        videoView.setUrl(proxyUrl);
                    }
                    // Index 0 puts the video surface below the container's other children.
                    tikTokController.addControlComponent(vh.videoView, true);
                    vh.container.addView(videoView, 0);
                    // Set before start(), so the STATE_PLAYING callback reads the episode that was
                    // just attached.
                    currentIndex = pos;
                    videoView.start();
                    L.i("startPlay: " + "currentItem: " + binding.viewPager.getCurrentItem() + "position: " + pos + "  url: " + proxyUrl + "  defUrl: " + currentEpisode.getUrl());
                    break;
                }
            }
        }
    }

    /**
     * Toggles a favorite from the selector popup. The new flag comes from the server's returned
     * state, not from flipping the local value, and the count moves by one in that direction.
     */
    public final void collectEpisodeRequest(final EpisodeDetailModel episode) {
        Map<String, Object> params = new HashMap<>();
        params.put("episodeId", episode.getEpisodeId());
        ApiService.createIndexService()
                .toCollect(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this, false) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On failure the popup is refreshed with the unchanged model, so its view
                        // goes back to the stored state.
                        selectPopup.updateEpisodeModel(episode);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The response arrives as an untyped object. A Gson round trip through
                        // JSON turns it into DefStateModel.
                        Gson gson = new Gson();
                        DefStateModel stateModel = gson.fromJson(gson.toJson(o), DefStateModel.class);
                        episode.setIsFavorite(stateModel.getState());
                        long favorite = episode.getFavorite();
                        if (episode.getIsFavorite() == 1) {
                            episode.setFavorite(favorite + 1);
                        } else {
                            episode.setFavorite(favorite - 1);
                        }
                        selectPopup.updateEpisodeModel(episode);
                        // The values are copied to currentEpisode, and then the holder at
                        // currentIndex is redrawn from it.
                        currentEpisode.setIsFavorite(episode.getIsFavorite());
                        currentEpisode.setFavorite(episode.getFavorite());
                        binding.viewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                int childCount = recyclerView.getChildCount();
                                for (int i = 0; i < childCount; i++) {
                                    EpisodeAdapter.EpisodeViewHolder vh = (EpisodeAdapter.EpisodeViewHolder) recyclerView.getChildAt(i).getTag();
                                    int position = vh.getLayoutPosition();
                                    if (position == currentIndex) {
                                        vh.favoriteIcon.setImageResource(currentEpisode.getIsFavorite() == 1 ? R.mipmap.t : R.mipmap.u);
                                        // Counts above 10000 are shown in units of 万 (ten
                                        // thousand), truncated to one decimal. For example, 12345
                                        // shows as 1.2万 and 20000 shows as 2万 after trailing zeros
                                        // are stripped. Exactly 10000 shows as the plain number,
                                        // and zero or less shows the text label.
                                        if (currentEpisode.getFavorite() > 10000) {
                                            BigDecimal bd = new BigDecimal(currentEpisode.getFavorite()).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                                            vh.favoriteCount.setText(bd.stripTrailingZeros().toPlainString() + "万");
                                        } else if (currentEpisode.getFavorite() > 0) {
                                            vh.favoriteCount.setText(String.valueOf(currentEpisode.getFavorite()));
                                        } else {
                                            vh.favoriteCount.setText("收藏");
                                        }

                                        break;
                                    }
                                }
                            }
                        });

                        // Other screens receive the new state and count through the
                        // recommend_collect event.
                        Bundle bundle = new Bundle();
                        bundle.putLong("episodeId", episode.getEpisodeId());
                        bundle.putInt("isCollect", stateModel.getState());
                        bundle.putLong("favorite", episode.getFavorite());
                        EventBus.getDefault().post(new EventMessage(bundle, "recommend_collect"));
                    }
                });
    }

    /**
     * Toggles a favorite from the page button. It updates the given holder directly, and on
     * failure redraws the holder from the unchanged model so that any change already made to the
     * view is undone.
     */
    public final void toggleFavorite(EpisodeDetailModel episode, EpisodeAdapter.EpisodeViewHolder viewHolder) {
        Map<String, Object> params = new HashMap<>();
        params.put("episodeId", episode.getEpisodeId());
        ApiService.createIndexService()
                .toCollect(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onError(Throwable t) {
                        viewHolder.favoriteIcon.setImageResource(episode.getIsFavorite() == 1 ? R.mipmap.t : R.mipmap.u);
                        if (episode.getFavorite() > 10000) {
                            BigDecimal bd = new BigDecimal(episode.getFavorite()).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                            viewHolder.favoriteCount.setText(bd.stripTrailingZeros().toPlainString() + "万");
                        } else if (episode.getFavorite() > 0) {
                            viewHolder.favoriteCount.setText(String.valueOf(episode.getFavorite()));
                        } else {
                            viewHolder.favoriteCount.setText("收藏");
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The server's state decides the icon and the direction of the count
                        // change. Values are formatted with the same 万 rule as in
                        // collectEpisodeRequest.
                        Gson gson = new Gson();
                        DefStateModel stateModel = gson.fromJson(gson.toJson(o), DefStateModel.class);
                        episode.setIsFavorite(stateModel.getState());
                        viewHolder.favoriteIcon.setImageResource(episode.getIsFavorite() == 1 ? R.mipmap.t : R.mipmap.u);
                        long favorite = episode.getFavorite();
                        if (episode.getIsFavorite() == 1) {
                            episode.setFavorite(favorite + 1);
                        } else {
                            episode.setFavorite(favorite - 1);
                        }
                        if (episode.getFavorite() > 10000) {
                            BigDecimal bd = new BigDecimal(episode.getFavorite()).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                            viewHolder.favoriteCount.setText(bd.stripTrailingZeros().toPlainString() + "万");
                        } else if (episode.getFavorite() > 0) {
                            viewHolder.favoriteCount.setText(String.valueOf(episode.getFavorite()));
                        } else {
                            viewHolder.favoriteCount.setText("收藏");
                        }

                        Bundle bundle = new Bundle();
                        bundle.putLong("episodeId", episode.getEpisodeId());
                        bundle.putInt("isCollect", stateModel.getState());
                        bundle.putLong("favorite", episode.getFavorite());
                        EventBus.getDefault().post(new EventMessage(bundle, "recommend_collect"));
                    }
                });
    }

    /**
     * Toggles follow on the episode's account. The follow button is hidden when isFocusOn is 1 and
     * shown otherwise, and on failure it is redrawn from the stored flag.
     */
    public final void toggleFocus(EpisodeDetailModel episode, EpisodeAdapter.EpisodeViewHolder viewHolder) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", episode.getAccountId());
        ApiService.createIndexService()
                .toFocusOn(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onError(Throwable t) {
                        viewHolder.followButton.setVisibility(episode.getIsFocusOn() == 1 ? View.INVISIBLE : View.VISIBLE);
                    }

                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        DefStateModel stateModel = gson.fromJson(gson.toJson(o), DefStateModel.class);
                        episode.setIsFocusOn(stateModel.getState());
                        viewHolder.followButton.setVisibility(episode.getIsFocusOn() == 1 ? View.INVISIBLE : View.VISIBLE);

                        Bundle bundle = new Bundle();
                        bundle.putLong("accountId", episode.getAccountId());
                        bundle.putInt("isFocus", stateModel.getState());
                        // Other screens receive the account id and new follow state through the
                        // recommend_focus event.
                        EventBus.getDefault().post(new EventMessage(bundle, "recommend_focus"));
                    }
                });
    }

    /**
     * Toggles like on an episode with the same pattern as toggleFavorite: the server state sets
     * the flag, the count moves by one, and large counts are shown in 万.
     */
    public final void toggleLike(EpisodeDetailModel episode, EpisodeAdapter.EpisodeViewHolder viewHolder) {
        Map<String, Object> params = new HashMap<>();
        params.put("episodeId", episode.getEpisodeId());
        ApiService.createIndexService()
                .toLike(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onError(Throwable t) {
                        viewHolder.likeIcon.setImageResource(episode.getIsLike() == 1 ? R.mipmap.R : R.mipmap.S);
                        if (episode.getLikes() > 10000) {
                            BigDecimal bd = new BigDecimal(episode.getLikes()).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                            viewHolder.likeCount.setText(bd.stripTrailingZeros().toPlainString() + "万");
                        } else if (episode.getLikes() > 0) {
                            viewHolder.likeCount.setText(String.valueOf(episode.getLikes()));
                        } else {
                            viewHolder.likeCount.setText("喜欢");
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        DefStateModel stateModel = gson.fromJson(gson.toJson(o), DefStateModel.class);
                        episode.setIsLike(stateModel.getState());
                        viewHolder.likeIcon.setImageResource(episode.getIsLike() == 1 ? R.mipmap.R : R.mipmap.S);
                        long likes = episode.getLikes();
                        if (episode.getIsLike() == 1) {
                            episode.setLikes(likes + 1);
                        } else {
                            episode.setLikes(likes - 1);
                        }
                        if (episode.getLikes() > 10000) {
                            BigDecimal bd = new BigDecimal(episode.getLikes()).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                            viewHolder.likeCount.setText(bd.stripTrailingZeros().toPlainString() + "万");
                        } else if (episode.getLikes() > 0) {
                            viewHolder.likeCount.setText(String.valueOf(episode.getLikes()));
                        } else {
                            viewHolder.likeCount.setText("喜欢");
                        }
                        Bundle bundle = new Bundle();
                        bundle.putLong("episodeId", episode.getEpisodeId());
                        bundle.putInt("isLike", stateModel.getState());
                        bundle.putLong("likes", episode.getLikes());
                        // Other screens receive the new like state and count through the
                        // recommend_like event.
                        EventBus.getDefault().post(new EventMessage(bundle, "recommend_like"));
                    }
                });
    }

    /**
     * Shows a loading indicator and loads a reward video ad. The loading indicator is hidden on
     * load success, load error, ad show and video error. Only onReward unlocks, passing the ad id
     * to unlockByAd with the result dialog turned off, so a successful unlock plays the episode
     * straight away.
     */
    public final void showRewardAdDialog(final EpisodeDetailModel episode, final int position, boolean autoPlay) {
        showLoading(false);
        Ads.loadRewardVideoAd(this, "YOUR_REWARD_AD_PLACEMENT_ID", new RewardVideoListener() {
            @Override
            public void onReward(String adId) {
                EpisodePlayActivity.this.hideLoading();
                unlockByAd(episode, adId, position, autoPlay, false);
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onAdClose(String adSource) {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError(String errorMsg, int code) {
                EpisodePlayActivity.this.hideLoading();
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onAdBarClick() {

            }

            @Override
            public void onAdShow() {
                EpisodePlayActivity.this.hideLoading();
            }

            @Override
            public void onLoadSuccess() {
                EpisodePlayActivity.this.hideLoading();
            }

            @Override
            public void onLoadError(String errorMsg, int code) {
                EpisodePlayActivity.this.hideLoading();
            }
        });
    }


    /**
     * Offers two ways to unlock one episode, and both require login. onCancel opens
     * UnlockInfoPopup in single-episode mode, and onPlay opens the reward ad. Without login,
     * either choice only opens the login screen.
     */
    public final void showUnlockEpisodeDialog(final EpisodeDetailModel episode, final int position, final boolean autoPlay) {
        new XPopup.Builder(this).dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .navigationBarColor(CommonUtils.getColor(this, R.color.a))
                .isLightNavigationBar(false)
                .enableDrag(true)
                .popupAnimation(PopupAnimation.ScrollAlphaFromBottom)
                .asCustom(new UnlockEpisodePopup(this).setListener(new UnlockEpisodePopup.UnlockListener() {
                    @Override
                    public void onCancel() {
                        if (UserManager.getInstance().isLogin()) {
                            showUnlockInfo(episode, 1, position, autoPlay);
                        } else {
                            openActivity(LoginActivity.class); // 跳转到登录
                        }
                    }

                    @Override
                    public void onPlay() {
                        if (UserManager.getInstance().isLogin()) {
                            showRewardAdDialog(episode, position, autoPlay);
                        } else {
                            openActivity(LoginActivity.class); // 跳转到登录
                        }
                    }
                })).show();
    }

    /**
     * Shows unlock details. type 1 is reached from the single-episode dialog, and type 2 from
     * loadUnlockAllInfo with position -1. onCancel posts to_member_center and closes the screen.
     */
    public final void showUnlockInfo(EpisodeDetailModel episode, int type, final int position, final boolean autoPlay) {
        new XPopup.Builder(this).dismissOnTouchOutside(false)
                .navigationBarColor(CommonUtils.getColor(this, R.color.i))
                .isLightNavigationBar(true)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .isViewMode(false)
                .asCustom(new UnlockInfoPopup(this, episode, type).setListener(new UnlockInfoPopup.UnlockInfoListener() {
                    @Override
                    public void onCancel() {
                        EventBus.getDefault().post(new EventMessage("to_member_center"));
                        EpisodePlayActivity.this.finish();
                    }

                    @Override
                    public void onConfirm(EpisodeDetailModel unlockEpisode, int unlockType) {
                        if (unlockType == 1) {
                            // An empty adId leaves the adId parameter out of the request, and
                            // passing true routes the outcome through the payment status dialog.
                            unlockOneEpisode(unlockEpisode, "", position, autoPlay, true);
                        } else {
                            unlockAllEpisodesRequest(unlockEpisode);
                        }
                    }
                }))
                .show();
    }

    /**
     * Asks the server to unlock one episode against a watched ad. When showPaymentStatusDialog is
     * false, a failure only gets the observer's default handling, and a success marks the episode
     * unlocked and plays it directly.
     */
    public final void unlockByAd(final EpisodeDetailModel episode, String adId, final int position, final boolean autoPlay, final boolean showPaymentStatusDialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("episodeId", episode.getEpisodeId());
        params.put("adId", adId);
        ApiService.createIndexService()
                .unlockAdsEpisode(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this, false) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (showPaymentStatusDialog) {
                            showPaymentStatusDialog(episode, 1, 0, position, autoPlay);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        if (showPaymentStatusDialog) {
                            showPaymentStatusDialog(episode, 1, 1, position, autoPlay);
                        } else {
                            // The list is searched by id so that both the passed object and the
                            // list item carry the unlocked flag that the pager and click paths
                            // check.
                            if (!CommonUtils.isEmpty(episodes)) {
                                for (EpisodeDetailModel defEpisode : episodes) {
                                    if (defEpisode.getEpisodeId() == episode.getEpisodeId()) {
                                        episode.setUnlocked(1);
                                        defEpisode.setUnlocked(1);
                                        break;
                                    }
                                }
                                // A negative position means no page is tied to this unlock, so
                                // nothing plays.
                                if (position >= 0) {
                                    playAtPosition(position, autoPlay);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Requests unlock of every episode of the drama. Both outcomes show the type 2 result dialog
     * with position -1, so confirming never plays a page directly.
     */
    public final void unlockAllEpisodesRequest(final EpisodeDetailModel episode) {
        Map<String, Object> params = new HashMap<>();
        params.put("dramaId", episode.getDramaId());
        ApiService.createIndexService()
                .unlockAllEpisode(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this, false) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showPaymentStatusDialog(episode, 2, 0, -1, false);
                    }

                    @Override
                    public void onNext(Object o) {
                        showPaymentStatusDialog(episode, 2, 1, -1, false);
                    }
                });
    }


    /**
     * Fetches the price for unlocking the whole drama and stores it on the episode before
     * UnlockInfoPopup reads it. A failure only gets the observer's default handling.
     */
    public final void loadUnlockAllInfo(final EpisodeDetailModel episode) {
        Map<String, Object> params = new HashMap<>();
        params.put("dramaId", episode.getDramaId());
        ApiService.createIndexService()
                .unlockAllInfo(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this, false) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        EpisodeDetailModel detailModel = gson.fromJson(gson.toJson((o)), EpisodeDetailModel.class);
                        episode.setTotalPrice(detailModel.getTotalPrice());
                        showUnlockInfo(episode, 2, -1, false);
                    }
                });
    }


    /**
     * Requests unlock of one episode, adding adId only when it is non-empty. The
     * showPaymentStatusDialog flag decides whether the outcome goes through the result dialog or
     * straight to playback.
     */
    public final void unlockOneEpisode(final EpisodeDetailModel episode, final String adId, int position, final boolean autoPlay, final boolean showPaymentStatusDialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("episodeId", episode.getEpisodeId());
        if (!TextUtils.isEmpty(adId)) {
            params.put("adId", adId);
        }
        ApiService.createIndexService()
                .unlockOneEpisode(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this, false) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (showPaymentStatusDialog) {
                            showPaymentStatusDialog(episode, 1, 0, position, autoPlay);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        if (showPaymentStatusDialog) {
                            showPaymentStatusDialog(episode, 1, 1, position, autoPlay);
                        } else {
                            if (!CommonUtils.isEmpty(episodes)) {
                                for (EpisodeDetailModel defEpisode : episodes) {
                                    if (defEpisode.getEpisodeId() == episode.getEpisodeId()) {
                                        episode.setUnlocked(1);
                                        defEpisode.setUnlocked(1);
                                        break;
                                    }
                                }
                                if (position >= 0) {
                                    playAtPosition(position, autoPlay);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Releases the player, removes the pending 5-second message, and clears the video cache
     * through VideoCacheManager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
        handler.removeMessages(1);
        VideoCacheManager.clearAllCache(this);
    }

    /**
     * Handles a new open request while this screen exists. When the list for the same drama is
     * already loaded, it jumps to the requested episode in place. Otherwise it clears the toolbar
     * texts and reloads with the new ids.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            dramaId = bundle.getLong("dramaId");
            bundle.getString("frontCover");
            episodeId = bundle.getLong("episodeId");
            // The current playback stops before either branch, so the old episode never keeps
            // playing while the new one is chosen.
            videoView.release();
            DensityUtil.removeFromParent(videoView);

            // Requires a loaded list, the same drama id, and a playable current episode. Any other
            // case falls back to a full reload.
            if (loadState == 1 && currentEpisode.getDramaId() == dramaId && !TextUtils.isEmpty(currentEpisode.getUrl())) {
                int position = 0;
                if (!CommonUtils.isEmpty(episodes)) {
                    // The first episode whose id matches gives the position. If none matches, the
                    // position stays 0.
                    for (int i = 0; i < episodes.size(); i++) {
                        if (episodes.get(i).getEpisodeId() == episodeId) {
                            currentEpisode = episodes.get(i);
                            position = i;
                            break;
                        }
                    }
                }
                currentIndex = position;
                binding.viewPager.setCurrentItem(position, false);
                if (currentEpisode.getUnlocked() == 1) {
                    playAtPosition(position, false);
                } else {
                    showUnlockEpisodeDialog(episodes.get(position), position, false);
                }
            } else {
                // 请求剧集数据
                loadState = 0;
                binding.rightText.setText("");
                binding.leftText.setText("");
                loadEpisodes();
            }
        }
    }

    /**
     * resumed is cleared before pause, so a start already posted that reaches playing is paused
     * again by the state listener.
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
     * Sets up the toolbar, the player and the data from the intent. initPlayer and proxyCache are
     * prepared before initPager because the pager's callbacks and its first startPlay use both.
     * Without extras, the pager is never set up.
     */
    @Override
    public void initView() {
        setLightStatusBar(true);
        binding.includedBar.backButton.setImageResource(R.mipmap.H0);
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dp2px(this, 5))
                .setPressedSolidColor(CommonUtils.getColor(this, R.color.h), CommonUtils.getColor(this, R.color.g))
                .build();
        binding.includedBar.backButton.setBackground(drawable);
        initClickListeners();
        initPlayer();
        proxyCache = ProxyCacheManager.getInstance(this);
        episodes = new ArrayList<>();
        final Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            currentEpisode = (EpisodeDetailModel) bundle.getSerializable("episode");
            dramaId = bundle.getLong("dramaId");
            second = bundle.getLong("second");
            String frontCover = bundle.getString("frontCover");
            episodeId = bundle.getLong("episodeId");
            // A full episode from the intent supplies the drama id and fills the toolbar at once.
            // Otherwise a placeholder built from the ids and cover stands in until loadEpisodes
            // replaces it.
            if (null != currentEpisode) {
                dramaId = currentEpisode.getDramaId();
                showTitleAndCount();
            } else {
                currentEpisode = new EpisodeDetailModel(dramaId, episodeId, frontCover);
            }
            // Seeding one item gives the pager a page to show before the list request returns.
            episodes.add(currentEpisode);
            initPager();
        }
    }

    /**
     * Scrolls to index and then starts it. currentIndex is set first so that onPageSelected skips
     * this change. autoPlay chooses a smooth scroll, and startPlay is posted so it runs after the
     * pager has handled setCurrentItem.
     */
    public final void playAtPosition(final int index, boolean autoPlay) {
        currentIndex = index;
        binding.viewPager.setCurrentItem(index, autoPlay);
        binding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                startPlay(index, false);
            }
        });
    }


    /**
     * Loads every episode of dramaId. The current page shows a loading state during the request. A
     * failure sets loadState to 2 so that a toolbar tap retries, and a success replaces the list
     * and starts or gates playback.
     */
    public final void loadEpisodes() {
        refreshPlayingItem(currentIndex, true, true);
        Map<String, Object> params = new HashMap<>();
        params.put("dramaId", dramaId);
        ApiService.createIndexService()
                .getEpisodeDetailsALL(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        refreshPlayingItem(currentIndex, true, false);
                        loadState = 2;
                    }

                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        List<EpisodeDetailModel> data = gson.fromJson(gson.toJson((o)), new TypeToken<List<EpisodeDetailModel>>() {
                        }.getType());
                        // loadState becomes 1 even for an empty result. In that case the list and
                        // the page's loading indicator are left as they were.
                        loadState = 1;
                        if (!CommonUtils.isEmpty(data)) {
                            int currentPosition = 0;
                            // With episodeId 57 at index 3, currentPosition becomes 3. With
                            // episodeId 0, the first episode is used.
                            if (episodeId != 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    if (data.get(i).getEpisodeId() == episodeId) {
                                        currentEpisode = data.get(i);
                                        currentPosition = i;
                                        break;
                                    }
                                }
                            } else {
                                currentEpisode = data.get(0);
                            }
                            // The adapter takes the new list reference too, so pager positions and
                            // list indices stay aligned.
                            episodes = data;
                            episodeAdapter.setEpisodes(episodes);
                            showTitleAndCount();
                            currentIndex = currentPosition;
                            binding.viewPager.setCurrentItem(currentIndex, false);
                            final int finaCurrentPosition = currentPosition;
                            // An unlocked episode plays at its position. A locked one opens the
                            // unlock dialog without autoPlay.
                            if (currentEpisode.getUnlocked() == 1) {
                                playAtPosition(finaCurrentPosition, false);
                            } else {
                                showUnlockEpisodeDialog(episodes.get(finaCurrentPosition), finaCurrentPosition, false);
                            }
                            refreshPlayingItem(currentIndex, true, false);
                        }
                    }
                });
    }


    /**
     * Shares a poster chosen at random from the configured poster list. Glide loads the poster as
     * a bitmap, and it is saved to a content Uri and offered through a share chooser. If saving
     * returns null, the configured download text is shared instead, when there is one.
     */
    public final void shareEpisodePoster() {
        if (CommonUtils.isEmpty(UserManager.getInstance().getConfig().getPosterList())) return;
        showLoading(false);
        // 选取一个图片
        List<String> shareImgs = UserManager.getInstance().getConfig().getPosterList();
        Random random = new Random();
        // An empty poster list was turned away above: Random.nextInt throws for a bound of zero.
        int index = random.nextInt(shareImgs.size());
        if (index > shareImgs.size()) {
            index = 0;
        }
        String imgUrl = shareImgs.get(index);

        // An empty URL at the chosen index only hides the loading indicator.
        if (!TextUtils.isEmpty(imgUrl)) {
            com.bumptech.glide.Glide.with(this)
                    .asBitmap()
                    .load(imgUrl)
                    .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            EpisodePlayActivity.this.hideLoading();
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            EpisodePlayActivity.this.hideLoading();
                            // CommonUtils.saveBitmap returns the Uri that is shared, and a null
                            // result switches to the text share.
                            Uri uri = CommonUtils.saveBitmap(resource, EpisodePlayActivity.this);
                            if (uri != null) {
                                Intent share_intent = new Intent();
                                share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
                                share_intent.setType("image/jpeg");//设置分享内容的类型
                                share_intent.putExtra(Intent.EXTRA_STREAM, uri);
                                // The read grant lets the receiving app open the content Uri.
                                share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                share_intent = Intent.createChooser(share_intent, getString(R.string.K));
                                startActivity(share_intent);
                            } else {
                                // The fallback text share is skipped silently when no download
                                // text is configured.
                                String androidDownload = UserManager.getInstance().getConfig().getAndroidDownload();
                                if (!TextUtils.isEmpty(androidDownload)) {
                                    Intent txtIntent = new Intent(Intent.ACTION_SEND);
                                    txtIntent.setType("text/plain");
                                    txtIntent.putExtra(Intent.EXTRA_TEXT, androidDownload);
                                    txtIntent = Intent.createChooser(txtIntent, getString(R.string.K));
                                    startActivity(txtIntent);
                                }
                            }
                        }
                    });

        } else {
            hideLoading();
        }

    }


}
