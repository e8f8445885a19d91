/*
 * Runs the user profile screen: it shows avatar, nickname, VIP state and balances, and wires a set
 * of rows that open other screens, many of them sending logged-out users to LoginActivity instead.
 * Profile data comes from the user service in loadUserInfo, is stored in UserManager and is then
 * drawn by bindUserInfo, which switches every view between a logged-in and a logged-out layout.
 * Pull-to-refresh, onRetry and the "refresh_user" event all re-enter that path. Nickname edits go
 * through updateNick, while a picked avatar is first sent by uploadAvatar, whose returned URL is
 * then saved through updateNick. initView registers the EventBus subscriber that onDestroy
 * unregisters, and the logout row ends the session through quitAccount and then logout.
 */
package com.callevex.skit.mine;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.fn.adsdk.common.listener.BannerListener;
import com.fn.adsdk.parallel.Ads;
import com.fn.adsdk.parallel.preload.FNPreBannerAd;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.callevex.common.base.BaseFragment;
import com.callevex.common.network.ApiService;
import com.callevex.common.network.ResultModel;
import com.callevex.common.util.CacheUtils;
import com.callevex.common.util.CommonUtils;
import com.callevex.skit.R;
import com.callevex.skit.bean.ConfigModel;
import com.callevex.skit.bean.FileModel;
import com.callevex.skit.dao.UserModel;
import com.callevex.skit.login.LoginActivity;
import com.callevex.skit.main.BillWebActivity;
import com.callevex.skit.main.CaptureActivity;

import app.ui.binding.VideoPlayerBinding;
import app.dialog.ConfirmDialog;
import engine.CompressEngineImpl;
import engine.ImageEngineProvider;
import event.EventMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import user.UserManager;
import app.network.BaseObserver;
import app.network.LoadingObserver;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnRefreshListener so that initView can hand the fragment itself to the refresh layout
 * as the listener whose onRefresh runs on a pull gesture.
 */
public class MineFragment extends BaseFragment<VideoPlayerBinding> implements OnRefreshListener {
    /**
     * Assigned only inside the banner branch of initView and null otherwise, which is why
     * onDestroy and the banner's onCancel check it before calling destroy.
     */
    public FNPreBannerAd adBanner;
    /**
     * registerForActivityResult has to be called before the fragment is started, so the launcher
     * is built as a field initializer; the scan icon launches CaptureActivity through it and the
     * result goes to onQrScanResult.
     */
    public final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            MineFragment::onQrScanResult);

    /**
     * Reads the extras only when the result code equals CaptureActivity.RESULT_SCAN and an Intent
     * came back; any other code, or a null Intent, leaves the method with nothing done.
     */
    public static void onQrScanResult(ActivityResult result) {
        if (result.getResultCode() == CaptureActivity.RESULT_SCAN && result.getData() != null) {
            // getExtras returns null when the Intent carries no extras, which is why the bundle is
            // checked before the scan string is read.
            BaseBundle bundle = result.getData().getExtras();
            if (bundle != null) {
                // The scan result is checked but not handled.
                TextUtils.isEmpty(bundle.getString(CaptureActivity.SCAN_RESULT));
            }
        }
    }

    /**
     * Fetches the profile and ties the subscription to the host activity's DESTROY event. Both
     * onNext and onError stop the refresh animation, so a pull that started this request does not
     * keep spinning whichever way it ends.
     */
    public final void loadUserInfo() {
        ApiService.createUserService().getUserInfo()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver(MineFragment.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        binding.refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(Object o) {
                        binding.refreshLayout.finishRefresh();
                        Gson gson = new Gson();
                        // onNext receives an untyped Object, so it is serialized back to JSON and
                        // parsed again as UserModel to get typed getters.
                        UserModel userModel = gson.fromJson(gson.toJson(o), UserModel.class);
                        // The model is stored before it is drawn, so later click handlers that
                        // read UserManager, such as the loan icon reading getSubUrl, see the new
                        // values.
                        UserManager.getInstance().setUser(userModel);
                        bindUserInfo(userModel);
                    }
                });
    }


    @Override
    public VideoPlayerBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return VideoPlayerBinding.inflate(inflater, container, false);
    }

    /**
     * Clears the local session and posts "update_userInfo" for other subscribers; this fragment's
     * own subscriber reacts only to "refresh_user", so it does not rebind on this message.
     */
    public final void logout() {
        UserManager.getInstance().logout();
        EventBus.getDefault().post(new EventMessage("update_userInfo"));
    }

    /**
     * Sends the current user id under "quitUser". Success and error both call logout, so the local
     * session ends even when the request fails; onError does not call super, so BaseObserver's own
     * error handling is not run here.
     */
    public final void quitAccount() {
        Map<String, Object> params = new HashMap<>();
        params.put("quitUser", UserManager.getInstance().getUserId());
        ApiService.createUserService().quitUser(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver(MineFragment.this) {
                    @Override
                    public void onError(Throwable e) {
                        logout();
                    }

                    @Override
                    public void onNext(Object o) {
                        logout();
                    }
                });
    }

    /**
     * Sends only the non-empty arguments: updateNick(nick, "") from the nickname editor sends just
     * "nick", and updateNick("", url) from uploadAvatar sends just "avatar". On success it patches
     * the cached UserModel and the matching views, then reloads the profile.
     */
    public final void updateNick(String nick, String avatar) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(nick)) {
            params.put("nick", nick);
        }
        if (!TextUtils.isEmpty(avatar)) {
            params.put("avatar", avatar);
        }
        ApiService.createUserService().setNick(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(getContext()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object result) {
                        if (!TextUtils.isEmpty(nick)) {
                            UserManager.getInstance().getUser().setNick(nick);
                            // Puts the nickname area back into display mode: text and edit icon
                            // shown, input hidden, and both views holding the saved nickname.
                            binding.nickInput.setVisibility(View.GONE);
                            binding.nickText.setVisibility(View.VISIBLE);
                            binding.editNickIcon.setVisibility(View.VISIBLE);
                            binding.nickText.setText(nick);
                            binding.nickInput.setText(nick);
                        }
                        if (!TextUtils.isEmpty(avatar)) {
                            UserManager.getInstance().getUser().setAvatar(avatar);
                            Glide.with(getContext())
                                    .load(avatar)
                                    .placeholder(R.mipmap.ic_default_avatar)
                                    .error(R.mipmap.ic_default_avatar)
                                    .into(binding.avatar);
                        }
                        // Reloading after the local patch lets the server's copy of the profile
                        // replace the locally set fields.
                        loadUserInfo();
                    }
                });
    }

    /**
     * A null model stands for the logged-out state: the else branch resets each view that the
     * logged-in branch fills, so nothing from the previous user stays on screen.
     */
    public final void bindUserInfo(UserModel userModel) {
        if (userModel != null) {
            if (!TextUtils.isEmpty(userModel.getAvatar())) {
                Glide.with(getContext())
                        .load(userModel.getAvatar())
                        .placeholder(R.mipmap.ic_default_avatar)
                        .error(R.mipmap.ic_default_avatar)
                        .into(binding.avatar);
            } else {
                binding.avatar.setImageResource(R.mipmap.ic_avatar_empty);
            }
            // The info bar's click listener only acts when logged out, so it is disabled while a
            // user is shown and enabled again in the logged-out branch.
            binding.infoBar.setEnabled(false);
            binding.switchAccountButton.setVisibility(View.VISIBLE);
            binding.collectIcon.setVisibility(View.GONE);
            binding.nickInput.setVisibility(View.GONE);
            binding.nickText.setVisibility(View.VISIBLE);
            binding.editNickIcon.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userModel.getNick())) {
                binding.nickText.setText(userModel.getNick());
                binding.nickInput.setText(userModel.getNick());
            } else {
                binding.nickText.setText("设置您的昵称");
            }
            // A vip value of 0 shows the "open VIP" row. For any other value, 2 picks the monthly
            // label, 3 the quarterly label and any other value the yearly one; for example vip = 5
            // shows the yearly label. %S upper-cases its argument, which leaves these labels as
            // they are.
            if (userModel.getVip() == 0) {
                binding.openVipRow.setVisibility(View.VISIBLE);
                binding.vipRemainRow.setVisibility(View.GONE);
                binding.vipIcon.setImageResource(R.mipmap.ic_vip_inactive);
            } else {
                binding.vipIcon.setImageResource(R.mipmap.ic_vip_active);
                binding.openVipRow.setVisibility(View.GONE);
                binding.vipRemainRow.setVisibility(View.VISIBLE);
                binding.vipRemainText.setText(String.format(Locale.getDefault(), "您的%S期限还剩",
                        userModel.getVip() == 2 ? "月卡会员" :
                                userModel.getVip() == 3 ? "季卡会员" : "年费会员"));
                binding.remainingDaysText.setText(userModel.getRemainingDays() + "天");
            }
            // An unread count of 0 selects the plain message icon; any other value selects the
            // unread icon.
            binding.messageIcon.setImageResource(userModel.getUnreadNotify() == 0 ? R.mipmap.ic_message : R.mipmap.ic_message_unread);
            // TextUtils.isEmpty is true for both null and "", so a balance that is missing or
            // blank shows as "0".
            binding.beanBalanceText.setText(TextUtils.isEmpty(userModel.getBeanBalance()) ? "0" : userModel.getBeanBalance());
            binding.pointsBalanceText.setText(TextUtils.isEmpty(userModel.getPointsBalance()) ? "0" : userModel.getPointsBalance());
            binding.rewardsBalanceText.setText(TextUtils.isEmpty(userModel.getRewardsBalance()) ? "0" : userModel.getRewardsBalance());
            binding.redeemCodeText.setText(!TextUtils.isEmpty(userModel.getRedeemCode()) ? userModel.getRedeemCode() : "0");
            // Visibility here follows the invite code, while the icon's click handler checks
            // getSubUrl, so a shown icon opens nothing when the sub URL is empty.
            binding.loanIcon.setVisibility(!TextUtils.isEmpty(userModel.getInviteCode()) ? View.VISIBLE : View.GONE);
            binding.logoutDivider.setVisibility(View.VISIBLE);
            binding.logoutButton.setVisibility(View.VISIBLE);
        } else {
            binding.infoBar.setEnabled(true);
            binding.nickText.setVisibility(View.VISIBLE);
            binding.nickText.setText("去登录");
            binding.nickInput.setVisibility(View.GONE);
            binding.editNickIcon.setVisibility(View.GONE);
            binding.avatar.setImageResource(R.mipmap.ic_default_avatar);
            binding.switchAccountButton.setVisibility(View.GONE);
            binding.collectIcon.setVisibility(View.VISIBLE);
            binding.openVipRow.setVisibility(View.VISIBLE);
            binding.vipRemainRow.setVisibility(View.GONE);
            binding.vipIcon.setImageResource(R.mipmap.ic_vip_inactive);
            binding.beanBalanceText.setText("0");
            binding.pointsBalanceText.setText("0");
            binding.rewardsBalanceText.setText("0");
            binding.redeemCodeText.setText("0");
            binding.loanIcon.setVisibility(View.GONE);
            binding.logoutDivider.setVisibility(View.GONE);
            binding.logoutButton.setVisibility(View.GONE);
        }
    }

    /**
     * Most rows follow one pattern: open the target when UserManager reports a login, otherwise
     * open LoginActivity. Message, scan, avatar, nickname edit, open VIP, help, update check,
     * cache and about-us rows skip that check.
     */
    public final void setClickListeners() {
        binding.messageIcon.setOnClickListener(v -> openActivity(MessageActivity.class));
        binding.scanIcon.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CaptureActivity.class);
            activityLauncher.launch(intent);
        });
        binding.settingsIcon.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                openActivity(AccountSetActivity.class);
            } else {
                openActivity(LoginActivity.class);
            }
        });
        binding.infoBar.setOnClickListener(v -> {
            if (!UserManager.getInstance().isLogin()) {
                openActivity(LoginActivity.class);
            }
        });
        // Opens the gallery for images only, with single selection, direct return after one pick
        // and the compress engine applied; cancelling does nothing.
        binding.avatar.setOnClickListener(v -> {
            PictureSelector.create(getContext())
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(ImageEngineProvider.get())
                    .setSelectionMode(1)
                    .setCompressEngine(new CompressEngineImpl())
                    .isDirectReturnSingle(true)
                    .setLanguage(0)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Only the first selected item is used, and its real path is turned
                            // into the File that is uploaded.
                            LocalMedia media = result.get(0);
                            media.getAvailablePath();
                            String realPath = media.getRealPath();
                            uploadAvatar(realPath, new File(realPath));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        });
        // Switches the nickname area into edit mode and shows the keyboard; setting the selection
        // to the text length puts the caret after the last character.
        binding.editNickIcon.setOnClickListener(v -> {
            binding.nickText.setVisibility(View.GONE);
            binding.editNickIcon.setVisibility(View.GONE);
            binding.nickInput.setVisibility(View.VISIBLE);
            binding.nickInput.requestFocus();
            CommonUtils.showKeyboard(getContext(),binding.nickInput);
            binding.nickInput.setSelection(binding.nickInput.getText().length());
        });
        binding.switchAccountButton.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                openActivity(SwitchAccountActivity.class);
            } else {
                openActivity(LoginActivity.class);
            }
        });
        // The member center is opened by another subscriber of this event, not by this fragment.
        binding.openVipButton.setOnClickListener(v -> EventBus.getDefault().post(new EventMessage("to_member_center")));
        binding.beanRow.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                // AssetActivity reads the row under the key "type": the bean row passes 5, the
                // points row 2 and the balance row 3.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 5);
                openActivity(AssetActivity.class, bundle);
            } else {
                openActivity(LoginActivity.class);
            }
        });
        binding.pointsRow.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                openActivity(AssetActivity.class, bundle);
            } else {
                openActivity(LoginActivity.class);
            }
        });
        binding.balanceRow.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                openActivity(AssetActivity.class, bundle);
            } else {
                openActivity(LoginActivity.class);
            }
        });
        binding.redeemCodeRow.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                openActivity(ExchangeActivity.class);
            } else {
                openActivity(LoginActivity.class);
            }
        });
        // Needs both a login and a non-empty sub URL; a logged-in user without a sub URL gets no
        // response to the tap.
        binding.loanIcon.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                if (!TextUtils.isEmpty(UserManager.getInstance().getUser().getSubUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", UserManager.getInstance().getUser().getSubUrl());
                    bundle.putString("title", "有钱花");
                    bundle.putInt("H5_TYPE", 10);
                    openActivity(BillWebActivity.class, bundle);
                }
            } else {
                openActivity(LoginActivity.class);
            }
        });
        binding.inviteButton.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                openActivity(InviteFriendActivity.class);
            } else {
                openActivity(LoginActivity.class);
            }
        });
        binding.historyButton.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                openActivity(VideoHistoryActivity.class);
            } else {
                openActivity(LoginActivity.class);
            }
        });
        binding.favoriteLikeButton.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                openActivity(FavoriteLikeActivity.class);
            } else {
                openActivity(LoginActivity.class);
            }
        });
        binding.myFollowButton.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                openActivity(MyFollowActivity.class);
            } else {
                openActivity(LoginActivity.class);
            }
        });
        // Needs no login, but does nothing while UserManager has no config loaded.
        binding.helpButton.setOnClickListener(v -> {
            ConfigModel config = UserManager.getInstance().getConfig();
            if (config != null) {
                Bundle bundle = new Bundle();
                bundle.putString("url", config.getHelpUrl());
                bundle.putString("title", "帮助与反馈");
                bundle.putInt("H5_TYPE", 1);
                openActivity(BillWebActivity.class, bundle);
            }
        });
        binding.rechargeRecordsButton.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                openActivity(RechargeRecordsActivity.class);
            } else {
                openActivity(LoginActivity.class);
            }
        });
        binding.customerServiceButton.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin()) {
                openActivity(CustomerServiceActivity.class);
            } else {
                openActivity(LoginActivity.class);
            }
        });
        binding.checkUpdateRow.setOnClickListener(v -> EventBus.getDefault().post(new EventMessage("check_version")));
        // The cache size is read again after clearing so that the label shows the new size.
        binding.clearCacheRow.setOnClickListener(v -> {
            CacheUtils.clearCache(getContext());
            binding.cacheSizeText.setText(CacheUtils.getCacheSize(getContext()));
        });
        binding.aboutUsButton.setOnClickListener(v -> openActivity(AboutUsActivity.class));
        // Logging out goes through a confirmation dialog; only onConfirm calls quitAccount, and
        // cancelling leaves the session as it is.
        binding.logoutButton.setOnClickListener(v -> new ConfirmDialog(getContext())
                .build()
                .setConfirmText(getString(R.string.quit_confirm_text))
                .setSubHintText(getString(R.string.quit_sub_hint_text))
                .setHintText(getString(R.string.quit_hint_text))
                .setCallback(new ConfirmDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        quitAccount();
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show());
    }

    @Override
    public void onRefresh(RefreshLayout loadArgs) {
        if (UserManager.getInstance().isLogin()) {
            loadUserInfo();
        } else {
            binding.refreshLayout.finishRefresh();
        }
    }

    /**
     * Builds a form body with a single part named "file" that carries the file under its own name,
     * takes the parts from it and posts them with an empty parameter map.
     */
    public final void uploadAvatar(String path, File file) {
        HashMap<String, RequestBody> param = new HashMap<>();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody imageBody = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        builder.addFormDataPart("file", file.getName(), imageBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        ApiService.createUserService().fileUpload(param, parts)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .subscribe(new LoadingObserver(getContext(), false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object data) {
                        // A successful response body is handed on as a ResultModel; its data is
                        // read only when the code equals ResultModel.SUCCESS.
                        handleUploadResult((ResultModel) data);
                    }

                    public void handleUploadResult(ResultModel resultModel) {
                        // Success is the code ResultModel.SUCCESS; any other code leaves the avatar
                        // unchanged and shows nothing.
                        if (ResultModel.SUCCESS.equals(resultModel.code)) {
                            //成功
                            Gson gson = new Gson();
                            // Same JSON round trip as in loadUserInfo, here to read the uploaded
                            // file's URL from the untyped data.
                            FileModel fileModel = gson.fromJson(gson.toJson(resultModel.data), FileModel.class);
                            Glide.with(getContext())
                                    .load(fileModel.getUrl())
                                    .placeholder(R.mipmap.ic_default_avatar)
                                    .error(R.mipmap.ic_default_avatar)
                                    .into(binding.avatar);
                            // The avatar is drawn at once from the uploaded URL, and then
                            // updateNick saves that URL to the profile, which draws it again and
                            // reloads the profile on success.
                            updateNick("", fileModel.getUrl());
                        }
                    }
                });
    }

    @Override
    public void onRetry() {
        if (UserManager.getInstance().isLogin()) {
            loadUserInfo();
        }
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber is registered twice, so the guard keeps a second
        // initView call from failing.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used on this screen; load-more is turned off.
        binding.refreshLayout.setEnableLoadMore(false);
        setClickListeners();
        binding.versionText.setText(CommonUtils.getVersionName(getContext()));
        binding.cacheSizeText.setText(CacheUtils.getCacheSize(getContext()));
        // Returns true, so every editor action is consumed. On Done, a nickname that trims to
        // empty, for example "   ", puts the last shown nickname back into the input. clearFocus
        // here fires the focus listener below, which resets the input text first, but the typed
        // value was already copied into nick and is what updateNick sends.
        binding.nickInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String nick = binding.nickInput.getText().toString().trim();
                if (!TextUtils.isEmpty(nick)) {
                    binding.nickInput.clearFocus();
                    CommonUtils.hideKeyboard(getContext(), binding.nickInput);
                    updateNick(nick, "");
                } else {
                    binding.nickInput.clearFocus();
                    CommonUtils.hideKeyboard(getContext(), binding.nickInput);
                    binding.nickText.setVisibility(View.VISIBLE);
                    binding.editNickIcon.setVisibility(View.VISIBLE);
                    binding.nickInput.setVisibility(View.GONE);
                    binding.nickInput.setText(binding.nickText.getText().toString());
                }
            }
            return true;
        });
        // Leaving the input without Done discards the edit: the shown nickname is copied back into
        // the input and display mode returns.
        binding.nickInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                binding.nickInput.clearFocus();
                CommonUtils.hideKeyboard(getContext(), binding.nickInput);
                binding.nickText.setVisibility(View.VISIBLE);
                binding.editNickIcon.setVisibility(View.VISIBLE);
                binding.nickInput.setVisibility(View.GONE);
                binding.nickInput.setText(binding.nickText.getText().toString());
            }
        });
        // The cached user is drawn first so the screen fills at once, and the server copy then
        // replaces it when loadUserInfo returns.
        if (UserManager.getInstance().isLogin()) {
            bindUserInfo(UserManager.getInstance().getUser());
            loadUserInfo();
        }
        // The value is 1 or 2, so the banner branch is never taken.
        int randomValue = new Random().nextInt(2) + 1;
        if (randomValue == 10) {
            adBanner = Ads.preloadBannerAd(getContext(), "YOUR_BANNER_AD_ID", new BannerListener() {
                @Override
                public void onLoadSuccess() {

                }

                @Override
                public void onLoadError(String msg, int code) {
                    // A failed load hides the banner container so that no empty space stays on
                    // screen.
                    binding.container.setVisibility(View.GONE);
                    new StringBuilder().append("广告加载失败 msg:").append(msg).append(" ,code:").append(code);
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onCancel() {
                    // Cancelling hides the container and frees the banner; the null check covers a
                    // call made before adBanner is assigned.
                    binding.container.setVisibility(View.GONE);
                    if (adBanner != null) {
                        adBanner.destroy();
                    }
                }
            });
            // The container is made visible before show so the banner has a visible parent to draw
            // into.
            adBanner.load();
            binding.container.setVisibility(View.VISIBLE);
            adBanner.show(binding.container);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adBanner is null unless the banner branch ran, so destroy is called only for a banner
        // that exists.
        if (adBanner != null) {
            adBanner.destroy();
        }
        // Unregistering here matches the guarded register in initView, so EventBus holds no
        // reference to the fragment after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because loadUserInfo's results update views; messages of any
     * other type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage message) {
        if ("refresh_user".equals(message.getType())) {
            loadUserInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing focus fires the nickname focus listener, which hides the keyboard and drops an
        // unfinished edit when the fragment pauses.
        binding.nickInput.clearFocus();
    }
}
