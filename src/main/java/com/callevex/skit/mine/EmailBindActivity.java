/*
 * Lets the user bind an email address, or replace the bound one, after verifying a code sent to
 * it. The current user's isBindEmail flag chooses the title, the field hint and the type values
 * sent in both requests. The flag is read again at each click, so the latest user state is used.
 * Every keystroke in either field re-checks which buttons are enabled. On a successful bind, the
 * entered email goes back to the opener under "email" with result code 10002, and the screen
 * closes.
 */
package com.callevex.skit.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.callevex.common.base.BaseActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.skit.dao.UserModel;
import com.callevex.skit.widget.TimeCountDown;

import java.util.HashMap;
import java.util.Map;

import app.ui.binding.LoginFormBinding2;

import com.trello.rxlifecycle2.android.ActivityEvent;

import user.UserManager;

import app.network.LoadingObserver;

/**
 * EmailBindActivity - 邮箱绑定/修改 Activity
 * 负责邮箱绑定的 UI 和逻辑
 */
public class EmailBindActivity extends BaseActivity<LoginFormBinding2> {

    /**
     * The same key names the email both in the bind request body and in the result extras.
     */
    private static final String EXTRA_EMAIL = "email";
    /**
     * A custom result code, passed to setResult only after a successful bind.
     */
    private static final int RESULT_BIND = 10002;

    @Override
    public LoginFormBinding2 createBinding(LayoutInflater inflater) {
        return LoginFormBinding2.inflate(inflater);
    }

    @Override
    public void initView() {
        // The shared form layout wraps the fields in a refresh layout, and both gestures are
        // switched off because this screen has nothing to reload.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);

        // 初始化点击监听
        setClickListeners();

        // 添加输入框文本监听器，实时更新按钮状态
        addInputWatcher(binding.passwordInput);
        // In this layout passwordInput holds the email and accountInput holds the verification
        // code, and both feed updateButtonStates.
        addInputWatcher(binding.accountInput);

        // 根据用户绑定状态更新UI
        UserModel userModel = UserManager.getInstance().getUser();
        // With no logged-in user, the title and hint keep their layout defaults.
        if (userModel != null) {
            binding.includedBar.titleText.setText(userModel.getIsBindEmail() == 1 ? "修改邮箱" : "绑定邮箱");
            binding.codeHint.setText(userModel.getIsBindEmail() == 1 ? "新邮箱" : "邮箱");
        }
    }

    /**
     * 设置所有点击监听器
     */
    public final void setClickListeners() {
        // 返回键
        binding.includedBar.backButton.setOnClickListener(v -> {
            CommonUtils.hideKeyboard(this);
            finish();
        });

        // 发送验证码
        binding.countdownView.setOnClickListener(v -> {
            // The flag is read at tap time rather than cached, so a change to the user after the
            // screen opened still picks the right code type.
            UserModel userModel = UserManager.getInstance().getUser();
            if (userModel != null) {
                sendEmailCode(userModel.getIsBindEmail());
            }
        });

        // 验证码倒计时监听
        binding.countdownView.setOnTimerCountDownListener(new TimeCountDown.OnTimerCountDownListener() {
            @Override
            public void onCountDownStart() {
                // Disabling the button for the countdown stops repeat taps from requesting another
                // code while the timer runs.
                binding.countdownView.setEnabled(false);
                binding.countdownView.setTextColor(Color.parseColor("#585DFE"));
            }

            @Override
            public void onCountDownFinish() {
                // The button is re-enabled directly here. The non-blank email check in
                // updateButtonStates applies again only on the next text change.
                binding.countdownView.setEnabled(true);
                binding.countdownView.setText("获取验证码");
                binding.countdownView.setTextColor(Color.parseColor("#FD2F62"));
            }

            @Override
            public void onCountDownTick(int seconds) {
            }

            @Override
            public void onCountDownCancel() {
            }
        });

        // 绑定/更新邮箱
        binding.titleText.setOnClickListener(v -> {
            CommonUtils.hideKeyboard(this);
            UserModel userModel = UserManager.getInstance().getUser();
            if (userModel != null) {
                bindEmail(userModel.getIsBindEmail());
            }
        });
    }

    /**
     * 发送邮箱验证码
     */
    public final void sendEmailCode(int isBindEmail) {
        Map<String, Object> params = new HashMap<>();
        // Type 4 is sent when an email is already bound and type 2 when binding the first time.
        // bindEmail uses its own pair, 2 and 1, for the same two cases.
        params.put("type", isBindEmail == 1 ? 4 : 2);
        params.put("email", binding.passwordInput.getText().toString().trim());

        ApiService.createUserService().sendEmailCode(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object obj) {
                        // The countdown starts only once the server accepts the send, so a failed
                        // request leaves the button usable for a retry.
                        binding.countdownView.startCountDown();
                    }
                });
    }

    /**
     * 绑定/更新邮箱
     */
    public final void bindEmail(int isBindEmail) {
        Map<String, Object> params = new HashMap<>();
        // Type 2 is sent when an email is already bound (changing it) and type 1 for a first
        // binding.
        params.put("type", isBindEmail == 1 ? 2 : 1);
        params.put(EXTRA_EMAIL, binding.passwordInput.getText().toString().trim());
        // The code is sent exactly as typed and is not trimmed the way the email is.
        params.put("code", binding.accountInput.getText().toString());

        ApiService.createUserService().bindEmail(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(true))
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object obj) {
                        Bundle bundle = new Bundle();
                        // The email is read from the field again when the response arrives, and
                        // that value is what the opener receives.
                        bundle.putString(EXTRA_EMAIL, binding.passwordInput.getText().toString().trim());
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setResult(RESULT_BIND, intent);
                        finish();
                    }
                });
    }

    /**
     * 添加输入框文本监听器
     */
    public final void addInputWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change in either watched field, so both buttons always reflect the
                // current contents of both fields.
                updateButtonStates();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * 更新验证码按钮和提交按钮的状态
     */
    public final void updateButtonStates() {
        String emailContent = binding.passwordInput.getText().toString().trim();
        boolean isEmailValid = !TextUtils.isEmpty(emailContent);
        // The code button needs a non-blank email and no running countdown, so typing during the
        // countdown cannot re-enable it early.
        binding.countdownView.setEnabled(isEmailValid && !binding.countdownView.isCounting());

        String codeContent = binding.accountInput.getText().toString().trim();
        // Submitting needs both fields non-blank after trimming. For example, a code of "   "
        // trims to "" and keeps the button disabled.
        boolean isCodeValid = !TextUtils.isEmpty(emailContent) && !TextUtils.isEmpty(codeContent);
        binding.titleText.setEnabled(isCodeValid);
    }
}
