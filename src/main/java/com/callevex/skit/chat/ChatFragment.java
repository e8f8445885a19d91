/*
 * Runs the chat tab. It hosts the IM library's conversation list in a child container, connects to
 * the IM server with the logged-in user's token, and offers search, contacts and a popup menu for
 * scanning, adding friends and creating groups. Guests who tap any of these are sent to
 * LoginActivity. When a scan's text contains "Ticket", the user joins that group, its chat opens
 * and a notification announces the new member. Each resume refreshes the contacts badge for a
 * logged-in user, and an expired IM token triggers a profile re-fetch followed by a reconnect.
 */
package com.callevex.skit.chat;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.callevex.common.base.BaseFragment;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.ToastUtil;
import com.callevex.skit.R;
import com.callevex.skit.bean.ContactStatModel;
import com.callevex.skit.dao.GroupModel;
import com.callevex.skit.dao.UserModel;
import com.callevex.skit.dialog.ChatMenuPopup;
import com.callevex.skit.login.LoginActivity;
import com.callevex.skit.main.CaptureActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imkit.model.GroupNotificationMessageData;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.GroupNotificationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.BaseObserver;
import app.network.LoadingObserver;

import app.ui.binding.ConstraintCardBinding;

import com.trello.rxlifecycle2.android.FragmentEvent;

import manager.MessageManager;
import user.UserManager;

public class ChatFragment extends BaseFragment<ConstraintCardBinding> {
    public ActivityResultLauncher resultLauncher;

    public ChatFragment() {
        // Registered in the constructor because AndroidX requires result launchers to be
        // registered before the fragment is created; registering later throws at runtime.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleScanResult);
    }

    /**
     * 处理扫描结果
     *
     * @param result 扫描结果
     */
    private void handleScanResult(ActivityResult result) {
        // Only results carrying CaptureActivity.RESULT_SCAN are handled; a cancelled scan or any
        // other code is ignored without a message.
        if (result.getResultCode() == CaptureActivity.RESULT_SCAN) {
            Intent intent = result.getData();
            BaseBundle bundle = intent.getExtras();
            if (bundle != null) {
                String qrCode = bundle.getString("qr_scan_result");
                if (!TextUtils.isEmpty(qrCode)) {
                    if (qrCode.contains("Ticket")) {
                        // The ticket is everything after the last '='. For example, "a?Ticket=xy7"
                        // yields ticket "xy7", and the next line takes the single last character,
                        // "7", as the type.
                        String ticket = qrCode.substring(qrCode.lastIndexOf("=") + 1);
                        String type = qrCode.substring(qrCode.length() - 1);
                        new StringBuilder().append("Ticket=").append(ticket);
                        new StringBuilder().append("type=").append(type);
                        // Joining needs a logged-in user; a guest only sees a toast and no request
                        // is sent.
                        if (UserManager.getInstance().isLogin()) {
                            joinGroupByTicket(ticket);
                        } else {
                            ToastUtil.show(getContext(), "请先登录");
                        }
                    } else if (qrCode.contains("inviteCode")) {
                    } else {
                        // Shown for scan text that contains neither "Ticket" nor "inviteCode".
                        ToastUtil.show(activity, "二维码信息错误");
                    }
                }
            } else {
                // Shown when the returned intent carries no extras at all.
                ToastUtil.show(activity, "二维码信息错误");
            }
        }
    }

    /**
     * 通过 ticket 入群
     */
    public final void joinGroupByTicket(String ticket) {
        Map<String, Object> parms = new HashMap<>();
        parms.put("ticket", ticket);
        // Uses withLoading(true), unlike the other requests here, so a loading indicator is shown
        // while the join runs; the subscription is disposed when the fragment is destroyed.
        ApiService.createUserService().joinGroup(parms)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(true))
                .subscribe(new LoadingObserver(activity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object obj) {
                        Gson gson = new Gson();
                        GroupModel groupModel = gson.fromJson(gson.toJson(obj), GroupModel.class);
                        String groupId = groupModel.getGroupId();
                        UserManager userManager = UserManager.getInstance();
                        UserModel userModel = userManager.getUser();
                        //打开融云IM群聊天界面
                        RongIM.getInstance().startGroupChat(activity, groupModel.getGroupId(), "");
                        //创建融云IM群通知消息
                        GroupNotificationMessageData data = new GroupNotificationMessageData();
                        // The current user is both the operator and the only target, so the
                        // notification reports them as the member who was added.
                        data.setOperatorNickname(userModel.getNick());
                        List<String> uidList = new ArrayList<String>();
                        List<String> nickList = new ArrayList<String>();
                        uidList.add(userModel.getUid());
                        nickList.add(userModel.getNick());
                        data.setTargetUserIds(uidList);
                        data.setTargetUserDisplayNames(nickList);

                        String dataContent = new Gson().toJson(data);
                        // Built with the user's uid as operator and "Add" as the operation, with
                        // the serialized data as payload. The next line addresses it to the joined
                        // group as a GROUP conversation.
                        GroupNotificationMessage groupNotificationMessage = GroupNotificationMessage.obtain(userModel.getUid(), "Add", dataContent, "新成员加入群");
                        Message rongMessage = Message.obtain(groupModel.getGroupId(), Conversation.ConversationType.GROUP, groupNotificationMessage);
                        //发送群聊消息
                        MessageManager.getInstance().sendMessage(rongMessage);
                    }
                });
    }

    @Override
    public ConstraintCardBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return ConstraintCardBinding.inflate(inflater, parent, false);
    }

    @Override
    public void initView() {
        // The status listener is set before connecting so that status changes raised during the
        // connect attempt reach it. The conversation list is attached last.
        initClickListeners();
        setConnectionListener();
        connectRongIM();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        ConversationListFragment conversationListFragment = new ConversationListFragment();
        // replace swaps out whatever fragment is already in the container, so running initView
        // again does not stack a second list.
        transaction.replace(R.id.K2, conversationListFragment).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guests skip the request, and the badge keeps whatever image it already shows.
        if (UserManager.getInstance().isLogin()) {
            refreshContactStat();
        }
    }

    public final void refreshContactStat() {
        ApiService.createUserService().waitContactStat()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object obj) {
                        Gson gson = new Gson();
                        ContactStatModel model = gson.fromJson(gson.toJson(obj), ContactStatModel.class);
                        // Any isShow value other than the string "0", null included, selects the
                        // first image; only "0" selects the second.
                        if (!"0".equals(model.isShow)) {
                            binding.badge.setImageResource(R.mipmap.l);
                        } else {
                            binding.badge.setImageResource(R.mipmap.k);
                        }
                    }
                });
    }

    /**
     * 点击事件回调
     */
    public final void initClickListeners() {
        // All three click targets and the menu's add-friend and create-group items follow the same
        // rule: a logged-in user gets the screen, a guest gets LoginActivity.
        binding.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.getInstance().isLogin()) {
                    openActivity(SearchChatActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
            }
        });

        binding.badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManager.getInstance().isLogin()) {
                    openActivity(AddressBookActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
            }
        });

        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is anchored to the tapped view, opens to its right with no dimmed
                // background, and the back button does not close it.
                new com.lxj.xpopup.XPopup.Builder(getContext())
                        .dismissOnBackPressed(Boolean.FALSE)
                        .isRequestFocus(true)
                        .navigationBarColor(CommonUtils.getColor(getContext(), R.color.i))
                        .isLightNavigationBar(true)
                        .enableDrag(true)
                        .atView(view)
                        .popupPosition(com.lxj.xpopup.enums.PopupPosition.Right)
                        .hasShadowBg(false)
                        .dismissOnBackPressed(Boolean.FALSE)
                        .asCustom(new ChatMenuPopup(getContext())
                                .setMenuListener(new ChatMenuPopup.MenuListener() {
                                    @Override
                                    public void onScan() {
                                        // Launching through resultLauncher instead of openActivity
                                        // is what routes the scanner's result back to
                                        // handleScanResult. Scanning itself has no login check;
                                        // the login check happens only after the scan.
                                        Intent intent = new Intent(getContext(), CaptureActivity.class);
                                        resultLauncher.launch(intent);
                                    }

                                    @Override
                                    public void onAddFriend() {
                                        if (UserManager.getInstance().isLogin()) {
                                            openActivity(AddFriendActivity.class);
                                        } else {
                                            openActivity(LoginActivity.class);
                                        }
                                    }

                                    @Override
                                    public void onCreateGroup() {
                                        if (UserManager.getInstance().isLogin()) {
                                            openActivity(CreateGroupActivity.class);
                                        } else {
                                            openActivity(LoginActivity.class);
                                        }
                                    }
                                }))
                        .show();
            }
        });
    }

    /**
     * 设置 IM 连接状态监听
     */
    public final void setConnectionListener() {
        // The listener is a static one on the IM client, so it outlives this fragment until
        // onDestroy sets it back to null.
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                switch (connectionStatus) {
                    case CONNECTED:
                        break;
                    case SIGN_OUT:
                        break;
                    case CONNECTING:
                        break;
                    case UNCONNECTED:
                        break;
                    case NETWORK_UNAVAILABLE:
                        break;
                    case TOKEN_INCORRECT:
                        break;
                    case KICKED_OFFLINE_BY_OTHER_CLIENT:
                        break;
                }
            }
        });
    }

    //<editor-fold desc="RONG im connect">
    public final void fetchUserInfo() {
        // Called only from connectRongIM's expired-token branch. It fetches a fresh profile,
        // stores it, and connects again.
        ApiService.createUserService().getUserInfo()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object obj) {
                        Gson gson = new Gson();
                        UserModel userMode = gson.fromJson(gson.toJson(obj), UserModel.class);
                        // Storing the user first matters because connectRongIM reads the token
                        // from UserManager, not from this response.
                        UserManager.getInstance().setUser(userMode);
                        connectRongIM();
                    }
                });
    }

    public final void connectRongIM() {
        //连接融云服务器
        UserManager userManager = UserManager.getInstance();
        // Nothing happens when logged out or when the stored token is empty, so the IM connection
        // is only attempted with a token.
        if (userManager.isLogin()) {
            UserModel userModel = userManager.getUser();
            String token = userModel.getRonToken();
            //融云服务器连接
            if (!TextUtils.isEmpty(token)) {
                RongIM.connect(token, new RongIMClient.ConnectCallback() {
                    /**
                     * 连接融云成功
                     */
                    @Override
                    public void onSuccess(String userid) {

                    }

                    /**
                     * 连接融云失败
                     * @param errorCode 错误码
                     */
                    @Override
                    public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                        new StringBuilder().append("初始化失败 : ").append(errorCode.getValue());
                        // An expired token starts fetchUserInfo, which saves a refreshed profile
                        // and calls this method again. Other error codes, timeout included, cause
                        // no further action.
                        if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_EXPIRE)) {
                            //更新token 重连融云服务器。。
                            fetchUserInfo();
                        } else if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT)) {
                        }
                    }

                    @Override
                    public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                    }
                });
            }
        }
    }
    //</editor-fold>


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static connection listener so the IM library no longer calls back into this
        // destroyed fragment.
        RongIM.setConnectionStatusListener(null);
    }
}
