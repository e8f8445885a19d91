/*
 * Fills a group settings panel from a GroupModel. Owner-only rows appear when the model's uid
 * equals the current user's uid. The notice shows either its text or an unset label, the
 * invite-confirm switch follows switchX, and the mute switch is set later, when RongIM answers
 * with the group's notification status. Toggling mute calls setNotificationStatus, which uses
 * revertingSwitch to put the switch back on failure without sending again. Toggling invite-confirm
 * posts an EventBus message, and the row clicks open other screens with the group's data in a
 * Bundle.
 */
package com.callevex.skit.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;
import com.callevex.skit.dao.GroupModel;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import app.ui.binding.SettingsPanelBinding;
import app.dialog.ConfirmDialog;
import event.EventMessage;
import org.greenrobot.eventbus.EventBus;
import user.UserManager;

public class GroupSetViewHolder extends BaseViewHolder2 {
    public GroupSetViewHolder(Context mContext, ViewGroup parent) {
        super(mContext, parent, SettingsPanelBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void bindTo(int position, Object obj, RecyclerAdapter adapter) {
        // The cast assumes the adapter registered this holder for GroupModel items only.
        bindTo(position, (GroupModel) obj, adapter);
    }

    public void bindTo(int position, final GroupModel model, RecyclerAdapter adapter) {

        ((SettingsPanelBinding) mBinding).groupNameText.setText(model.getName());

        // Needs a logged-in user and a non-null model uid, since equals is called on the model's
        // uid. The result is captured as final so the notice click handler below can use it.
        final boolean isOwner = model.getUid().equals(UserManager.getInstance().getUser().getUid());
        if (isOwner) {
            ((SettingsPanelBinding) mBinding).nameRow.setVisibility(View.VISIBLE);
            ((SettingsPanelBinding) mBinding).inviteConfirmRow.setVisibility(View.VISIBLE);
            ((SettingsPanelBinding) mBinding).valueThree.setVisibility(View.VISIBLE);
        } else {
            ((SettingsPanelBinding) mBinding).nameRow.setVisibility(View.GONE);
            ((SettingsPanelBinding) mBinding).inviteConfirmRow.setVisibility(View.GONE);
            ((SettingsPanelBinding) mBinding).valueThree.setVisibility(View.GONE);
        }

        // A null or empty notice shows the unset label and hides the notice text view.
        if (TextUtils.isEmpty(model.getNotice())) {
            ((SettingsPanelBinding) mBinding).noticeStatusText.setText("未设置");
            ((SettingsPanelBinding) mBinding).noticeText.setVisibility(View.GONE);
        } else {
            ((SettingsPanelBinding) mBinding).noticeStatusText.setText("");
            ((SettingsPanelBinding) mBinding).noticeText.setText(model.getNotice());
            ((SettingsPanelBinding) mBinding).noticeText.setVisibility(View.VISIBLE);
        }

        ((SettingsPanelBinding) mBinding).inviteConfirmSwitch.setChecked("2".equals(model.getSwitchX()));

        // The status arrives through a callback, so the mute switch shows its old state until
        // onSuccess runs. Only DO_NOT_DISTURB counts as checked.
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, model.getGroupId(), new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                ((SettingsPanelBinding) mBinding).muteSwitch.setChecked(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB == conversationNotificationStatus);

            }

            // On error the mute switch is left as it was.
            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });


        ((SettingsPanelBinding) mBinding).muteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means DO_NOT_DISTURB and unchecked means NOTIFY. A revert after a failed
                // call is not sent again.
                if (!revertingSwitch) setNotificationStatus(model.getGroupId(), isChecked);

            }
        });

        ((SettingsPanelBinding) mBinding).inviteConfirmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked posts 2 and unchecked posts 1. This matches the "2" that checks the
                // switch when the panel is bound.
                Bundle bundle = new Bundle();
                bundle.putInt("group_invite", isChecked ? 2 : 1);
                EventBus.getDefault().post(new EventMessage(bundle, "group_invite"));
            }
        });


        ((SettingsPanelBinding) mBinding).nameRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The name row is visible only to the owner, so only the owner can reach this
                // screen. Id, image and name travel under these keys.
                bundle.putString("GROUP_INFO", model.getGroupId());
                bundle.putString("GROUP_IMGE", model.getImage());
                bundle.putString("GROUP_NAME", model.getName());
                startActivity(SetGroupNameActivity.class, bundle);
            }
        });
        ((SettingsPanelBinding) mBinding).qrCodeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole model goes in the Bundle, so GroupModel must be Serializable.
                bundle.putSerializable("GROUP_INFO", model);
                startActivity(GroupQrCodeActivity.class, bundle);
            }
        });
        ((SettingsPanelBinding) mBinding).allMembersText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the member list is left to whoever handles bindOtherListener.
                bindOtherListener(v);
            }
        });

        ((SettingsPanelBinding) mBinding).noticeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are four cases. An owner with no notice opens the editor. An owner or
                // member with a notice opens the announcement view, with isGroupManager carrying
                // the owner flag. A member with no notice gets only a dialog.
                if (isOwner) {
                    if (TextUtils.isEmpty(model.getNotice())) {
                        Bundle bundle = new Bundle();
                        // The notice here is null or empty, because this branch runs only when
                        // TextUtils.isEmpty is true.
                        bundle.putString("notice", model.getNotice());
                        bundle.putString("GROUP_INFO", model.getGroupId());
                        startActivity(SetAnnouncementActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("GROUP_INFO", model.getGroupId());
                        bundle.putBoolean("isGroupManager", isOwner);
                        startActivity(AnnouncementActivity.class, bundle);
                    }
                } else {
                    if (TextUtils.isEmpty(model.getNotice())) {
                        // Both dialog callbacks do nothing.
                        new ConfirmDialog(mContext).build().setSubHintText("提示").setHintText("只有群主才可以编辑群公告").setConfirmText("知道了").setCallback(new ConfirmDialog.Callback() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("GROUP_INFO", model.getGroupId());
                        bundle.putBoolean("isGroupManager", isOwner);
                        startActivity(AnnouncementActivity.class, bundle);
                    }
                }

            }
        });


    }


    /** True while a failed do-not-disturb change is put back. */
    private boolean revertingSwitch;

    //屏蔽消息提醒
    private void setNotificationStatus(final String groupId, boolean doNotDisturb) {

        // If the call fails, the switch goes back to the state it had.
        RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, doNotDisturb ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            // Nothing to do on success, because the switch already shows the new state.
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // setChecked calls the checked-change listener synchronously, so the flag must be
                // set around it. Example: the user turns mute on, the call fails, and the switch
                // goes back to off. The listener sees revertingSwitch and does not send NOTIFY.
                revertingSwitch = true;
                ((SettingsPanelBinding) mBinding).muteSwitch.setChecked(!doNotDisturb);
                revertingSwitch = false;

            }
        });
    }
}
