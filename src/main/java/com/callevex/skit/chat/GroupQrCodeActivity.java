/*
 * Shows a group's name and join code text taken from a GroupModel passed in the extras. initView
 * sets the title and back button, then reads the serialized model and fills both texts; with no
 * extras or no model, both views keep their layout defaults.
 */
package com.callevex.skit.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.callevex.common.base.BaseActivity;
import com.callevex.skit.dao.GroupModel;

import app.ui.binding.GroupQrCodeBinding;

/**
 * The group's join code, for the group in extra "GROUP_INFO" (a GroupModel, from the group
 * settings row). The code is shown as its text (the group's qrCode, "...Ticket=<ticket>"): that
 * text is what the scan stand-in takes and ChatFragment joins by; no QR image is drawn.
 */
public class GroupQrCodeActivity extends BaseActivity<GroupQrCodeBinding> {

    public GroupModel groupModel;

    @Override
    public GroupQrCodeBinding createBinding(LayoutInflater inflater) {
        return GroupQrCodeBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        binding.titleText.setText("群二维码");
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The cast needs the stored value to be a GroupModel; any other Serializable under
            // this key would throw a ClassCastException.
            groupModel = (GroupModel) extras.getSerializable("GROUP_INFO");
        }
        if (groupModel != null) {
            binding.groupNameText.setText(groupModel.getName());
            binding.qrCodeText.setText(groupModel.getQrCode());
        }
    }
}
