/*
 * Collects a typed-in scan text and hands it back to the caller as an activity result. initView
 * sets up the form and wires the two buttons. The confirm handler either warns and keeps the
 * screen open, or packs the trimmed text into an intent and finishes.
 */
package com.callevex.skit.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.callevex.common.base.BaseActivity;
import com.callevex.common.util.ToastUtil;

import app.ui.binding.InputFormBinding;

/**
 * Stands in for the camera QR scanner: the camera is a device the host (Robolectric) does not
 * have, so the scanned text is typed into a field instead. Confirm finishes with result code 161
 * (0xA1) and the text in extra "qr_scan_result", which IndexFragment, MineFragment and
 * ChatFragment read; back finishes with RESULT_CANCELED, which they ignore.
 */
public class CaptureActivity extends BaseActivity<InputFormBinding> {

    /**
     * Callers compare against this code; a plain back press leaves the framework's cancel code
     * instead, so only a confirmed entry matches.
     */
    public static final int RESULT_SCAN = 161;
    public static final String SCAN_RESULT = "qr_scan_result";

    @Override
    public InputFormBinding createBinding(LayoutInflater inflater) {
        return InputFormBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        binding.titleText.setText("扫一扫");
        binding.input.setHint("请输入二维码内容");
        binding.confirmButton.setText("确定");
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is returned until some text has been "scanned".
                String result = binding.input.getText().toString().trim();
                // Text made only of spaces is empty after the trim and is rejected the same way;
                // the toast repeats the hint and the activity stays open.
                if (TextUtils.isEmpty(result)) {
                    ToastUtil.show(CaptureActivity.this, "请输入二维码内容");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(SCAN_RESULT, result);
                // setResult has to run before finish, or the caller receives the default cancel
                // result without the extra.
                setResult(RESULT_SCAN, intent);
                finish();
            }
        });
    }
}
