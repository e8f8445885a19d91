/*
 * Runs the account settings screen, which shows the bound phone and email, a
 * personalized-recommendation switch saved in preferences under "Personality", and rows for
 * binding, switching, deleting and logging out. The phone, email and switch-account rows start
 * other screens through resultLauncher, and handleBindResult reacts to their result codes.
 * Deleting the account and logging out each first show a confirm dialog, then call the server.
 * Either way, success or error, they end in saveAndExit, so the local session is cleared even when
 * the request fails.
 */
package com.callevex.skit.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.gson.Gson;
import com.callevex.common.base.BaseActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.ToastUtil;
import com.callevex.skit.R;
import com.callevex.skit.dao.UserModel;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.network.BaseObserver;
import app.network.LoadingObserver;

import app.ui.binding.SettingsBinding;

import app.dialog.ConfirmDialog;

import event.EventMessage;

import user.UserManager;

import com.callevex.common.util.SpUtils;

public class AccountSetActivity extends BaseActivity<SettingsBinding> {

    /**
     * Both callbacks call saveAndExit without calling super.onError, so a failed server-side
     * deletion still logs the user out locally and closes the screen.
     */
    public final void requestDestroy() {
        ApiService.createUserService()
                .destroyUser()
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        saveAndExit();
                    }

                    @Override
                    public void onNext(Object data) {
                        saveAndExit();
                    }
                });
    }

    /**
     * Replaces the cached UserModel with fresh server data; on error only LoadingObserver's
     * handling runs and the cache keeps its old value.
     */
    public final void refreshUserInfo() {
        ApiService.createUserService()
                .getUserInfo()
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The untyped response is round-tripped through JSON to obtain a typed
                        // UserModel.
                        Gson gson = new Gson();
                        String json = gson.toJson(o);
                        UserModel model = gson.fromJson(json, UserModel.class);

                        UserManager.getInstance().setUser(model);
                    }
                });
    }

    @Override
    public SettingsBinding createBinding(LayoutInflater inflater) {
        return SettingsBinding.inflate(inflater);
    }

    /**
     * Local logout runs first, then the "update_userInfo" message is posted on EventBus, and the
     * screen closes last.
     */
    public final void saveAndExit() {
        UserManager.getInstance().logout();
        EventBus.getDefault().post(new EventMessage("update_userInfo"));
        finish();
    }

    public final void requestQuit() {
        Map<String, Object> args = new HashMap<>();
        // The current user id is sent as "quitUser"; like requestDestroy, the local logout follows
        // on both success and error.
        args.put("quitUser", UserManager.getInstance().getUserId());
        ApiService.createUserService()
                .quitUser(args)
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        saveAndExit();
                    }

                    @Override
                    public void onNext(Object data) {
                        saveAndExit();
                    }
                });
    }

    /**
     * Phone, email and switch-account rows all launch through resultLauncher, so their outcomes
     * reach handleBindResult rather than being ignored.
     */
    public final void initListeners() {
        binding.header.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.wechatRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The WeChat row only shows a toast and opens nothing.
                ToastUtil.show(AccountSetActivity.this, "暂未开发");
            }
        });

        binding.phoneRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountSetActivity.this, PhoneBindActivity.class);
                resultLauncher.launch(intent);
            }
        });

        binding.emailRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountSetActivity.this, EmailBindActivity.class);
                resultLauncher.launch(intent);
            }
        });

        binding.deleteAccountRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only onConfirm sends the deletion request; cancelling leaves everything
                // unchanged.
                new ConfirmDialog(AccountSetActivity.this)
                        .build()
                        .setConfirmText(getString(R.string.destroy_confirm))
                        .setSubHintText("注销账户")
                        .setHintText("是否注销账户")
                        .setCallback(new ConfirmDialog.Callback() {
                            @Override
                            public void onConfirm() {
                                requestDestroy();
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();

            }
        });

        binding.switchAccountRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountSetActivity.this, SwitchAccountActivity.class);
                resultLauncher.launch(intent);
            }
        });

        binding.logoutRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same confirm pattern as deletion, but confirming calls requestQuit.
                new ConfirmDialog(AccountSetActivity.this)
                        .build()
                        .setConfirmText(getString(R.string.logout_confirm))
                        .setSubHintText(getString(R.string.logout_title))
                        .setHintText(getString(R.string.logout_message))
                        .setCallback(new ConfirmDialog.Callback() {
                            @Override
                            public void onConfirm() {
                                requestQuit();
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();

            }
        });
    }

    /**
     * Registered in a field initializer, so it exists before the activity starts, which AndroidX
     * requires of registerForActivityResult.
     */
    public ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> handleBindResult(result)
            );


    /**
     * Dispatches on the child screen's result code: 10001 carries a "phone" extra, 10002 an
     * "email" extra, and 10003 closes this screen; any other code, such as a plain cancel, is
     * ignored. For example, a phone bind returning 10001 with phone set updates phoneText and then
     * refetches the user.
     */
    private void handleBindResult(ActivityResult result) {
        if (result.getResultCode() == 10001) {
            Intent intent = result.getData();
            //获取Intent里的Bundle 对象
            Bundle bundle = intent.getExtras();
            //获取数据
            if (bundle != null) {
                String phone = bundle.getString("phone");
                binding.phoneText.setText(phone);
                // The cached user is refetched so its binding flags and phone match what the bind
                // screen just changed.
                refreshUserInfo();
            }

        } else if (result.getResultCode() == 10002) {
            Intent intent = result.getData();
            //获取Intent里的Bundle 对象
            Bundle bundle = intent.getExtras();
            //获取数据
            if (bundle != null) {
                String email = bundle.getString("email");
                binding.emailText.setText(email);
                // Same refresh as for the phone, so the cached email and bind flag stay in step
                // with the screen.
                refreshUserInfo();
            }

        } else if (result.getResultCode() == 10003) {
            // Result code 10003 closes this screen as well.
            finish();
        }
    }

    @Override
    public void initView() {
        binding.header.titleBar.setBackgroundResource(R.color.color_highlight);
        binding.header.titleText.setText("账号设置");
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        initListeners();
        // With no cached user, the phone and email texts keep their layout defaults.
        UserModel model = UserManager.getInstance().getUser();
        if (model != null) {
            // Only a flag of exactly 1 counts as bound; any other value shows the unbound text.
            if (model.getIsBindPhone() == 1) {
                binding.phoneText.setText(model.getPhone());
            } else {
                binding.phoneText.setText("未绑定");
            }
            if (model.getIsBindEmail() == 1) {
                binding.emailText.setText(model.getEmail());
            } else {
                binding.emailText.setText("未绑定");
            }
        }

        // The listener is attached before setChecked below, so if the stored value differs from
        // the switch's initial state, that call fires it and writes the same value back.
        binding.recommendSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SpUtils.putBoolean(AccountSetActivity.this, "Personality", isChecked);
            }
        });
        boolean personality = SpUtils.getBoolean(this, "Personality");
        binding.recommendSwitch.setChecked(personality);
    }


}
