/*
 * Second step of a password reset: it takes the new password twice, checks it, and posts it
 * together with the account and verification code passed in the launching Intent's extras. Both
 * password views report text changes to updateSubmitButton, which enables titleText as the submit
 * control only while both fields hold non-blank text. A tap on titleText runs doResetPassword. On
 * success it sets result code 10000 and finishes, so the launching screen can react.
 */
package com.callevex.skit.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.callevex.common.base.BaseActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.ToastUtil;
import com.callevex.skit.widget.ShowPasswordView;

import java.util.HashMap;
import java.util.Map;

import app.network.LoadingObserver;

import app.ui.binding.PasswordBinding;

import com.trello.rxlifecycle2.android.ActivityEvent;

public class ChangePasswordActivity extends BaseActivity<PasswordBinding> {

    @Override
    public PasswordBinding createBinding(LayoutInflater inflater) {
        return PasswordBinding.inflate(inflater);
    }

    /**
     * The checks run in this order: strength, then match, then extras. The first one that fails
     * shows a toast and returns without sending any request.
     */
    public final void doResetPassword() {
        final String password = binding.confirmInput.getText().trim();
        final String entered = binding.passwordInput.getText().trim();
        // The strength rule, the match test and the request all use the trimmed values.
        if (!CommonUtils.isValidPassword(password)) {
            ToastUtil.show(this, "密码不少于8位且由字符数字符号等组合");
            return;
        }
        if (!password.equals(entered)) {
            ToastUtil.show(this, "两次密码不一致");
            return;
        }
        final Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            ToastUtil.show(this, "数据异常");
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        // Bundle.getInt gives 0 for a missing key, so any type other than 1, including a missing
        // one, takes the email branch. Phone and email are both read, but only the chosen one is
        // sent.
        int type = bundle.getInt("type");
        String phone = bundle.getString("phone");
        String email = bundle.getString("email");
        String code = bundle.getString("code");

        map.put("type", type);
        map.put("code", code);
        map.put("password", password);
        if (type == 1) {
            // 手机
            map.put("phone", phone);
        } else {
            // 邮箱
            map.put("email", email);
        }
        // bindUntilEvent(DESTROY) disposes the request when the activity is destroyed, so a late
        // response does not reach onNext on a destroyed screen.
        ApiService.createUserService().resetPassword(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(true))
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object data) {
                        // 10000 is the code ForgetPasswordActivity.onResult checks before closing
                        // itself as well.
                        setResult(10000);
                        finish();
                    }
                });
    }

    public final void bindTextWatcher(ShowPasswordView showPasswordView) {
        showPasswordView.setTextChangedListener(new ShowPasswordView.TextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                updateSubmitButton();
            }
        });
    }

    public final void updateSubmitButton() {
        String confirmed = binding.confirmInput.getText().toString().trim(); // 当前确认密码
        String entered = binding.passwordInput.getText().toString().trim(); // 当前输入密码
        // Because of the trim, blank-only input counts as empty. For example, three spaces in
        // either field leave the button disabled.
        boolean filled = !TextUtils.isEmpty(confirmed) && !TextUtils.isEmpty(entered);
        binding.titleText.setEnabled(filled);
    }

    @Override
    public void initView() {
        // 返回
        binding.iconView.setOnClickListener(v -> finish());
        // 重置密码
        binding.titleText.setOnClickListener(v -> doResetPassword());
        // 密码输入框改变
        bindTextWatcher(binding.confirmInput);
        bindTextWatcher(binding.passwordInput);
    }
}
