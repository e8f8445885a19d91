/*
 * Shows a group's announcement screen. initView registers with EventBus, reads the group id and a
 * manager flag from the launch extras, and requests the notice from the user service to fill the
 * text views and the cover image. Managers also get an edit action that opens
 * SetAnnouncementActivity with the same extras plus the notice text currently shown. A
 * REFRESH_GROUP_INFO event closes the screen, and onDestroy unregisters from EventBus.
 */
package com.callevex.skit.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.callevex.common.base.BaseActivity;
import com.callevex.common.network.ApiService;
import com.callevex.skit.R;
import com.callevex.skit.dao.GroupModel;

import java.util.HashMap;
import java.util.Map;

import app.network.LoadingObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.trello.rxlifecycle2.android.ActivityEvent;

import app.ui.binding.CardLayoutBinding;

import event.EventMessage;

public class AnnouncementActivity extends BaseActivity<CardLayoutBinding> {
    public String groupId;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it the bus would keep a reference to
        // the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public CardLayoutBinding createBinding(LayoutInflater layoutInflater) {
        return CardLayoutBinding.inflate(layoutInflater);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        // Every other event type is ignored; finish() here runs on the main thread because of the
        // subscription's ThreadMode.MAIN.
        if ("REFRESH_GROUP_INFO".equals(event.getType())) {
            finish();
        }
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        binding.bar.titleText.setText("群公告");
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // With no extras, groupId stays null and neither visibility branch runs, so the layout's
        // default visibility applies; loadNotice still sends its request.
        if (extras != null) {
            groupId = extras.getString("GROUP_INFO");
            boolean isGroupManager = extras.getBoolean("isGroupManager");
            // Managers see the right-hand edit label and the info panel is hidden; other members
            // see only the info panel.
            if (isGroupManager) {
                binding.bar.rightText.setVisibility(View.VISIBLE);
                binding.bar.rightText.setText("编辑");
                binding.infoPanel.setVisibility(View.GONE);
            }else{
                binding.infoPanel.setVisibility(View.VISIBLE);
            }
        }

        loadNotice();
        binding.bar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.bar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the launch extras so the edit screen also gets GROUP_INFO and
                // isGroupManager. If there are no extras, null is passed and the notice text is
                // not forwarded.
                Intent intent = getIntent();
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    extras.putString("notice", binding.name.getText().toString());
                }
                openActivity(SetAnnouncementActivity.class, extras);
            }
        });
    }

    public final void loadNotice() {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        // The request is disposed at DESTROY, so onNext does not reach the views of a closed
        // activity.
        ApiService.createUserService().getNotice(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                    @Override
                    public void onNext(Object obj) {
                        Gson gson = new Gson();
                        // Converts the untyped response to JSON and back so Gson can map it onto
                        // GroupModel.
                        GroupModel groupModel = gson.fromJson(gson.toJson(obj), GroupModel.class);
                        binding.name.setText(groupModel.getNotice());
                        binding.desc.setText(groupModel.getName());
                        Glide.with(AnnouncementActivity.this).load(groupModel.getImage())
                                .placeholder(R.mipmap.X)
                                .error(R.mipmap.X)
                                .into(binding.cover);
                    }
                });
    }
}
