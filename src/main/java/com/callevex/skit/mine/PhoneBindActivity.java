/*
 * Lets the signed-in user bind a phone number, or replace one already bound, by requesting a
 * verification code and then submitting the phone and the code. Both network calls read the bind
 * flag of the user held by UserManager at click time and choose their request type from it. The
 * same flag picks the title and the phone label. Text watchers on both inputs recompute which
 * buttons are enabled on each change, while the countdown listener keeps the code button disabled
 * until its timer ends. A successful bind hands the trimmed phone back to the caller with result
 * code 10001 and closes the screen.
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.ui.binding.LoginFormBinding;

import com.callevex.common.base.BaseActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.skit.dao.UserModel;
import com.callevex.skit.login.SelectCountryActivity;
import com.callevex.skit.widget.TimeCountDown;

import java.util.HashMap;
import java.util.Map;

import com.trello.rxlifecycle2.android.ActivityEvent;

import app.network.LoadingObserver;

import user.UserManager;

public class PhoneBindActivity extends BaseActivity<LoginFormBinding> {
    public ActivityResultLauncher resultLauncher;


    /**
     * Registration happens in the constructor because the Activity Result API only accepts
     * registration before the activity reaches STARTED. The picker's answer is routed to
     * onCountryResult.
     */
    public PhoneBindActivity() {
        // 选择国家页面返回后回填区号
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onCountryResult);
    }

    /**
     * Only result code 10086 is handled, so any other code, such as a plain back press, leaves the
     * shown code unchanged. The code is written with the plus sign after it: a returned "44" shows
     * as "44+".
     */
    private void onCountryResult(ActivityResult result) {
        if (result.getResultCode() == 10086) {
            Bundle bundle = result.getData().getExtras();
            if (bundle != null) {
                bundle.getString("HBJ_COUNTRY");
                String countryCode = bundle.getString("HBJ_COUNTRY_CODE");
                bundle.getString("HBJ_COUNTRY_URL");
                binding.countryCodeText.setText(countryCode + "+");
            }
        }
    }


    @Override
    public LoginFormBinding createBinding(LayoutInflater inflater) {
        return LoginFormBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        // Both gestures of the refresh layout are turned off, so the form never shows a refresh or
        // load-more indicator.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.titleBar.titleText.setText("绑定手机号");
        bindClickListeners();

        // No initial call to updateButtonStates is made, so until the first text change the
        // buttons keep the enabled state the layout gives them.
        addInputWatcher(binding.phoneInput);
        addInputWatcher(binding.codeInput);

        // With no logged-in user the default title and label stay. The code and bind click
        // handlers also do nothing then, because they re-read the same user.
        UserModel loginUserModel = UserManager.getInstance().getUser();
        if (loginUserModel != null) {
            binding.titleBar.titleText.setText(loginUserModel.getIsBindPhone() == 1 ? "修改手机号" : "绑定手机号");
            binding.phoneLabel.setText(loginUserModel.getIsBindPhone() == 1 ? "新手机号" : "手机号");
        }

    }

    /**
     * Asks the server for a code for the trimmed phone. The type is 4 when isBindPhone is 1 and 2
     * for any other value, so an unbound user (0) sends type 2. The countdown starts only in
     * onNext, so a failed request leaves the button usable and hands the error to LoadingObserver.
     * bindUntilEvent drops the response if the activity is destroyed first.
     */
    public final void sendPhoneCode(int isBindPhone) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", isBindPhone == 1 ? 4 : 2);
        params.put("phone", binding.phoneInput.getText().toString().trim());
        ApiService.createUserService().sendPhoneCode(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        binding.countDown.startCountDown();

                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });

    }

    /**
     * Every change in either field re-evaluates both buttons from the current text of both inputs,
     * so one watcher body serves both fields.
     */
    public final void addInputWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no-op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonStates();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // no-op
            }
        });
    }


    /**
     * Request type is 2 for an already bound user and 1 otherwise. The phone is trimmed as for the
     * code request; the code is sent as typed.
     */
    public final void bindPhone(int isBindPhone) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", isBindPhone == 1 ? 2 : 1);
        params.put("phone", binding.phoneInput.getText().toString().trim());
        params.put("code", binding.codeInput.getText().toString());

        ApiService.createUserService().bindPhone(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(true))
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        // On success the trimmed phone goes back under the key "phone" with result
                        // code 10001, and the caller must check that code to read it. setResult
                        // has to come before finish() for the result to be delivered.
                        Bundle bundle = new Bundle();
                        bundle.putString("phone",binding.phoneInput.getText().toString().trim());
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setResult(10001, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });

    }




    public final void bindClickListeners() {
        // A click anywhere on the title bar view hides the keyboard and closes the screen without
        // setting a result.
        binding.titleBar.titleBar.setOnClickListener(v -> { // finish
            CommonUtils.hideKeyboard(this);
            finish();
        });

        binding.countryCodeText.setOnClickListener(v -> {
            Intent intent = new Intent(this, SelectCountryActivity.class);
            resultLauncher.launch(intent);
        });

        // The user is read again at click time, and without a logged-in user the click is ignored.
        binding.countDown.setOnClickListener(v -> {
            // 获取验证码
            UserModel loginUserModel = UserManager.getInstance().getUser();
            if (loginUserModel != null) {
                sendPhoneCode(loginUserModel.getIsBindPhone());
            }
        });

        // The code button's enabled state is set both here and in updateButtonStates. The latter
        // also checks isCounting, so typing during a count cannot re-enable it.
        binding.countDown.setOnTimerCountDownListener(new TimeCountDown.OnTimerCountDownListener() {
            @Override
            public void onCountDownStart() {
                binding.countDown.setEnabled(false);
                binding.countDown.setTextColor(Color.parseColor("#585DFE"));
            }

            @Override
            public void onCountDownTick(int time) {
            }

            @Override
            public void onCountDownCancel() {
            }

            @Override
            public void onCountDownFinish() {
                // On finish the button is enabled whatever the phone field holds, and its label
                // and colour return to the idle state.
                binding.countDown.setEnabled(true);
                binding.countDown.setText("获取验证码");
                binding.countDown.setTextColor(Color.parseColor("#FD2F62"));
            }
        });

        // The keyboard is hidden before the request, and nothing is sent without a logged-in user.
        binding.bindButton.setOnClickListener(v -> { // 绑定手机号
            CommonUtils.hideKeyboard(this);
            UserModel loginUserModel = UserManager.getInstance().getUser();
            if (loginUserModel != null) {
                bindPhone(loginUserModel.getIsBindPhone());
            }
        });
    }



    /**
     * The code button needs a non-blank phone and no count running. The bind button needs both
     * phone and code non-blank after trimming, so "  " counts as empty.
     */
    public final void updateButtonStates() {
        String phone = binding.phoneInput.getText().toString().trim();
        // 根据输入内容更新验证码按钮的启用状态
        binding.countDown.setEnabled(!TextUtils.isEmpty(phone) && !binding.countDown.isCounting());

        // 更新绑定手机号按钮的启用状态（需要输入手机号和验证码）
        String verificationCode = binding.codeInput.getText().toString().trim();
        boolean isBindEnabled = !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verificationCode);
        binding.bindButton.setEnabled(isBindEnabled);
    }

}
