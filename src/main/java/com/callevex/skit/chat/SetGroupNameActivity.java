/*
 * Renames a group. initView reads the group id, image and current name from the intent extras and
 * puts the name into the input. It cuts the input back to 20 characters as the user types and
 * wires the back and save actions. Save rejects an empty name, or one with characters other than
 * letters, digits and the CJK range. updateGroupName then sends groupId and name through
 * groupUpdate. On success it posts a REFRESH_GROUP_INFO event and finishes the activity 1000 ms
 * later.
 */
package com.callevex.skit.chat;

import android.os.BaseBundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.binding.SearchBarBinding3;
import app.network.LoadingObserver;

import com.callevex.common.base.BaseActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import event.EventMessage;

import com.trello.rxlifecycle2.android.ActivityEvent;

public class SetGroupNameActivity extends BaseActivity<SearchBarBinding3> {

    public String groupId;
    public String groupName;
    public String groupImage;


    @Override
    public SearchBarBinding3 createBinding(LayoutInflater inflater) {
        return SearchBarBinding3.inflate(inflater);
    }

    public final void updateGroupName(String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        // The name is sent untrimmed; the save check has already refused spaces, since they fall
        // outside the allowed characters.
        map.put("name", name);

        ApiService.createUserService()
                .groupUpdate(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(true))
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object dto) {
                        EventBus.getDefault().post(new EventMessage("REFRESH_GROUP_INFO"));
                        // Closing waits 1000 ms after the event is posted. The no-argument Handler
                        // uses the looper of the thread running onNext.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }
                });
    }

    @Override
    public void initView() {


        binding.includedBar.titleText.setText("群名片");
        binding.includedBar.rightText.setVisibility(View.VISIBLE);
        binding.includedBar.rightText.setText("保存");
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            groupId = extras.getString("GROUP_INFO");
            groupImage = extras.getString("GROUP_IMGE");
            groupName = extras.getString("GROUP_NAME");

            binding.searchInput.setText(groupName);
            // Places the cursor after the existing name.
            binding.searchInput.setSelection(groupName.length());
        }

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the view rather than s. After the setText below, the watcher runs again,
                // sees 20 characters and stops, so the cut happens once.
                CharSequence text = binding.searchInput.getText();
                // Cut the name back to 20 characters and keep the cursor inside the text
                if (text.length() > 20) {
                    ToastUtil.show(activity, "群名称长度不能超过20个字符");
                    // Example: a paste that makes 23 characters with the cursor at 23 keeps the
                    // first 20 and clamps the cursor to 20. A cursor at 5 stays at 5.
                    int selectionEnd = Selection.getSelectionEnd(text);
                    String tempStr = text.toString().substring(0, 20);
                    binding.searchInput.setText(tempStr);
                    Editable editable = binding.searchInput.getText();
                    int len = editable.length();
                    if (selectionEnd > len) {
                        selectionEnd = len;
                    }
                    Selection.setSelection(editable, selectionEnd);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.includedBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(SetGroupNameActivity.this, binding.searchInput);
                finish();
            }
        });

        binding.includedBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken untrimmed, so a leading or trailing space fails the character check below
                // rather than being dropped.
                String name = binding.searchInput.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(SetGroupNameActivity.this, "请输入群聊名称");
                    return;
                }
                // Only letters, digits and CJK characters are accepted
                String regex = "[^a-zA-Z0-9\u4E00-\u9FA5]";
                // The name passes only when removeInvalidChars returns it unchanged; any
                // difference means it held at least one character outside the allowed set.
                String validName = CommonUtils.removeInvalidChars(name, regex);

                if (!name.equals(validName)) {
                    ToastUtil.show(SetGroupNameActivity.this, "昵称只能输入中英文和数字");
                    return;
                }
                updateGroupName(name);
            }
        });

    }
}
