/*
 * Shows a selectable contact list used to create a group chat, add or remove group members, or
 * pick a member to mention. initView reads the intent extras "type" and "isAddGroupMember" (stored
 * as mode), sets the title bar and loads either the address book or the group's members. Both
 * loaders end in setFriends, which sorts the list and hands it to the adapter. Row taps toggle
 * each FriendModel's isSelect flag and the shared selectedMembers list, and the title bar's right
 * button sends the request that matches mode. The search field filters friends by nickname without
 * touching the selections.
 */
package com.callevex.skit.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.callevex.common.base.BaseLoadOtherActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.common.util.ToastUtil;
import com.callevex.skit.bean.AddressBookModel;
import com.callevex.skit.dao.FriendModel;
import com.callevex.skit.dao.GroupModel;
import com.callevex.skit.widget.SideBar;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.rong.imkit.RongIM;
import io.rong.imkit.feature.mention.RongMentionManager;
import io.rong.imkit.model.GroupNotificationMessageData;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.GroupNotificationMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.ui.binding.SideBarListBinding;
import app.dialog.ConfirmDialog;
import event.EventMessage;
import helper.PinyinComparator;
import helper.ScrollHelper;
import manager.MessageManager;
import user.UserManager;
import app.network.BaseObserver;
import app.network.LoadingObserver;

public class CreateGroupActivity extends BaseLoadOtherActivity<SideBarListBinding> {

    /**
     * Comparator from PinyinComparator.getInstance(), set in initView before any load; used for
     * every sort of friends and of search results.
     */
    public PinyinComparator sorter;
    /**
     * Set only when extras carry type 0; read by loadGroupMembers, addMembers and kickMembers.
     */
    public String groupId;
    /**
     * Full list behind the adapter when the search box is empty; replaced wholesale by setFriends,
     * and filtered (never modified) by search.
     */
    public List friends = new ArrayList<>();


    /**
     * From the "type" extra: 0 means the screen follows mode; any other value, or no extras at
     * all, means a new group. createGroup skips opening the chat when it is 3.
     */
    public int type;

    @Override
    public SideBarListBinding createBinding(LayoutInflater layoutInflater) {
        return SideBarListBinding.inflate(layoutInflater);
    }

    /**
     * FriendModel rows in the order they were tapped. getSelectedUids, getMemberUids,
     * buildGroupName and the notification builders all read it, so their outputs share one order.
     */
    public List selectedMembers = new ArrayList<>();

    // mode 选人的模式 0创建群组，1添加群成员,2删除群成员 3成员列表
    public int mode;

    @Override
    public void initView() {
        // The cursor stays hidden until the field is tapped; the click listener in initListener
        // turns it back on.
        binding.etSearch.setCursorVisible(false);
        binding.includeBinding.rightText.setVisibility(View.VISIBLE);
        sorter = PinyinComparator.getInstance();
        initListener();
        // Rows are FriendModel contacts or String footer items; onItemClick ignores anything that
        // is not a FriendModel.
        setRecyclerConfig(new RecyclerConfig.RecyclerConfigBuilder()
                .register(FriendModel.class, CreateGroupViewHolder.class)
                .register(String.class, AddressBookFooterViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setDividerVisible(false)
                .build());
        initRefreshLayout();
        initRecyclerView();
        // The whole list arrives in one request, so paging is off.
        setLoadMoreEnabled(false);


        //type为0时按mode处理群成员，否则新建群聊
        Bundle extras = getIntent().getExtras();
        // With no extras, the screen falls through to plain group creation and mode stays 0.
        if (extras != null) {
            type = extras.getInt("type", 0);
            if (type == 0) {
                groupId = extras.getString("groupId");
                //用于添加群成员，删除群成员
                mode = extras.getInt("isAddGroupMember", 0);
                //删除群成员
                if (mode == 2) {
                    binding.includeBinding.titleText.setText("选择联系人");
                    binding.includeBinding.rightText.setText("确定");
                    // Removing members needs only the group roster, so no address book is passed.
                    loadGroupMembers(null, mode, groupId);
                }
                //成员
                else if (mode == 3) {
                    binding.includeBinding.titleText.setText("选择联系人");
                    binding.includeBinding.rightText.setVisibility(View.GONE);
                    loadGroupMembers(null, mode, groupId);
                }
                //添加群成员
                else if (mode == 1) {
                    binding.includeBinding.titleText.setText("选择联系人");
                    binding.includeBinding.rightText.setText("确定");
                    // Adding members first loads the address book; loadAddressBook then chains to
                    // loadGroupMembers so that existing members are filtered out.
                    loadAddressBook(true);
                }
                //新建群聊
                else {
                    // type 0 with an unknown or 0 mode loads the address book but leaves the title
                    // text unchanged.
                    loadAddressBook(false);
                }
            } else {
                binding.includeBinding.titleText.setText("创建群聊");
                binding.includeBinding.rightText.setText("确定");
                loadAddressBook(false);
            }
        } else {
            binding.includeBinding.titleText.setText("创建群聊");
            binding.includeBinding.rightText.setText("确定");
            loadAddressBook(false);
        }
        binding.sideBar.setTextView(binding.emptyText);
        binding.sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // "↑" jumps to the top. Any other letter is looked up by its first char; a result
                // of -1 means no row starts that section, so the list does not scroll.
                int position = "↑".equals(letter) ? 0
                        : adapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    ScrollHelper.getInstance().scrollToPosition(binding.listView, position);
                }
            }
        });

        initSearch();
    }

    /**
     * Two search paths share one rule: a case-sensitive substring match on nick, results sorted,
     * and an empty keyword restoring the full friends list. The IME search action applies it at
     * once and hides the keyboard. Typing applies it 200 ms after the last change.
     */
    public final void initSearch() {
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = binding.etSearch.getText().toString().trim();
                    List searchList = new ArrayList<>();
                    //按昵称模糊搜索
                    if (!TextUtils.isEmpty(keyWord)) {
                        for (FriendModel friend : (List<FriendModel>) friends) {
                            // For example, keyword "an" matches the nicks "Dan" and "Anna"s
                            // lowercase part, but not "AN", because contains is case-sensitive.
                            if (friend.getNick().contains(keyWord)) {
                                searchList.add(friend);
                            }
                        }

                        Collections.sort(searchList, sorter);
                        adapter.setData(searchList);
                    } else {
                        adapter.setData(friends);
                    }
                    CommonUtils.hideKeyboard(CreateGroupActivity.this, binding.etSearch);
                    return true;
                }
                return false;
            }
        });

        // textChanges emits the current text as soon as it is subscribed; skip(1) drops that first
        // emission, so opening the screen does not rerun the filter.
        com.jakewharton.rxbinding2.widget.RxTextView
                .textChanges(binding.etSearch)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())//停止输入200毫秒之后，事件触发
                .switchMap(new Function<CharSequence, ObservableSource<List>>() {
                    //筛选数据
                    @Override
                    public ObservableSource<List> apply(
                            @io.reactivex.annotations.NonNull CharSequence charSequence) throws Exception {
                        String keyWord = charSequence.toString();
                        if (!TextUtils.isEmpty(keyWord)) {
                            List searchList = new ArrayList<>();
                            //按昵称模糊搜索
                            for (FriendModel friend : (List<FriendModel>) friends) {
                                if (friend.getNick().contains(keyWord)) {
                                    searchList.add(friend);
                                }
                            }

                            Collections.sort(searchList, sorter);
                            adapter.setData(searchList);
                        } else {
                            adapter.setData(friends);
                        }
                        return Observable.just(adapter.getData());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List searchResult) throws Exception {
                        System.out.println("binding=======搜索到" + searchResult.size() + "条数据");
                    }
                });
    }

    public final void initListener() {
        binding.includeBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(CreateGroupActivity.this, binding.etSearch);
                CreateGroupActivity.this.finish();
            }
        });
        binding.etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.etSearch.setCursorVisible(true);
            }
        });

        // Every branch builds uids with getMemberUids, which puts the current user's uid first.
        // Only the mode 0 branch relies on that full string.
        binding.includeBinding.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(CreateGroupActivity.this, binding.etSearch);

                String uids = getMemberUids();
                //创建群聊
                if (mode == 0) {
                    // At least two friends must be picked besides the current user. For example,
                    // picking a and b gives "me,a,b", a group of three.
                    if (TextUtils.isEmpty(uids) || isSelectedLessThanTwo()) {
                        ToastUtil.show(CreateGroupActivity.this, "请选择两个群成员");
                        return;
                    }

                    //头像
                    getAvatarList();
                    createGroup(getMemberUids(), buildGroupName(), "");
                } else if (mode == 1) {
                    if (TextUtils.isEmpty(uids)) {
                        ToastUtil.show(CreateGroupActivity.this, "请选择群成员");
                        return;
                    }

                    String param = getSelectedUids();
                    //添加群成员
                    addMembers(param);
                } else if (mode == 2) {

                    //群人数少于3人将解散群聊
                    if (friends.size() - getSelectedCount() < 2) {
                        new ConfirmDialog(CreateGroupActivity.this)
                                .build()
                                .setHintText("群人数少于三人将解散，是否解散")
                                .setContentText("取消")
                                .setConfirmText("确定")
                                .setCallback(new ConfirmDialog.Callback() {
                                    @Override
                                    public void onConfirm() {
                                        // Confirming sends no kick request. It posts QUIT_GROUP
                                        // with isGroupManager=true on EventBus and closes the
                                        // screen.
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("isGroupManager", true);
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(bundle, "QUIT_GROUP"));
                                        finish();
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                })
                                .show();
                        return;
                    }

                    // Mode 3 has no branch here because initView and loadGroupMembers hide this
                    // button in that mode.
                    if (TextUtils.isEmpty(uids)) {
                        ToastUtil.show(CreateGroupActivity.this, "请选择群成员");
                        return;
                    }

                    String param = getSelectedUids();
                    //踢群成员
                    kickMembers(param);
                }
            }
        });
    }

    @Override
    public void onItemClick(int position, View view) {
        // The item can be a footer String, which falls through without any effect.
        Object data = adapter.getItem(position);
        if (data instanceof FriendModel) {
            FriendModel contact = (FriendModel) data;

            //成员列表模式：@该成员
            if (mode == 3) {
                // Mention mode does not select anything; it mentions the contact and closes.
                mentionMember(contact);
            } else {
                //选择群组群成员模式
                if (contact.getIsSelect() == 0) {
                    contact.setIsSelect(1);
                    selectedMembers.add(contact);
                } else {
                    if (selectedMembers.contains(contact)) {
                        selectedMembers.remove(contact);
                    }
                    contact.setIsSelect(0);
                }

                // Rebinds only this row, so CreateGroupViewHolder redraws its selection icon from
                // isSelect.
                adapter.notifyItemChanged(position);
            }
        }
    }

    // 创建群聊
    public final void createGroup(String members, String title, String groupImage) {
        // The server receives the display name and the comma-joined uid string, with the creator
        // first.
        Map<String, Object> map = new HashMap<>();
        map.put("name", title);
        map.put("members", members);
        ApiService
                .createUserService()
                .createGroup(map)
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(true))
                .subscribe(new BaseObserver(activity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        // Serialising the untyped response back to JSON and parsing it again turns
                        // it into a typed GroupModel.
                        GroupModel model = gson.fromJson(gson.toJson(o), GroupModel.class);
                        // Seeds the IM group cache with the locally built title before the chat
                        // opens.
                        RongIM.getInstance().refreshGroupInfoCache(new Group(model.getGroupId(), title, Uri.parse(groupImage)));
                        // With type 3 the chat is not opened; the caller only gets the result
                        // below.
                        if (type != 3) {
                            RongIM.getInstance().startGroupChat(activity, model.getGroupId(), title);
                        }
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("groupId", model.getGroupId());
                        bundle.putString("groupName", title);
                        intent.putExtras(bundle);
                        // The caller receives result code 10011 with the new groupId and
                        // groupName.
                        setResult(10011, intent);

                        //延迟1秒关闭界面
                        Handler handler = new Handler();
                        // Closing waits one second after success, so the started chat or the
                        // result is set up first.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }
                });
    }

    // 踢出群成员
    public final void kickMembers(String members) {
        // The server takes the target uids as one comma-joined string under "uid", without the
        // current user.
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("uid", members);
        ApiService
                .createUserService()
                .groupQuit(map)
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(true))
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The target id and name lists come from selectedMembers, the same rows
                        // used to build the request. Both lists are index-aligned, uid i with nick
                        // i.
                        GroupNotificationMessageData data = new GroupNotificationMessageData();
                        data.setOperatorNickname(UserManager.getInstance().getUser().getNick());
                        data.setTargetUserIds(getSelectedUidList());
                        data.setTargetUserDisplayNames(getSelectedNickList());
                        String dataJson = new Gson().toJson(data);

                        // The notification is sent as the current user with operation "Kicked", so
                        // the group's conversation shows the removal.
                        GroupNotificationMessage messageContent = GroupNotificationMessage.obtain(UserManager.getInstance().getUser().getUid(),
                                "Kicked", dataJson, "成员被管理员踢出" );
                        Message message = Message.obtain(groupId, Conversation.ConversationType.GROUP, messageContent);
                        MessageManager.getInstance().sendMessage(message);
                        // REFRESH_GROUP_INFO tells other screens listening on EventBus to reload
                        // the group before this one closes.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage("REFRESH_GROUP_INFO"));
                        //延迟1秒关闭界面
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }
                });
    }


    //添加群成员//踢出群成员公共入参方法
    public String getSelectedUids() {
        // Joins the selected uids in tap order without the current user. For example, taps on a
        // then b give "a,b".
        List list = new ArrayList<>();

        for (int i = 0; i < selectedMembers.size(); i++) {
            FriendModel member = (FriendModel) selectedMembers.get(i);
            list.add(member.getUid());
        }
        return CommonUtils.join(list, ",");
    }

    public List getSelectedUidList() {
        // Same order as getSelectedNickList, so the two lists pair up by index in the notification
        // data.
        List list = new ArrayList<>();

        for (int i = 0; i < selectedMembers.size(); i++) {
            FriendModel member = (FriendModel) selectedMembers.get(i);
            list.add(member.getUid());
        }
        return list;
    }

    public List getSelectedNickList() {
        List list = new ArrayList<>();

        for (int i = 0; i < selectedMembers.size(); i++) {
            FriendModel member = (FriendModel) selectedMembers.get(i);
            list.add(member.getNick());
        }
        return list;
    }

    // 添加群成员
    public final void addMembers(String members) {
        // Same request shape as kickMembers, but the uids go under "members" and the request goes
        // to joinGroup.
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("members", members);
        ApiService
                .createUserService()
                .joinGroup(map)
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        GroupNotificationMessageData data = new GroupNotificationMessageData();
                        data.setOperatorNickname(UserManager.getInstance().getUser().getNick());
                        data.setTargetUserIds(getSelectedUidList());
                        data.setTargetUserDisplayNames(getSelectedNickList());
                        String dataJson = new Gson().toJson(data);

                        // Operation "Add", sent by the current user into the group conversation,
                        // with the same target lists as the request.
                        GroupNotificationMessage messageContent = GroupNotificationMessage.obtain(UserManager.getInstance().getUser().getUid(),
                                "Add", dataJson, "新成员加入群");
                        Message message = Message.obtain(groupId, Conversation.ConversationType.GROUP, messageContent);
                        MessageManager.getInstance().sendMessage(message);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage("REFRESH_GROUP_INFO"));
                        //延迟1秒关闭界面
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }
                });
    }

    public final void loadAddressBook(boolean isAddGroupMember) {
        // Loads the address book and parses it into an AddressBookModel with the same Gson round
        // trip. An empty list leaves the adapter untouched, with no rows.
        ApiService
                .createUserService()
                .getAddressBook()
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        AddressBookModel model = gson.fromJson(gson.toJson(o), AddressBookModel.class);
                        List<FriendModel> list = model.getList();
                        if (!CommonUtils.isEmpty(list)) {
                            //添加群成员时过滤已在群中的成员
                            if (isAddGroupMember) {
                                // The current mode is passed along; initView calls this with true
                                // only when mode is 1, which selects the filtering branch.
                                loadGroupMembers(list, mode, groupId);
                            } else {
                                setFriends(list);
                            }
                        }
                    }
                });
    }


    public String getMemberUids() {
        // The current user's uid comes first, followed by the selections in tap order. For
        // example, picking a then b gives "me,a,b".
        List list = new ArrayList<>();
        list.add(UserManager.getInstance().getUser().getUid());
        for (int i = 0; i < selectedMembers.size(); i++) {
            FriendModel member = (FriendModel) selectedMembers.get(i);
            list.add(member.getUid());
        }
        return CommonUtils.join(list, ",");
    }


    public List getAvatarList() {
        // Avatars follow the same order as getMemberUids: the current user first, then each
        // selection.
        List list = new ArrayList<>();
        //本人头像
        list.add(UserManager.getInstance().getUser().getAvatar());

        for (int i = 0; i < selectedMembers.size(); i++) {
            FriendModel member = (FriendModel) selectedMembers.get(i);
            list.add(member.getAvatar());
        }

        return list;
    }

    public boolean isSelectedLessThanTwo() {
        // Counts only the picked friends, not the current user.
        return selectedMembers.size() < 2;
    }

    /**
     * 生成群名称：当前登录人昵称+最多4个群成员昵称，最长20个字符
     */
    public String buildGroupName() {
        List list = new ArrayList<>();
        list.add(UserManager.getInstance().getUser().getNick());
        // size counts the names already in the list, starting at 1 for the current user, so at
        // most 4 selections are added.
        int size = 1;
        for (int i = 0; i < selectedMembers.size(); i++) {
            FriendModel member = (FriendModel) selectedMembers.get(i);
            if (size < 5) {
                list.add(member.getNick());
                size++;
            }
        }
        // Example: "Amy,Bob,Carol,Dave,Eve" has 22 chars, so it is cut to its first 20,
        // "Amy,Bob,Carol,Dave,E". A cut can fall in the middle of a nickname.
        String result = CommonUtils.join(list, ",");
        if (result.length() > 20) {
            result = result.substring(0, 20);
        }
        return result;
    }

    public int getSelectedCount() {
        return selectedMembers.size();
    }

    /**
     * 获取组成员信息
     */
    public final void loadGroupMembers(final List addressBook, final int mode, final String groupId) {
        // The mode and groupId parameters shadow the fields of the same names, so the branches
        // below use the values passed in. Mode 0 has no branch, so its response is dropped.
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        ApiService
                .createUserService()
                .getGroupMembers(map)
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        AddressBookModel membersModel = gson.fromJson(gson.toJson(o), AddressBookModel.class);
                        List<FriendModel> members = membersModel.getList();

                        //添加群成员
                        if (mode == 1) {
                            // newList starts as a copy of the address book. Every friend whose uid
                            // matches a current group member is removed, so only non-members can
                            // be picked. addressBook is non-null here because only loadAddressBook
                            // reaches this branch, and it passes a non-empty list.
                            List newList = new ArrayList();
                            newList.addAll(addressBook);

                            // Matches by uid, not by object, because group members and contacts
                            // come from separate responses. Each match removes the contact object
                            // from the copy.
                            for (FriendModel model : members) {
                                for (FriendModel friendModel : (List<FriendModel>) addressBook) {
                                    if (friendModel.getUid().equals(model.getUid())) {
                                        newList.remove(friendModel);
                                    }
                                }
                            }
                            setFriends(newList);
                        } else if (mode == 2) {
                            //踢出群聊
                            binding.includeBinding.titleText.setText(String.format(Locale.getDefault(), "聊天成员(%s)", members.size()));
                            binding.includeBinding.rightText.setText("删除");

                            List list = new ArrayList<>();

                            for (int i = 0; i < members.size(); i++) {
                                // The current user is left out, so they can neither remove nor
                                // mention themselves.
                                if (!members.get(i).getUid().equals(UserManager.getInstance().getUser().getUid())) {
                                    list.add(members.get(i));
                                }
                            }
                            //过滤自己的
                            setFriends(list);
                        } else if (mode == 3) {
                            //成员列表
                            binding.includeBinding.titleText.setText(String.format(Locale.getDefault(), "聊天成员(%s)", members.size()));
                            binding.includeBinding.rightText.setVisibility(View.GONE);

                            List list = new ArrayList<>();

                            for (int i = 0; i < members.size(); i++) {
                                if (!members.get(i).getUid().equals(UserManager.getInstance().getUser().getUid())) {
                                    list.add(members.get(i));
                                }
                            }
                            //过滤自己的
                            setFriends(list);
                        }
                    }
                });
    }

    public final void setFriends(List list) {
        // Empties the previous list object before replacing the reference. The new list is then
        // sorted in place, so the caller's list is reordered too.
        if (friends != null && friends.size() > 0) {
            friends.clear();
        }
        friends = list;
        Collections.sort(friends, sorter);
        adapter.setData(friends);
    }

    /**
     * 点击@群成员，默认昵称
     *
     * @param member 被@的群成员
     */
    public void mentionMember(FriendModel member) {
        // A null avatar gives a null Uri; otherwise the string is parsed as given.
        UserInfo userInfo = new UserInfo(member.getUid(), member.getNick(), member.getAvatar() == null ? null : Uri.parse(member.getAvatar()));
        RongMentionManager.getInstance().mentionMember(userInfo);
        // Closes right after handing the mention to RongMentionManager, so control returns to the
        // screen that opened this one.
        finish();
    }
}
