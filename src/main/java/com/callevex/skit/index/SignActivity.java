/*
 * Runs a daily sign-in screen with a horizontal strip of check-in records, a vertical task list,
 * and balance and tip texts, all filled from one sign-info request. loadSignInfo is the single
 * refresh path. It runs on create, on pull-to-refresh, after a successful sign-in and after a
 * reward is reported. Tapping the sign-in icon posts a sign request, marks the cached user as
 * checked in and broadcasts "check_sign". Tasks can jump to the video tab, play a reward video
 * whose reward is sent to the server, or share a random poster through a FileProvider URI in a
 * chooser started by shareLauncher.
 */
package com.callevex.skit.index;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.fn.adsdk.common.listener.RewardVideoListener;
import com.fn.adsdk.parallel.Ads;
import com.google.gson.Gson;
import com.noober.background.drawable.DrawableCreator;
import com.callevex.common.base.BaseActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.DensityUtil;
import com.callevex.common.util.ToastUtil;
import com.callevex.skit.R;
import com.callevex.skit.bean.TaskDetailModel;
import com.callevex.skit.bean.TaskInfoModel;
import com.callevex.skit.widget.CenterLayoutManager;

import com.chad.library.adapter4.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import event.EventMessage;

import com.bumptech.glide.request.transition.Transition;

import app.adapter.SignInAdapter;
import app.adapter.TaskAdapter;
import app.ui.binding.ListPageBinding2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.network.LoadingObserver;

import com.trello.rxlifecycle2.android.ActivityEvent;

import user.UserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Implements OnRefreshListener so the screen's refresh layout can call onRefresh directly. Both
 * adapters are null until initView assigns them.
 */
public class SignActivity extends BaseActivity<ListPageBinding2>
        implements OnRefreshListener {
    /**
     * Both adapters are filled only by loadSignInfo's onNext, which replaces their lists on every
     * successful load.
     */
    private SignInAdapter signRecordAdapter;
    private TaskAdapter taskAdapter;

    // 创建 ActivityResultLauncher
    private final ActivityResultLauncher<Intent> shareLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // RESULT_OK reads the extras the target returned. Codes 1, 2 and 3 show a
                    // success, cancel or failure toast. Any other code, such as RESULT_CANCELED,
                    // does nothing.
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            String sharedText = data.getStringExtra(Intent.EXTRA_TEXT);
                            Uri sharedImageUri = data.getParcelableExtra(Intent.EXTRA_STREAM);
                            if (sharedImageUri != null) {
                                // A read failure is only printed, so the callback never throws
                                // back into the activity.
                                try {
                                    Bitmap sharedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), sharedImageUri);
                                    String message = "Shared image Uri: " + sharedImageUri.toString();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }else if (result.getResultCode() == 1) {
                        ToastUtil.show(SignActivity.this, "成功");
                    }else if (result.getResultCode() == 2) {
                        ToastUtil.show(SignActivity.this, "取消");
                    } else if (result.getResultCode() == 3) {
                        ToastUtil.show(SignActivity.this, "失败");
                    }
                }
            }
    );



    @Override
    public ListPageBinding2 createBinding(LayoutInflater inflater) {
        return ListPageBinding2.inflate(inflater);
    }

    /**
     * The sign-in icon is disabled by loadSignInfo once todayCheckIn is 1, so after info has
     * loaded this click only fires while today is unsigned.
     */
    private void bindClickListeners() {
        binding.includedBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              SignActivity.this.finish();
            }
        });

        binding.signInIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               SignActivity.this.requestSignIn();
            }
        });
    }

    /**
     * bindUntilEvent(DESTROY) drops the subscription when the activity is destroyed, so a late
     * response never touches a dead view. The response body is ignored; only success matters.
     */
    private void requestSignIn() {
        ApiService.createIndexService().toSign()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver<Object>(this, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object data) {
                        // The cached user is updated first, so anything that reads UserManager
                        // sees the check-in. The event then lets other screens react, and the
                        // reload switches the icon to its signed, disabled state.
                        UserManager.getInstance().getUser().setTodayCheckIn(1);
                        EventBus.getDefault().post(new EventMessage("check_sign"));
                        SignActivity.this.loadSignInfo();
                    }
                });
    }

    /**
     * The adId is added only when non-empty, so a null or "" id sends an empty map. On success the
     * page reloads so the balance and task states show the reward. On error nothing is reloaded.
     */
    private void submitAdReward(String adId) {
        Map<String ,Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(adId)){
            map.put("adId",adId);
        }
        ApiService.createIndexService().watchAds(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver<Object>(this, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object data) {
                        SignActivity.this.loadSignInfo();
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadSignInfo();
    }

    @Override
    public void initView() {
        // The whole page comes from one request, so there is nothing to page in.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this);
        setLightStatusBar(true);
        bindClickListeners();
        binding.includedBar.backButton.setImageResource(R.mipmap.ic_back);
        binding.includedBar.titleText.setText("签到");
        binding.includedBar.titleText.setTextColor(CommonUtils.getColor(this, R.color.title_text));
        // Gives the back button 5dp rounded corners, with the pressed color while touched and the
        // page background otherwise.
        Drawable bgDrawable = new DrawableCreator.Builder().
                setCornersRadius(DensityUtil.dp2px(this,5))
                .setPressedSolidColor(CommonUtils.getColor(this, R.color.pressed_background), CommonUtils.getColor(this, R.color.page_background))
                .build();
        binding.includedBar.backButton.setBackground(bgDrawable);

        // A horizontal CenterLayoutManager lays the check-in records out in one scrolling row.
        LinearLayoutManager layoutManager = new CenterLayoutManager(SignActivity.this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.signRecordList.setLayoutManager(layoutManager);
        signRecordAdapter = new SignInAdapter();
        binding.signRecordList.setAdapter(signRecordAdapter);

        binding.taskList.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new TaskAdapter();
        binding.taskList.setAdapter(taskAdapter);
        // Clicks count only on the v3 view. Task type 1 jumps to the video tab and closes
        // this screen, 2 plays a reward video, 3 shares a poster, and any other type does nothing.
        taskAdapter.setListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                if (item instanceof TaskInfoModel) {
                    TaskInfoModel model = (TaskInfoModel) item;
                    if (view.getId() == R.id.v3) {
                        if (model.getType() == 1) {
                            EventBus.getDefault().post(new EventMessage("to_video"));
                            SignActivity.this.finish();
                        } else if (model.getType() == 2) {
                            // The loading view is shown before the ad loads. Load success, load
                            // error, show, video error and reward each hide it, so hideLoading can
                            // run several times for one ad, for example on load success, then on
                            // show, then on reward.
                            SignActivity.this.showLoading(false);
                            Ads.loadRewardVideoAd(SignActivity.this, "YOUR_REWARD_AD_ID", new RewardVideoListener() {
                                @Override
                                public void onReward(String adId) {
                                    SignActivity.this.hideLoading();
                                    SignActivity.this.submitAdReward(adId);
                                }

                                @Override
                                public void onVideoError(String msg, int code) {
                                    SignActivity.this.hideLoading();
                                    ToastUtil.show(SignActivity.this, "广告播放失败,请重新观看");
                                }

                                @Override
                                public void onAdClose(String adSource) {
                                }

                                @Override
                                public void onAdShow() {
                                    SignActivity.this.hideLoading();
                                }

                                @Override
                                public void onAdBarClick() {
                                }

                                @Override
                                public void onVideoComplete() {
                                }

                                @Override
                                public void onVideoCached() {
                                }

                                @Override
                                public void onLoadError(String msg, int code) {
                                    ToastUtil.show(SignActivity.this, "广告播放失败,请重新观看");
                                    SignActivity.this.hideLoading();
                                }

                                @Override
                                public void onLoadSuccess() {
                                    SignActivity.this.hideLoading();
                                }

                                @Override
                                public void onSkippedVideo() {
                                }
                            });
                        } else if (model.getType() == 3) {
                            SignActivity.this.sharePoster();
                        }
                    }
                }
            }
        });
        // Called last because its onNext submits to both adapters, which exist only after the
        // lines above.
        loadSignInfo();
    }

    /**
     * Exits before showing the loading view when the poster list is null or empty. Otherwise it
     * picks a random poster URL; an empty URL just hides the loading view again. Glide decodes the
     * poster to a Bitmap, which is written to the cache and shared as an image. If saving fails,
     * the configured download link is shared as text instead, and if that is empty nothing is
     * shared. A failed image load only hides the loading view.
     */
    private void sharePoster() {
        if (CommonUtils.isEmpty(UserManager.getInstance().getConfig().getPosterList())) return;
        showLoading(false);
        List<String> imageUrls = UserManager.getInstance().getConfig().getPosterList();
        Random random = new Random();
        // nextInt needs a positive bound, so an empty poster list was turned away above. For 4
        // posters the index is 0 to 3.
        int randomIndex = random.nextInt(imageUrls.size());
        if (randomIndex > imageUrls.size()) {
            randomIndex = 0;
        }
        String  imgUrl = imageUrls.get(randomIndex);
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this)
                    .asBitmap()
                    .load(imgUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            SignActivity.this.hideLoading();
                            // A null URI means the JPEG could not be written, which selects the
                            // text fallback below.
                            Uri uri = saveBitmapToUri(resource);
                            if (uri != null) {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("image/jpeg");
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                // Without this grant the receiving app could not open the content
                                // URI.
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // The chooser lets the user pick a target. Launching it through
                                // shareLauncher routes the result to the callback registered at
                                // the top of the class.
                                Intent chooser = Intent.createChooser(shareIntent, getString(R.string.share_to));
                                shareLauncher.launch(chooser);

                            } else {
                                String url = UserManager.getInstance().getConfig().getAndroidDownload();
                                if (!TextUtils.isEmpty(url)) {
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                                    Intent chooser = Intent.createChooser(shareIntent, getString(R.string.share_to));
                                    shareLauncher.launch(chooser);
                                }
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            SignActivity.this.hideLoading();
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
     * The millisecond prefix gives each share its own file, for example 123shared_image.jpg, so an
     * earlier poster still being read is not overwritten. The authority must match a FileProvider
     * declared for this package whose paths cover the external cache directory. The stream is
     * closed on both paths. An IOException returns null, which sharePoster treats as a failed
     * save.
     */
    public Uri saveBitmapToUri(Bitmap bitmap) {
        long currentTimeMillis = System.currentTimeMillis();
        File picPath = new File(getExternalCacheDir(), currentTimeMillis + "shared_image.jpg");
        try (FileOutputStream stream = new FileOutputStream(picPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", picPath);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The service returns untyped data, so the body is serialized back to JSON and parsed into
     * TaskDetailModel. Both outcomes call finishRefresh so a pull-to-refresh ends.
     */
    private void loadSignInfo() {
        ApiService.createIndexService().getSignInfo()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver<Object>(this, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        binding.refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(Object data) {
                        binding.refreshLayout.finishRefresh();
                        Gson gson = new Gson();
                        String json = gson.toJson(data);
                        TaskDetailModel model = gson.fromJson(json, TaskDetailModel.class);
                        // A todayCheckIn of 1 shows the signed icon and disables taps; any other
                        // value shows the sign icon and allows signing.
                        binding.signInIcon.setImageResource(model.getTodayCheckIn() == 1 ? R.mipmap.ic_signed : R.mipmap.ic_sign);
                        binding.signInIcon.setEnabled(model.getTodayCheckIn() == 1 ? false : true);
                        // Appending "" makes the count a String, so setText shows it as text
                        // rather than looking it up as a resource ID.
                        binding.footerText.setText(model.getContinuousCheckIn() + "");
                        binding.actionText.setText(model.getCheckInTip());
                        binding.titleText.setText("当前余额:" + model.getBalance());
                        binding.subtitleText.setText(model.getTip());
                        signRecordAdapter.submitList(model.getCheckInRecord());
                        taskAdapter.submitList(model.getTaskList());
                    }
                });
    }

}
