/*
 * Splash screen that waits for two separate conditions before leaving: the splash animation or ad
 * has finished, and a base URL has been configured. Each condition sets its own flag to 1 and then
 * calls proceedToMain. That method acts only when both flags are 1, so whichever condition arrives
 * last triggers navigation. The ad callbacks share the UserManager splash state. The first error,
 * timeout or dismiss sets it to 3 and proceeds, and any later callback that sees 3 just finishes.
 * Navigation opens MainActivity directly if the privacy policy was accepted before; otherwise it
 * first shows PrivacyDialog.
 */
package com.callevex.skit.login;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fn.adsdk.common.listener.SplashEyeAd;
import com.fn.adsdk.common.listener.SplashListener;
import com.callevex.common.base.BaseActivity;
import com.callevex.common.util.SpUtils;
import com.callevex.skit.R;
import com.callevex.skit.main.MainActivity;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import app.ui.binding.BannerBinding;

import dialog.PrivacyDialog;

import user.UserManager;

public class SplashActivity extends BaseActivity<BannerBinding> implements SplashListener {

    /**
     * Set to 1 by GIF load failure, by the end of the GIF plus a one-second delay, or by an ad
     * error, timeout or dismiss.
     */
    public int adFinished = 0;     // 广告是否播放完成（0=未完成，1=已完成）
    /**
     * Set only in initBaseUrl. If the stored base URL is empty, it stays 0 and proceedToMain never
     * navigates.
     */
    public int urlReady = 0;       // baseUrl 是否已配置（0=未配置，1=已配置）

    @Override
    public BannerBinding createBinding(LayoutInflater inflater) {
        return BannerBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        setStatusBarDark(false);
        SpUtils.getBoolean(this, "SPLASH_ACTIVITY", false);

        // Runs before the GIF starts loading, so with a stored URL, urlReady is already 1 when
        // adFinished changes.
        initBaseUrl();

        binding.bannerContainer.setVisibility(View.GONE);
        binding.badgeContainer.setVisibility(View.GONE);

        setStatusBarDark(false);
        binding.icon.setVisibility(View.VISIBLE);

        // Sets the state to 2 so the first ad callback, which sees a value other than 3, proceeds
        // instead of finishing.
        UserManager.getInstance().setSplashState(2);

        // 加载启动图动画
        Glide.with(this)
                .asGif()
                .load(R.drawable.splash_anim)
                .override(750, 1334)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // A failed load counts as finished, so startup is not blocked by a missing
                        // animation.
                        adFinished = 1;
                        proceedToMain();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Playing once is what lets onAnimationEnd fire; a looping GIF would never
                        // end.
                        resource.setLoopCount(1);
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                super.onAnimationEnd(drawable);
                                // Waits 1000 ms after the last frame before marking the splash
                                // finished.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        adFinished = 1;
                                        proceedToMain();
                                    }
                                }, 1000);
                            }
                        });
                        // Returning false lets Glide put the drawable into the icon view as usual.
                        return false;
                    }
                })
                .into(binding.icon);
    }

    /**
     * 初始化 baseUrl
     */
    public final void initBaseUrl() {
        String baseUrl = UserManager.getInstance().getBaseUrl();
        RetrofitUrlManager retrofitUrlManager = RetrofitUrlManager.getInstance();
        if (!TextUtils.isEmpty(baseUrl)) {
            // Points Retrofit requests at the stored base URL globally before any screen after the
            // splash makes calls.
            retrofitUrlManager.startAdvancedModel(baseUrl);
            retrofitUrlManager.setGlobalDomain(baseUrl);
            urlReady = 1;
            // Every flag setter calls proceedToMain, so the order in which the two conditions
            // complete does not matter.
            proceedToMain();
        }
    }

    @Override
    public void onLoadSuccess() {
    }

    @Override
    public void onLoadError(String s, int i) {
        String str = "加载失败,错误码:" + i + ";错误信息:" + s;
        // 广告加载失败了也算完成
        if (UserManager.getInstance().getSplashState() == 3) {
            // The state is already 3, meaning an earlier callback has already moved on, so this
            // one only closes the screen.
            finish();
        } else {
            // Marks the state first, so a second callback takes the finish branch instead of
            // navigating twice.
            UserManager.getInstance().setSplashState(3);
            adFinished = 1;
            proceedToMain();
        }
    }

    @Override
    public void onLoadTimeout() {
        // 广告超时了也算完成
        if (UserManager.getInstance().getSplashState() == 3) {
            finish();
        } else {
            UserManager.getInstance().setSplashState(3);
            adFinished = 1;
            proceedToMain();
        }
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdDismiss(SplashEyeAd splashEyeAd) {
        // Same handling as the error and timeout callbacks: the first of the three proceeds and
        // any later one finishes.
        if (UserManager.getInstance().getSplashState() == 3) {
            finish();
        } else {
            UserManager.getInstance().setSplashState(3);
            adFinished = 1;
            proceedToMain();
        }
    }

    @Override
    public void onAdClicked() {
    }

    /**
     * 统一处理：只有广告和 baseUrl 都配置完成后才跳转
     */
    public final void proceedToMain() {
        // Both flags are required. For example, adFinished=1 with urlReady=0 does nothing, and the
        // call that later sets urlReady triggers navigation.
        if (adFinished == 1 && urlReady == 1) {
            // The flag is saved by onAgree, so the dialog appears only until the user accepts
            // once.
            boolean isReadPolicy = SpUtils.getBoolean(this, "isReadPolicy", false);
            if (isReadPolicy) {
                openActivity(MainActivity.class);
                finish();
            } else {
                // 没有点同意，弹隐私政策弹框
                PrivacyDialog dialog = new PrivacyDialog(this);
                dialog.build().setListener(new PrivacyDialog.OnPolicyListener() {
                    @Override
                    public void onAgree() {
                        SpUtils.putBoolean(SplashActivity.this, "isReadPolicy", true);
                        openActivity(MainActivity.class);
                        finish();
                    }

                    @Override
                    public void onDisagree() {
                        // Declining closes the splash without opening MainActivity.
                        finish();
                    }
                }).showDialog();
            }
        }
    }
}
