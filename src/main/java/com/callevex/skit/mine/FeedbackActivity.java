/*
 * Sends user feedback text to the server. initView checks the input when the submit button is
 * tapped. submitFeedback posts the text with a loading indicator and, on success, shows a toast
 * and schedules the screen to close.
 */
package com.callevex.skit.mine;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.callevex.common.base.BaseActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.ToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import app.network.BaseObserver;
import app.ui.binding.InputFormBinding;

/**
 * Feedback form opened from the help page (BillWebActivity H5_TYPE 1). The trimmed text is sent
 * as "content" through submitFeedback; after success the screen closes one second later.
 */
public class FeedbackActivity extends BaseActivity<InputFormBinding> {

    @Override
    public InputFormBinding createBinding(LayoutInflater inflater) {
        return InputFormBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        binding.titleText.setText("意见反馈");
        binding.input.setHint("请输入您的意见或建议");
        binding.input.setMinLines(5);
        binding.confirmButton.setText("提交");
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = binding.input.getText().toString().trim();
                // Input made only of whitespace is empty after the trim, so it is rejected without
                // sending a request.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(FeedbackActivity.this, "请输入反馈内容");
                    return;
                }
                submitFeedback(content);
            }
        });
    }

    public final void submitFeedback(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        ApiService.createUserService().submitFeedback(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(true))
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        ToastUtil.show(FeedbackActivity.this, "提交成功");
                        // The one-second delay keeps the form on screen while the success toast
                        // appears, then closes it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }
                });
    }
}
