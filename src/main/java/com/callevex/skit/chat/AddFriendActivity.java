/*
 * Collects a user id, checks it and sends a friend request. initView fills the shared input form's
 * texts and wires the back and confirm buttons; confirm trims the input and either toasts on empty
 * text or calls applyFriend. applyFriend's request is tied to the activity's lifetime, runs with
 * withLoading(true), and on success toasts and clears the field, while failures go to
 * BaseObserver's own handling.
 */
package com.callevex.skit.chat;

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
 * Adds a friend by user id (opened from the chat menu "添加好友"). The trimmed id is sent as "uid"
 * through applyFriend; the other user then sees the request in NewFriendActivity.
 */
public class AddFriendActivity extends BaseActivity<InputFormBinding> {

    @Override
    public InputFormBinding createBinding(LayoutInflater inflater) {
        return InputFormBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        binding.titleText.setText("添加好友");
        binding.input.setHint("请输入对方的用户ID");
        binding.input.setSingleLine(true);
        binding.confirmButton.setText("添加");
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input of only spaces counts as empty, so no request goes
                // out for it.
                String uid = binding.input.getText().toString().trim();
                if (TextUtils.isEmpty(uid)) {
                    ToastUtil.show(AddFriendActivity.this, "请输入用户ID");
                    return;
                }
                applyFriend(uid);
            }
        });
    }

    /**
     * Builds a one-entry map with the id under uid; bindUntilEvent(DESTROY) disposes the request
     * if the screen closes first, so only success needs code here.
     */
    public final void applyFriend(String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        ApiService.createUserService().applyFriend(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(true))
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        ToastUtil.show(AddFriendActivity.this, "好友申请已发送");
                        // Clearing the field lets another id be typed right away; a failed request
                        // leaves the text in place for another try.
                        binding.input.setText("");
                    }
                });
    }
}
