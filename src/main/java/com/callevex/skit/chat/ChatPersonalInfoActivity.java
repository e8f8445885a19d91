/*
 * Shows a chat contact's profile page. initView reads "uid" and "nick" from the intent extras,
 * hides the action controls when the uid is the logged-in user's own, and then calls loadUserInfo.
 * That response is turned into a FriendModel, saved to the local friend database, pushed into the
 * RongIM user cache and shown on screen. The friend flag decides whether the action button opens a
 * private chat or sends a friend request, and the star switch calls updateStarred. The fields
 * userId and friend carry state between these steps, and friend stays null until the load
 * succeeds.
 */
package com.callevex.skit.chat;

import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.callevex.common.base.BaseActivity;
import com.callevex.common.db.DBUtil;
import com.callevex.common.network.ApiService;
import com.callevex.skit.R;
import com.callevex.skit.dao.FriendModel;
import com.callevex.skit.short_play.ReportActivity;

import app.ui.binding.SettingsItemBinding;
import org.greenrobot.eventbus.EventBus;
import event.EventMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;
import com.trello.rxlifecycle2.android.ActivityEvent;
import app.network.LoadingObserver;
import user.UserManager;

import java.util.HashMap;
import java.util.Map;

public class ChatPersonalInfoActivity extends BaseActivity<SettingsItemBinding> {
    /**
     * Set from the "uid" extra in initView; updateStarred sends it as the target of the star
     * request.
     */
    public String userId;
    /**
     * Filled only in loadUserInfo's onNext, so the action button checks it for null before use.
     */
    public FriendModel friend;

    @Override
    public SettingsItemBinding createBinding(LayoutInflater layoutInflater) {
        return SettingsItemBinding.inflate(layoutInflater);
    }

    /**
     * 点亮星标
     */
    public final void updateStarred(final boolean isChecked) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // A checked switch sends 2 and an unchecked one sends 1, which matches loadUserInfo
        // treating an isStar of "2" as starred.
        map.put("switch", isChecked ? 2 : 1);
        // bindUntilEvent(DESTROY) drops the result once the activity is destroyed, so the
        // callbacks never touch the binding after that; withLoading(true) shows a loading
        // indicator while the request runs.
        ApiService.createUserService()
                .setStar(map)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(this.applySchedulers())
                .compose(this.withLoading(true))
                .subscribe(new LoadingObserver<Object>(activity, true) {

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(Object model) {
                        // The badge changes only after the server accepts the change, while the
                        // switch itself has already moved when the user tapped it.
                        if (isChecked) {
                            binding.badgeImage.setVisibility(View.VISIBLE);
                        } else {
                            binding.badgeImage.setVisibility(View.GONE);
                        }
                        // Posts an ADD_FRIEND message on the default EventBus once the star change
                        // succeeds, so any subscribers to that message can react.
                        EventBus.getDefault().post(new EventMessage("ADD_FRIEND"));
                    }
                });
    }

    public final void loadUserInfo(String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        ApiService.createUserService()
                .getChatUserInfo(map)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(this.applySchedulers())
                .compose(this.withLoading(false))
                .subscribe(new LoadingObserver<Object>(this) {

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(Object model) {
                        // The response arrives as an untyped Object, so it is written out as JSON
                        // and read back to convert it into a FriendModel.
                        Gson gson = new Gson();
                        String strModel = gson.toJson(model);
                        FriendModel friendModel = gson.fromJson(strModel, FriendModel.class);
                        friend = friendModel;
                        // Saves the profile to the local friend database, inserting it or
                        // replacing the stored entry.
                        DBUtil.getFriendService().insertOrUpdate(friendModel);
                        // 更新缓存好友信息
                        UserInfo userInfo = new UserInfo(uid, friend.getNick(),
                                friend.getAvatar() == null ? null : Uri.parse(friend.getAvatar()));
                        // The cache entry uses the uid that was requested, and a null avatar gives
                        // a null portrait Uri instead of parsing null.
                        RongIM.getInstance().refreshUserInfoCache(userInfo);

                        // 显示用户基本信息
                        Glide.with(ChatPersonalInfoActivity.this)
                                .load(friend.getAvatar())
                                .placeholder(R.mipmap.X)
                                .error(R.mipmap.X)
                                .into(binding.avatarImage);
                        binding.nameText.setText(friend.getNick());
                        binding.countText.setText(friend.getUid());
                        // Replaces the nick that initView put in the title from the intent extras.
                        binding.includedRow.titleText.setText(friend.getNick());

                        // A friend value of "1" marks an existing friend; any other value,
                        // including null, takes the add-friend branch.
                        if ("1".equals(friend.getFriend())) {
                            // 是好友
                            binding.actionText.setText("发消息");
                            binding.moreLayout.setVisibility(View.VISIBLE);

                            // An isStar of "2" means starred, matching the value that
                            // updateStarred sends for a checked switch.
                            if ("2".equals(friend.getIsStar())) {
                                binding.badgeImage.setVisibility(View.VISIBLE);
                                // This runs before the listener below is attached, so setting the
                                // initial state does not send a star request.
                                binding.toggleSwitch.setChecked(true);
                            } else {
                                binding.badgeImage.setVisibility(View.GONE);
                            }
                        } else {
                            // 显示加好友
                            binding.actionText.setText("添加到通讯录");
                            binding.moreLayout.setVisibility(View.GONE);
                            binding.badgeImage.setVisibility(View.GONE);
                        }
                        // 设置星标常去按钮事件
                        binding.toggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                updateStarred(isChecked);
                            }
                        });
                    }
                });
    }

    /**
     * 添加朋友
     */
    public final void addFriend(String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        ApiService.createUserService()
                .applyFriend(map)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(this.applySchedulers())
                .compose(this.withLoading(true))
                .subscribe(new LoadingObserver<Object>(this, true) {

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    // A successful request leaves the screen as it is; the button text and
                    // controls are not refreshed here.
                    @Override
                    public void onNext(Object model) {

                    }
                });
    }

    public final void bindClickListeners() {
        binding.includedRow.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        binding.tagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到举报页面
                openActivity(ReportActivity.class);
            }
        });

        binding.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the profile has loaded, or after a failed load, do nothing because
                // friend is still null.
                if (friend != null) {
                    // 是好友
                    if("1".equals(friend.getFriend())) {
                        // Opens a RongIM private chat with the loaded uid and nick.
                        RongIM.getInstance().startPrivateChat(activity, friend.getUid(), friend.getNick());
                    } else {
                        addFriend(friend.getUid());
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        binding.includedRow.titleBar.setBackgroundResource(R.color.i);
        bindClickListeners();
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            String nick = extras.getString("nick");
            userId = extras.getString("uid");
            // Viewing your own profile hides the send-message or add-friend button, the extra
            // options and the star badge.
            if (userId.equals(UserManager.getInstance().getUser().getUid())) {
                binding.actionText.setVisibility(View.GONE);
                binding.moreLayout.setVisibility(View.GONE);
                binding.badgeImage.setVisibility(View.GONE);
            } else {
                binding.actionText.setVisibility(View.VISIBLE);
            }
            // Shows the passed nick in the title right away, before the network load returns.
            if (!TextUtils.isEmpty(nick)) {
                binding.includedRow.titleText.setText(nick);
            }
            loadUserInfo(userId);
        }
    }
}
