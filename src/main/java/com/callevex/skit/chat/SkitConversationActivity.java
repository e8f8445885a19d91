/*
 * Hosts an instant-messaging conversation screen: initView reads the target id, conversation type
 * and optional title from the launching Intent, sets the title bar for that type, and places the
 * IM kit's ConversationFragment into the container. Group titles come from a server request that
 * also refreshes the IM group cache and the local database, or closes the screen when the group's
 * status is "2". EventBus messages, registered in initView and unregistered in onDestroy, trigger
 * group or user title refreshes or a group conversation removal. The static helpers let the
 * anonymous listeners read the fields and open other screens.
 */
package com.callevex.skit.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.callevex.common.base.BaseActivity;
import com.callevex.common.db.DBUtil;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.skit.R;
import com.callevex.skit.dao.GroupModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.feature.mention.IMentionedInputListener;
import io.rong.imkit.feature.mention.RongMentionManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.language.RongConfigurationManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;
import io.rong.imlib.publicservice.model.PublicServiceProfile;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.network.BaseObserver;
import app.ui.binding.FrameContainerBinding;
import event.EventMessage;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.ThreadMode;

/** 对话 */
public class SkitConversationActivity extends BaseActivity<FrameContainerBinding> {
    /**
     * Parsed from the "ConversationType" extra in initView; the group button's click listener
     * reads it at click time, not when the listener is attached.
     */
    public Conversation.ConversationType conversationType;
    /**
     * Conversation id from the "targetId" extra; used as the group id for group requests and as
     * the fallback when an event carries no bundle.
     */
    public String targetId;
    /**
     * Optional "title" extra; the private branch prefers it over cached user info, and the
     * chatroom branch shows only this value.
     */
    public String title;

    @Override
    public FrameContainerBinding createBinding(LayoutInflater inflater) {
        // The binding supplies includedBar (back button, title text, right icon and right layout)
        // and the fragment_container that initView fills.
        return FrameContainerBinding.inflate(inflater);
    }

    // 根据会话类型更新标题和相关 UI
    public final void updateTitleByType(Conversation.ConversationType type, String targetId) {
        // A null type leaves the title bar as it is.
        if (type == null) return;
        if (type.equals(Conversation.ConversationType.PRIVATE)) {
            loadPrivateChatTitle(targetId);
        } else if (type.equals(Conversation.ConversationType.GROUP)) {
            setupGroupTitle(targetId);
        } else if (type.equals(Conversation.ConversationType.CHATROOM)) {
            // Chatroom titles come only from the launching extras, so with no "title" extra the
            // title text is set to null.
            setTitleText(title);
        } else if (type.equals(Conversation.ConversationType.SYSTEM)) {
            setTitleText("系统消息");
        } else if (type.equals(Conversation.ConversationType.APP_PUBLIC_SERVICE)) {
            loadAppPublicServiceTitle(targetId);
        } else if (type.equals(Conversation.ConversationType.PUBLIC_SERVICE)) {
            loadPublicServiceTitle(targetId);
        } else {
            // Any type not matched above, such as customer service, gets the generic chat title.
            setTitleText("聊天");
        }
    }

    // 加载应用公共账号标题
    public final void loadAppPublicServiceTitle(String targetId) {
        // No lookup without an id; the profile arrives asynchronously and a failed lookup leaves
        // the title unchanged.
        if (targetId == null) return;
        RongIM.getInstance().getPublicServiceProfile(Conversation.PublicServiceType.APP_PUBLIC_SERVICE, targetId, new RongIMClient.ResultCallback<PublicServiceProfile>() {
            @Override
            public void onSuccess(PublicServiceProfile publicServiceProfile) {
                setTitleText(publicServiceProfile.getName());
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    // 设置群聊标题与查看群信息按钮
    public final void setupGroupTitle(String targetId) {
        //请求网络获取群信息
        binding.includedBar.rightIcon.setVisibility(View.VISIBLE);
        // The more icon is shown even when targetId is empty, but the click listener is attached
        // only when an id exists.
        binding.includedBar.rightIcon.setImageResource(R.mipmap.ic_more);
        if (!TextUtils.isEmpty(targetId)) {
            fetchGroupInfo(targetId);
            binding.includedBar.rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-checks the type through the static getter so the group info screen opens
                    // only for group conversations.
                    if (getConversationType(SkitConversationActivity.this).equals(Conversation.ConversationType.GROUP)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("groupId", getTargetId(SkitConversationActivity.this));
                        navigateToGroupInfo(SkitConversationActivity.this, GroupInfoActivity.class, bundle);
                    }
                }
            });
        }
    }

    /**
     * Static bridge used by the click listener to call openActivity on this activity.
     */
    public static void navigateToGroupInfo(SkitConversationActivity skitConversationActivity, Class activityClass, Bundle bundle) {
        skitConversationActivity.openActivity(activityClass, bundle);
    }

    /**
     * Requests group details for groupId, then either drops the local conversation and closes the
     * screen, or updates the caches and the title.
     */
    public final void fetchGroupInfo(String groupId) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so a late
        // response does not touch a finished screen; errors are ignored and leave the title
        // unchanged.
        ApiService.createUserService().getChatGroupInfo(map).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(applySchedulers()).compose(withLoading(false)).subscribe(new BaseObserver(this) {

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // The observer receives an untyped object, so it is serialized back to JSON and
                // parsed as a GroupModel.
                Gson gson = new Gson();
                String json = gson.toJson(o);
                GroupModel groupModel = gson.fromJson(json, GroupModel.class);
                // Status "2" makes the screen remove the group conversation from the IM kit and
                // finish once that removal succeeds.
                if (groupModel.getStatus().equals("2")) {
                    IMCenter.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            finish();
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                        }
                    });
                } else {
                    // Pushes the name and avatar into the IM kit's group cache so message views
                    // show current data.
                    RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, groupModel.getName(), Uri.parse(groupModel.getImage())));
                    DBUtil.getGroupService().insertOrUpdate(groupModel);
                    // Title is "name(number)", e.g. name "Team" and number "12" give "Team(12)".
                    setTitleText(String.format(Locale.getDefault(), "%s(%s)", groupModel.getName(), "2".equals(groupModel.getStatus()) ? "已解散" : groupModel.getNumber()));
                }
            }
        });
    }

    /**
     * Static accessor so anonymous callbacks can read the conversation type.
     */
    public static Conversation.ConversationType getConversationType(SkitConversationActivity skitConversationActivity) {
        return skitConversationActivity.conversationType;
    }

    public static String getTargetId(SkitConversationActivity skitConversationActivity) {
        return skitConversationActivity.targetId;
    }

    // 私聊标题加载
    public final void loadPrivateChatTitle(String targetId) {
        // A non-empty extras title wins; otherwise the IM kit's cached user info for targetId
        // supplies the name.
        if (TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(targetId)) {
                // If no cached user info exists, the title stays unchanged.
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
                if (userInfo != null) {
                    setTitleText(userInfo.getName());
                }
            }
        } else {
            setTitleText(title);
        }
    }

    // 公共账号标题加载
    public final void loadPublicServiceTitle(String targetId) {
        // Same flow as the app public service lookup, but for the PUBLIC_SERVICE profile type.
        if (targetId == null) return;
        RongIM.getInstance().getPublicServiceProfile(Conversation.PublicServiceType.PUBLIC_SERVICE, targetId, new RongIMClient.ResultCallback<PublicServiceProfile>() {
            @Override
            public void onSuccess(PublicServiceProfile publicServiceProfile) {
                setTitleText(publicServiceProfile.getName());
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    /**
     * Single place every branch and callback uses to write the title bar text.
     */
    public void setTitleText(String title) {
        binding.includedBar.titleText.setText(title);
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context with the IM kit's configuration context before the activity
        // attaches, so resources resolve through it.
        base = RongConfigurationManager.getInstance().getConfigurationContext(base);
        super.attachBaseContext(base);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call at the start of initView.
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    /* 监听事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage eventMessage) {
        // Both codes re-fetch from the server. The group id is read from the "GROUP_INFO" key;
        // REFRESH_GROUP_INFO comes without a bundle and refreshes this conversation's group.
        if ("GROUP_INFO".equals(eventMessage.getType()) || "REFRESH_GROUP_INFO".equals(eventMessage.getType())) {//刷新群名称
            // A null bundle falls back to this conversation's targetId; otherwise the id is read
            // from the "GROUP_INFO" key, which may name another group.
            String groupId = eventMessage.getBundle() == null ? targetId : eventMessage.getBundle().getString("GROUP_INFO");
            fetchGroupInfo(groupId);
        } else if ("USER_INFO".equals(eventMessage.getType())) {//刷新用户资料
            // The title is replaced with this user's cached name whatever the conversation type;
            // with no cached info it stays unchanged.
            String userId = eventMessage.getBundle().getString("USER_INFO");
            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);
            if (userInfo != null) {
                setTitleText(userInfo.getName());//刷新标题
            }
        } else if ("REMOVE_CONVERSATION".equals(eventMessage.getType())) {
            // Messages are cleared first; only after that succeeds is the group conversation
            // removed and the screen finished, and either failure keeps the screen open.
            RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, targetId, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    IMCenter.getInstance().removeConversation(Conversation.ConversationType.GROUP, getTargetId(SkitConversationActivity.this), new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            finish();
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                        }
                    });
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                }
            });
        }
    }

    @Override
    public void initView() {
        // Registered before the Intent check, so an early finish still reaches the matching
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        binding.includedBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(SkitConversationActivity.this);
                finish();
            }
        });
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        targetId = getIntent().getStringExtra("targetId");
        // The extra must name a ConversationType constant in any letter case, e.g. "group" becomes
        // GROUP; any other value makes valueOf throw.
        conversationType = Conversation.ConversationType.valueOf(getIntent().getStringExtra("ConversationType").toUpperCase(Locale.US));

        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            // The title must be read before updateTitleByType, because the private and chatroom
            // branches use it.
            title = bundle.getString("title");
        }
        updateTitleByType(conversationType, targetId);
        ConversationFragment conversationFragment = new ConversationFragment();
        FragmentManager manager = getSupportFragmentManager();

        FragmentTransaction transaction = manager.beginTransaction();
        // replace rather than add, so the container holds only this one fragment.
        transaction.replace(R.id.fragment_container, conversationFragment);
        transaction.commit();

        // Installed on the shared mention manager instance; typing a mention opens the member
        // picker instead of the kit's own list.
        RongMentionManager.getInstance().setMentionedInputListener(new IMentionedInputListener() {
            @Override
            public boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId) {
                Bundle bundle = new Bundle();
                // Mode 3 and the conversation's targetId are passed to CreateGroupActivity;
                // returning true reports the mention input as handled.
                bundle.putInt("isAddGroupMember", 3);
                bundle.putString("groupId", targetId);
                navigateToActivity(SkitConversationActivity.this, CreateGroupActivity.class, bundle);
                return true;
            }
        });
    }

    /**
     * Static bridge for the mention listener to call openActivity.
     */
    public static void navigateToActivity(SkitConversationActivity skitConversationActivity, Class activityClass, Bundle bundle) {
        skitConversationActivity.openActivity(activityClass, bundle);
    }
}
