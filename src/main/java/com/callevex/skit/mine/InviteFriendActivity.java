/*
 * Drives the invite screen: initView styles the title bar, binds the click handlers and starts
 * loadInviteInfo. The result of that load is kept in inviteInfo, and it decides which controls are
 * shown. A user with no parent invite code sees only the bind button. Once the server reports a
 * parent code, the code area and the copy and share buttons appear instead. bindInvite sends the
 * code entered in InviteCodeDialog and, on success, reloads the same data and posts a refresh_user
 * event. Pull-to-refresh repeats the load, and load-more is switched off because nothing here is
 * paged.
 */
package com.callevex.skit.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.noober.background.drawable.DrawableCreator;
import com.callevex.common.base.BaseActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.DensityUtil;
import com.callevex.common.util.ToastUtil;
import com.callevex.skit.R;
import com.callevex.skit.bean.InviteInfoModel;
import com.callevex.skit.dialog.InviteSharePopup;

import app.adapter.TextStringAdapter;
import app.ui.binding.ActivityInviteFriendBinding;
import dialogs.InviteCodeDialog;
import event.EventMessage;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.network.LoadingObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Invite screen: shows invite counts and the user's own code, lets the user bind an inviter's
 * code, and lets them copy or share their own code. onRefresh reloads the same data.
 */
public class InviteFriendActivity extends BaseActivity<ActivityInviteFriendBinding> implements OnRefreshListener {

    /**
     * Receives the remark strings from each load; it is created in initView before loadInviteInfo
     * is first called, which onNext relies on when it submits the list.
     */
    public TextStringAdapter adapter;
    /**
     * Last successful invite-info response; it stays null until the first load succeeds, and the
     * share handler reads the poster list from it.
     */
    public InviteInfoModel inviteInfo;

    @Override
    public ActivityInviteFriendBinding createBinding(LayoutInflater inflater) {
        return ActivityInviteFriendBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        // The activity itself is the OnRefreshListener, so a pull gesture ends up in onRefresh.
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.titleBar.titleText.setText("邀请好友");
        binding.titleBar.rightText.setVisibility(View.VISIBLE);
        binding.titleBar.rightText.setText("我的邀请人");
        // Two identical drawables with 5 dp corners and pressed/normal colours are built because a
        // drawable holds its own bounds and state, so the back button and the right layout each
        // get their own instance.
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dp2px(this, 5.0F))
                .setPressedSolidColor(CommonUtils.getColor(this, R.color.button_pressed), CommonUtils.getColor(this, R.color.button_normal))
                .build();
        Drawable drawable2 = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dp2px(this, 5.0F))
                .setPressedSolidColor(CommonUtils.getColor(this, R.color.button_pressed), CommonUtils.getColor(this, R.color.button_normal))
                .build();
        binding.titleBar.backButton.setBackground(drawable);
        binding.titleBar.rightLayout.setBackground(drawable2);
        bindListeners();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TextStringAdapter();
        binding.recyclerView.setAdapter(adapter);

        // The first load runs only after the adapter is attached, since onNext submits the remark
        // list into it.
        loadInviteInfo();
    }

    public final void bindListeners() {
        binding.titleBar.backButton.setOnClickListener(view -> finish());
        binding.titleBar.rightLayout.setOnClickListener(view -> openActivity(MyInviterActivity.class));
        binding.copyButton.setOnClickListener(view -> {
            String inviteCode = binding.inviteCodeText.getText().toString();
            // Copies only when the field holds text other than the literal "--", so an empty or
            // "--" field leaves the clipboard untouched and shows no toast.
            if (!TextUtils.isEmpty(inviteCode) && !"--".equals(inviteCode)) {
                ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip has a null label; only the code text goes onto the primary clip.
                ClipData clipData = ClipData.newPlainText(null, inviteCode);
                manager.setPrimaryClip(clipData);
                ToastUtil.show(InviteFriendActivity.this, "复制成功");
            }
        });
        // A new dialog is built on every tap, and its confirm callback passes the entered string
        // to bindInvite with no checking here.
        binding.bindInviteButton.setOnClickListener(view -> new InviteCodeDialog(InviteFriendActivity.this).build().setInviteCodeListener(new InviteCodeDialog.InviteCodeListener() {
            @Override
            public void onConfirm(String inviteCode) {
                bindInvite(inviteCode);
            }
        }).display());
        binding.shareButton.setOnClickListener(view -> {
            // Does nothing until a load has filled inviteInfo.
            if (inviteInfo != null) {
                // The popup closes with back but not by touching outside, can be dragged, and
                // scrolls up from the bottom while fading in; it is given the poster list from the
                // last load.
                new com.lxj.xpopup.XPopup.Builder(InviteFriendActivity.this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(true)
                        .navigationBarColor(CommonUtils.getColor(InviteFriendActivity.this, R.color.popup_bar_color))
                        .isLightNavigationBar(true)
                        .enableDrag(true)
                        .popupAnimation(com.lxj.xpopup.enums.PopupAnimation.valueOf(String.valueOf(com.lxj.xpopup.enums.PopupAnimation.ScrollAlphaFromBottom)))
                        .asCustom(new InviteSharePopup(InviteFriendActivity.this, inviteInfo.getPosterList()).setListener(new InviteSharePopup.ShareListener() {

                        })).show();
            }
        });
    }

    /**
     * Sends a body of the form {"inviteCode": code}; the request is disposed on DESTROY and goes
     * through the shared scheduler and loading transformers.
     */
    public final void bindInvite(String inviteCode) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("inviteCode", inviteCode);
        ApiService.createUserService()
                .bindInvite(bodyMap)
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        // Errors get only the base observer's handling; the screen keeps its
                        // current state.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Reloading is what hides the bind button after a successful bind, because
                        // the visibility switch lives in loadInviteInfo and depends on the new
                        // parent code.
                        loadInviteInfo();
                        // refresh_user tells other EventBus subscribers that the user's data
                        // changed.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage("refresh_user"));
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reuses the normal load; finishRefresh in both observer callbacks stops the pull spinner.
        loadInviteInfo();
    }

    /**
     * Fetches invite info and rebuilds the screen from it. refreshLayout.finishRefresh() is called on both the
     * success path and the error path.
     */
    public final void loadInviteInfo() {
        ApiService.createUserService()
                .getInviteInfo()
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        binding.refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(Object o) {
                        binding.refreshLayout.finishRefresh();
                        Gson gson = new Gson();
                        // The response arrives as an untyped Object, so it is written back to JSON
                        // and parsed into InviteInfoModel; for example, a map holding
                        // "inviteCode":"AB12" becomes a model whose getInviteCode() returns
                        // "AB12".
                        inviteInfo = gson.fromJson(gson.toJson(o), InviteInfoModel.class);
                        // The whole remark list is submitted on every load; it is not appended to.
                        adapter.submitList(inviteInfo.getRemark());
                        binding.directCountText.setText(inviteInfo.getDirect());
                        binding.indirectCountText.setText(inviteInfo.getIndirect());
                        // A non-empty parent code means the user is already bound: show their own
                        // code, the parent code, and the copy and share buttons, and hide the bind
                        // button. Otherwise the reverse applies, so a bound user has no bind
                        // button on this screen.
                        if (!TextUtils.isEmpty(inviteInfo.getParentInviteCode())) {
                            binding.bindInviteButton.setVisibility(View.GONE);
                            binding.inviteCodeLayout.setVisibility(View.VISIBLE);
                            binding.inviteCodeText.setText(inviteInfo.getInviteCode());
                            binding.parentInviteCodeText.setText(inviteInfo.getParentInviteCode());
                            binding.copyButton.setVisibility(View.VISIBLE);
                            binding.shareButton.setVisibility(View.VISIBLE);
                            binding.shareButton.setEnabled(true);
                        } else {
                            binding.bindInviteButton.setVisibility(View.VISIBLE);
                            binding.inviteCodeLayout.setVisibility(View.GONE);
                            binding.copyButton.setVisibility(View.GONE);
                            binding.shareButton.setVisibility(View.GONE);
                            // While unbound, share is disabled as well as hidden.
                            binding.shareButton.setEnabled(false);
                        }
                    }
                });
    }

}
