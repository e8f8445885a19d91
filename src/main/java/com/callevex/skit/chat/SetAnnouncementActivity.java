/*
 * Lets the user publish, edit or clear a group's announcement. initView reads the group id and
 * current notice from the intent extras and fills the editor. It keeps the confirm button's
 * enabled state in step with the text through refreshSendState. Confirming opens a ConfirmDialog
 * whose wording depends on whether the trimmed text is empty, and on confirm sendAnnouncement
 * calls setGroupAnnouncement. On success it posts a REFRESH_GROUP_INFO event, sends any non-empty
 * announcement into the group as an @all text message, and finishes without waiting for that
 * message's result.
 */
package com.callevex.skit.chat;

import android.os.BaseBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import app.ui.binding.EditTextBinding;
import app.dialog.ConfirmDialog;
import app.network.LoadingObserver;

import com.callevex.common.base.BaseActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.skit.R;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.Map;

import event.EventMessage;

import com.trello.rxlifecycle2.android.ActivityEvent;

public class SetAnnouncementActivity extends BaseActivity<EditTextBinding> {

    /**
     * Both are filled from the intent extras in initView; notice is the announcement the screen
     * opened with, and it decides the button rule in refreshSendState.
     */
    public String groupId;
    public String notice;


    @Override
    public EditTextBinding createBinding(LayoutInflater inflater) {
        return EditTextBinding.inflate(inflater);
    }

    public final void sendAnnouncement(String announcement) {
        // An empty announcement leaves out the content key, so the request carries only the group
        // id; this is how clearing is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        if (!TextUtils.isEmpty(announcement)) {
            params.put("content", announcement);
        }
        ApiService.createUserService()
                .setGroupAnnouncement(params)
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
                        // Posted for both publish and clear, so listeners reload the group info
                        // either way.
                        EventBus.getDefault().post(new EventMessage("REFRESH_GROUP_INFO"));
                        // A non-empty announcement is also posted to the group, mentioning everyone
                        if (!TextUtils.isEmpty(announcement)) {
                            // With the ALL mention type, no user ids or mention text are passed.
                            MentionedInfo mentionedInfo = new MentionedInfo(MentionedInfo.MentionedType.ALL, null, null);

                            MessageContent messageContent = TextMessage.obtain("@所有人 " + announcement);
                            messageContent.setMentionedInfo(mentionedInfo);
                            Message groupMessage = Message.obtain(groupId, Conversation.ConversationType.GROUP, messageContent);

                            // The attach, success and error callbacks are all empty, so the
                            // outcome of the group message changes nothing on screen.
                            RongIM.getInstance().sendMessage(groupMessage, null, null, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {
                                }

                                @Override
                                public void onSuccess(Message message) {

                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                }
                            });
                        }


                        // Runs right after sendMessage is called, not after its callback fires.
                        finish();
                    }

                });

    }

    /**
     * Example: opened with no notice, whitespace-only text keeps the button disabled and "hi"
     * enables it. Opened with an existing notice, the button stays enabled even for empty text, so
     * the notice can be cleared.
     */
    public final void refreshSendState() {
        String text = binding.editText.getText().toString().trim();
        if (TextUtils.isEmpty(notice)) {
            binding.confirmText.setEnabled(!TextUtils.isEmpty(text));
        } else {
            binding.confirmText.setEnabled(true);
        }
    }

    @Override
    public void initView() {
        binding.includeBinding.titleBar.setBackgroundResource(R.color.title_bar_background);

        binding.includeBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The keyboard is hidden before finishing so it does not stay up over the previous
                // screen.
                CommonUtils.hideKeyboard(SetAnnouncementActivity.this, binding.editText);
                finish();
            }
        });
        binding.includeBinding.titleText.setText("群公告");
        binding.confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text picks both the dialog wording (clear versus publish) and what
                // sendAnnouncement sends, so whitespace-only input clears the notice.
                String text = binding.editText.getText().toString().trim();
                new ConfirmDialog(SetAnnouncementActivity.this)
                        .build()
                        .setHintText(TextUtils.isEmpty(text)?"确定清空群公告?":"该公告会通知全部群成员，是否发布?")
                        .setContentText("取消")
                        .setConfirmText(TextUtils.isEmpty(text)?"清空":"发布")
                        .setCallback(new ConfirmDialog.Callback(){

                            @Override
                            public void onConfirm() {
                                sendAnnouncement(text);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
            }
        });

        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also fires for the setText in initView below, since the watcher is attached
                // first.
                refreshSendState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            groupId = extras.getString("GROUP_INFO");
            // With a default, getString gives the empty string when the key is missing or null, so
            // notice.length() below has a value.
            notice = extras.getString("notice", "");
            binding.editText.setText(notice);
            binding.editText.setSelection(notice.length());
        }
        // Called after the extras are read, because notice changes the rule. Without extras,
        // notice stays null, and the button follows the typed text.
        refreshSendState();


    }
}
