/*
 * Drives the forgotten-password form: the user picks a phone or email tab, requests a verification
 * code, enters it and moves on to ChangePasswordActivity. accountType holds the chosen tab and is
 * shared by the tab clicks, the text watchers, the code request and the next button. Every input
 * change and tab switch reruns updateNextEnabled, which recomputes which buttons may be pressed.
 * The country picker and the change-password screen both go through one ActivityResultLauncher,
 * and onResult tells their results apart by result code. Each tab has its own TimeCountDown
 * button, whose listener disables it while counting and restores it when the count finishes.
 */
package com.callevex.skit.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.callevex.common.base.BaseActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.SpUtils;
import com.callevex.skit.widget.TimeCountDown;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import app.network.LoadingObserver;

import app.ui.binding.ContentFormBinding;

import com.trello.rxlifecycle2.android.ActivityEvent;

// 忘记密码界面
public class ForgetPasswordActivity extends BaseActivity<ContentFormBinding> {

    public int accountType; // 0手机号或1邮箱
    // 选择国家和修改密码的结果
    public ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onResult(result));

    /**
     * Both launches arrive here. 10000 comes from ChangePasswordActivity after a reset, and 10086
     * carries the picked country in the HBJ_COUNTRY_CODE extra. Any other code, such as the cancel
     * from a back press, changes nothing.
     */
    private void onResult(ActivityResult result) {
        if (result.getResultCode() == 10000) {
            // 修改密码成功
            setResult(10000);
            finish();
        } else if (result.getResultCode() == 10086) {
            Bundle bundle = result.getData().getExtras();
            if (bundle != null) {
                // The picked code is shown on tipView followed by a plus sign, so a code of 44
                // shows as "44+".
                String code = bundle.getString("HBJ_COUNTRY_CODE");
                // 读取数据
                binding.tipView.setText(code + "+");
            }
        }
    }

    @Override
    public ContentFormBinding createBinding(LayoutInflater inflater) {
        return ContentFormBinding.inflate(inflater);
    }

    // 请求验证码
    public final void requestVerificationCode() {
        // Both channels send the same fixed type of 3, plus only the active tab's trimmed account.
        // The phone tab calls sendPhoneCode and the email tab calls sendEmailCode.
        final Map<String, Object> data = new HashMap<>();
        data.put("type", 3);
        final int type = accountType;
        final Observable observable;
        if (accountType == 0) {
            data.put("phone", binding.phoneInput.getText().toString().trim());
            observable = ApiService.createUserService().sendPhoneCode(data);
        } else {
            data.put("email", binding.emailInput.getText().toString().trim());
            observable = ApiService.createUserService().sendEmailCode(data);
        }
        // On error, LoadingObserver's own handling runs and no countdown starts, so the button
        // stays as it was for another try.
        observable
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object data) {
                        // The tab the code was requested for starts its countdown, whichever tab
                        // is shown when the response arrives.
                        if (type == 0) {
                            binding.retryCountDown.startCountDown();
                        } else {
                            binding.countDownView.startCountDown();
                        }
                    }
                });
    }

    // 显示账号类型
    public final void showAccountTab(int type) {
        // 标签下划线
        binding.topDivider.setVisibility(type == 0 ? View.VISIBLE : View.INVISIBLE);
        binding.bottomDivider.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        // 表单显示隐藏
        binding.submitLayout.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        // Tab 0 shows submitLayout and agreementLayout, and tab 1 shows emailInput and
        // phoneLayout. The hidden set uses GONE and takes no space, while the dividers use
        // INVISIBLE and keep theirs.
        binding.emailInput.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        binding.agreementLayout.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        binding.phoneLayout.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        CommonUtils.hideKeyboard(this);
    }

    /**
     * Every edit in any watched field reruns updateNextEnabled against the active tab, whichever
     * field changed.
     */
    public final void addInputWatcher(EditText editText) {
        // 监听输入框
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                updateNextEnabled();
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }

    public final void bindClickListeners() {
        // 返回
        binding.iconView.setOnClickListener(v -> {
            CommonUtils.hideKeyboard(ForgetPasswordActivity.this);
            finish();
        });
        // 修改区号
        binding.tipView.setOnClickListener(v -> {
            // 跳转到选择国家
            Intent intent = new Intent(ForgetPasswordActivity.this, SelectCountryActivity.class);
            // Launched through resultLauncher so the picker's result comes back to onResult.
            resultLauncher.launch(intent);
        });
        // 手机号标签
        binding.formLayout.setOnClickListener(v -> {
            // accountType is set first because showAccountTab and updateNextEnabled both read the
            // active tab from it.
            accountType = 0;
            showAccountTab(accountType);
            updateNextEnabled();
        });
        // 邮箱标签
        binding.agreementView.setOnClickListener(v -> {
            accountType = 1;
            showAccountTab(accountType);
            updateNextEnabled();
        });
        // 倒计时
        binding.retryCountDown.setOnClickListener(v -> {
            requestVerificationCode();
        });
        // The countdown button is disabled and recoloured when its count starts. When the count
        // finishes it is re-enabled, relabelled and recoloured again. Ticks and cancels are
        // ignored.
        binding.retryCountDown.setOnTimerCountDownListener(new TimeCountDown.OnTimerCountDownListener() {
            @Override
            public void onCountDownStart() {
                binding.retryCountDown.setEnabled(false);
                binding.retryCountDown.setTextColor(Color.parseColor("#585DFE"));
            }

            @Override
            public void onCountDownFinish() {
                binding.retryCountDown.setEnabled(true);
                binding.retryCountDown.setText("获取验证码");
                binding.retryCountDown.setTextColor(Color.parseColor("#FD2F62"));
            }

            @Override
            public void onCountDownTick(int secondsLeft) {}

            @Override
            public void onCountDownCancel() {}
        });
        // 倒计时
        binding.countDownView.setOnClickListener(v -> {
            requestVerificationCode();
        });
        binding.countDownView.setOnTimerCountDownListener(new TimeCountDown.OnTimerCountDownListener() {
            @Override
            public void onCountDownStart() {
                binding.countDownView.setEnabled(false);
                binding.countDownView.setTextColor(Color.parseColor("#585DFE"));
            }

            @Override
            public void onCountDownFinish() {
                binding.countDownView.setEnabled(true);
                binding.countDownView.setText("获取验证码");
                binding.countDownView.setTextColor(Color.parseColor("#FD2F62"));
            }

            @Override
            public void onCountDownTick(int secondsLeft) {}

            @Override
            public void onCountDownCancel() {}
        });
        // 下一步
        binding.sendCodeView.setOnClickListener(v -> {
            final Bundle bundle = new Bundle();
            // ChangePasswordActivity expects 1 for phone and 2 for email, so accountType 0 maps to
            // 1 and accountType 1 maps to 2. Both accounts are passed, and the receiver picks one
            // by this type.
            bundle.putInt("type", accountType == 0 ? 1 : 2);
            bundle.putString("phone", binding.phoneInput.getText().toString().trim());
            bundle.putString("email", binding.emailInput.getText().toString().trim());
            // On the phone tab the code comes from codeInput, and on the email tab from
            // passwordInput. These are the same fields updateNextEnabled checks.
            bundle.putString("code", (accountType == 0 ? binding.codeInput : binding.passwordInput).getText().toString().trim());
            final Intent intent = new Intent(ForgetPasswordActivity.this, ChangePasswordActivity.class);
            intent.putExtras(bundle);
            // Launched through the same launcher so its 10000 result reaches onResult and
            // closes this screen too.
            resultLauncher.launch(intent);
        });
    }

    /**
     * Only the active tab's code button can be enabled, and only with a non-empty account and no
     * count running; next needs both account and code of that tab.
     */
    public final void updateNextEnabled() {
        // For example, on the phone tab with "123" typed, no count running and codeInput empty,
        // retryCountDown is enabled, countDownView is disabled, and sendCodeView stays disabled
        // until a code is typed.
        boolean filled;
        // 当前输入控件
        EditText editText = accountType == 0 ? binding.phoneInput : binding.emailInput;
        // 当前账号
        String account = editText.getText().toString().trim();
        String code;
        if (accountType == 0) {
            // 手机号
            binding.retryCountDown.setEnabled(!TextUtils.isEmpty(account) && !binding.retryCountDown.isCounting());
            binding.countDownView.setEnabled(false);
            // 验证码
            code = binding.codeInput.getText().toString().trim();
        } else {
            // 邮箱
            binding.retryCountDown.setEnabled(false);
            binding.countDownView.setEnabled(!TextUtils.isEmpty(account) && !binding.countDownView.isCounting());
            code = binding.passwordInput.getText().toString().trim();
        }
        filled = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(code);
        binding.sendCodeView.setEnabled(filled);
    }

    @Override
    public void initView() {
        // 不能下拉
        binding.refreshLayout.setEnableRefresh(false);
        // 不能上拉
        binding.refreshLayout.setEnableLoadMore(false);
        // 绑定点击
        bindClickListeners();
        // 绑定输入框
        addInputWatcher(binding.phoneInput);
        // The watchers are attached before the saved accounts are filled in below, so those
        // setText calls already run updateNextEnabled and set the buttons for the restored text.
        addInputWatcher(binding.codeInput);
        addInputWatcher(binding.passwordInput);
        addInputWatcher(binding.emailInput);
        // 读取保存的账号
        accountType = 0;
        // A stored email takes precedence and opens the email tab; otherwise the phone tab opens.
        // The stored phone is filled in either way, so both fields are ready when the user
        // switches tabs.
        String email = SpUtils.getString("hbj_email_account");
        if (!TextUtils.isEmpty(email)) {
            accountType = 1;
            binding.emailInput.setText(email);
        }
        String phone = SpUtils.getString("hbj_phone_account");
        binding.phoneInput.setText(phone);
        // Called last so the visible form matches the accountType decided from the stored email.
        showAccountTab(accountType);
    }
}
