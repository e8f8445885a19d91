/*
 * Shows the contacts screen as one list of three row kinds: a heading row with request counts and
 * entry links, friend rows sorted by pinyin with starred friends on top, and a footer with the
 * friend count. loadAddressBook fetches the book, turns the response into an AddressBookModel,
 * re-adds the heading and hands the friends to refreshFriends for sorting. A side bar scrolls the
 * list to a letter's section, and EventBus events about friends, groups or requests trigger a
 * reload. Deleting a friend is confirmed in a dialog, sent to the server, and followed by a
 * command message to that friend.
 */
package com.callevex.skit.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.callevex.common.base.BaseLoadOtherActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.skit.bean.AddressBookModel;
import com.callevex.skit.dao.FriendModel;
import com.callevex.skit.widget.SideBar;

import org.greenrobot.eventbus.Subscribe;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.utils.CharacterParser;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.ContactNotificationMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog.ConfirmDialog;
import event.EventMessage;
import app.network.LoadingObserver;
import app.ui.binding.FragmentRecyclerBinding;

import org.greenrobot.eventbus.ThreadMode;

import com.trello.rxlifecycle2.android.ActivityEvent;

import helper.PinyinComparator;
import helper.ScrollHelper;

/**
 * 通讯录
 *
 */
public class AddressBookActivity extends BaseLoadOtherActivity<FragmentRecyclerBinding> {
    public PinyinComparator pinyinComparator;
    public CharacterParser characterParser;
    /**
     * Friend rows last given to the adapter; refreshFriends makes this field point at the server's
     * list itself, so the starred entries it prepends live in this same list.
     */
    public List friendList;

    @Override
    public FragmentRecyclerBinding createBinding(LayoutInflater inflater) {
        return FragmentRecyclerBinding.inflate(inflater);
    }

    /**
     * Asks the server to drop the friend with this uid; position is the adapter index captured
     * when the delete button was clicked. Nothing changes locally unless the request succeeds.
     */
    public final void deleteFriend(String uid, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so a late
        // response is dropped instead of reaching the adapter.
        ApiService.createUserService().delFriend(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(activity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object result) {
                        // The row is removed at once, then the whole book is reloaded so the
                        // heading counts, star section and footer count match the server again.
                        adapter.removeItem(position);
                        loadAddressBook();

                        CommandMessage commandMessage = CommandMessage.obtain("delete", "delete");
                        // The command goes to the deleted friend's private conversation. When the
                        // send succeeds, sendMessageAndRemoveConversation removes that conversation locally.
                        Message message = Message.obtain(uid, Conversation.ConversationType.PRIVATE, commandMessage);
                        sendMessageAndRemoveConversation(message);
                    }
                });
    }

    public final void loadAddressBook() {
        ApiService.createUserService().getAddressBook()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object result) {
                        // The response arrives as an untyped object, so it is written back to JSON
                        // and parsed again to get a typed AddressBookModel.
                        Gson gson = new Gson();
                        String jsonStr = gson.toJson(result);
                        AddressBookModel addressBookModel = gson.fromJson(jsonStr, AddressBookModel.class);

                        List<FriendModel> friendList = addressBookModel.getList();
                        List<FriendModel> friendStarList = addressBookModel.getStar_list();

                        // Clearing first and then adding the new model puts the heading back as
                        // the first row with the fresh wait and group-join counts.
                        adapter.clear();
                        adapter.add(addressBookModel);
                        // With no friends the star list is ignored as well, and no count footer is
                        // added.
                        if (!CommonUtils.isEmpty(friendList)) {
                            refreshFriends(friendList, friendStarList);
                        } else {
                            // Qualified with AddressBookActivity.this because the local friendList
                            // above shadows the field; this empties the field's list, not the
                            // empty server list.
                            AddressBookActivity.this.friendList.clear();
                            adapter.setData(AddressBookActivity.this.friendList, false);
                        }
                    }
                });
    }


    /**
     * Sends the message through RongIM. Both callbacks passed to removeConversation are empty, so
     * the outcome of the local removal is not acted on.
     */
    public final void sendMessageAndRemoveConversation(Message message) {
        RongIM.getInstance().sendMessage(message, null, null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        //发送成功
                        IMCenter.getInstance().removeConversation(message.getConversationType(), message.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean o) {
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        String failMessage = "发送失败" + errorCode;

                        MessageContent messageContent = message.getContent();

                        // On failure, only a ContactNotificationMessage whose operation is
                        // "Request" has its conversation removed; any other failed message,
                        // including the delete command from deleteFriend, leaves its conversation
                        // in place.
                        if (messageContent instanceof ContactNotificationMessage) {
                            ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) messageContent;
                            if (contactNotificationMessage.getOperation().equals("Request")) {
                                IMCenter.getInstance().removeConversation(message.getConversationType(), message.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean o) {

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Routes child-view clicks by the row's model type: on the heading row the view id picks the
     * new-friend, group-request or group-list screen; on a friend row it opens that friend's info
     * screen with uid and nick, or asks before deleting.
     */
    @Override
    public void onItemChildClick(int position, View v) {
        Object obj = adapter.getItem(position);
        if (obj instanceof AddressBookModel) {
            if (v.getId() == com.callevex.skit.R.id.O1) {
                openActivity(NewFriendActivity.class);
            } else if (v.getId() == com.callevex.skit.R.id.A1) {
                openActivity(GroupRequestActivity.class);
            } else if (v.getId() == com.callevex.skit.R.id.n1) {
                openActivity(GroupListActivity.class);
            }
        } else if (obj instanceof FriendModel) {
            FriendModel friendModel = (FriendModel) obj;
            if (v.getId() == com.callevex.skit.R.id.D) {
                Bundle bundle = new Bundle();
                bundle.putString("uid", friendModel.getUid());
                bundle.putString("nick", friendModel.getNick());
                openActivity(ChatPersonalInfoActivity.class, bundle);
            } else if (v.getId() == com.callevex.skit.R.id.F3) {
                new ConfirmDialog(activity)
                        .build()
                        .setHintText("确定删除好友？")
                        .setContentText("取消")
                        .setConfirmText("确定")
                        .setCallback(new ConfirmDialog.Callback() {
                            @Override
                            public void onConfirm() {
                                deleteFriend(friendModel.getUid(), position);
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .show();
            }
        }
    }


    /**
     * Replaces the friend rows: clears the previous list, adopts friendList as the field, sorts
     * it, puts starred friends on top and appends a count footer. The count is taken before stars
     * are added, so 12 friends plus 2 starred gives 14 rows and the footer "12位好友".
     */
    public final void refreshFriends(List friendList, List starFriendList) {
        if (this.friendList != null && this.friendList.size() > 0) {
            this.friendList.clear();
        }
        this.friendList = friendList;
        String countFriendsStr = "";
        if (friendList != null && friendList.size() > 0) {
            countFriendsStr = friendList.size() + "位好友";
        }

        // 根据a-z进行排序源数据
        Collections.sort(this.friendList, pinyinComparator);

        // 星标好友
        if (!CommonUtils.isEmpty(starFriendList)) {
            // Stars are inserted after sorting so the comparator never moves them; each goes to
            // index 0, so the star list ends up reversed, e.g. [A, B] becomes B, A at the top. The
            // "☆" letter lets the side bar and the section headers find them.
            for (FriendModel user : (List<FriendModel>) starFriendList) {
                user.setFirstLetter("☆");
                this.friendList.add(0, user);
            }
        }

        // The footer is added only when there was at least one friend, after the friend rows, so
        // it ends the list.
        adapter.setData(this.friendList, false);
        if (!TextUtils.isEmpty(countFriendsStr)) {
            adapter.add(countFriendsStr);
        }
    }

    public final void initSideBar() {
        binding.sideBar.setTextView(binding.title);
        binding.sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                int position = 0;
                // The top arrow always scrolls to 0, the heading row; "☆" is looked up as a whole
                // string and any other entry by its first character. A lookup returning -1 means
                // there is no such section, so the list stays where it is.
                if ("↑".equals(letter)) {
                    position = 0;
                } else if ("☆".equals(letter)) {
                    position = adapter.getPositionForLetter(letter);
                } else {
                    position = adapter.getPositionForSection(letter.charAt(0));
                }
                if (position != -1) {
                    ScrollHelper.getInstance().scrollToPosition(binding.list, position);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; friend additions, group joins and requests all reload the
     * whole book.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        if ("ADD_FRIEND".equals(event.getType())
                || "JOIN_GROUP".equals(event.getType()) ||
                "Request".equals(event.getType())) {
            loadAddressBook();
        }
    }

    /**
     * Order matters here: the recycler config must map row types before any row is added, and
     * friendList, the comparator and the side bar must exist before loadAddressBook delivers its
     * result.
     */
    @Override
    public void initView() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        binding.toolbar.titleBar.setBackgroundResource(com.callevex.skit.R.color.i);
        binding.toolbar.titleText.setText("联系人");
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each model class picks its row holder: AddressBookModel for the heading, FriendModel for
        // friends, String for the count footer.
        setRecyclerConfig(new RecyclerConfig.RecyclerConfigBuilder()
                .register(AddressBookModel.class, AddressBookHeadingViewHolder.class)
                .register(FriendModel.class, AddressBookViewHolder.class)
                .register(String.class, AddressBookFooterViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .enableLoadMore(false)
                .build());
        initRecyclerView();
        initRefreshLayout();
        // Pull-to-refresh is off; reloads come from events and deletions.
        setRefreshEnabled(false);
        // A blank heading is shown until the first response replaces it.
        adapter.add(new AddressBookModel());

        friendList = new ArrayList();

        characterParser = CharacterParser.getInstance();
        pinyinComparator = PinyinComparator.getInstance();
        initSideBar();
        loadAddressBook();
    }
}
