/*
 * Shows a group's members in a grid with a local nickname search. initView reads the group id and
 * manager flag from the intent extras, builds the adapter and loads members; each response
 * replaces groupModel and refills the grid. Search runs on the keyboard's search action and on
 * typing after a short pause, filtering groupModel's list without changing it. A
 * REFRESH_GROUP_INFO event reloads the members, so later searches see the new list.
 */
package com.callevex.skit.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.Gson;
import com.callevex.common.base.BaseActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.skit.bean.AddressBookModel;
import com.callevex.skit.dao.FriendModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.adapter.FriendAdapter;
import event.EventMessage;
import app.network.LoadingObserver;
import app.ui.binding.SearchGridBinding;

import org.greenrobot.eventbus.ThreadMode;

import com.trello.rxlifecycle2.android.ActivityEvent;

public class AllGroupPeopleActivity extends BaseActivity<SearchGridBinding> {
    public FriendAdapter groupMemberAdapter;
    /**
     * Last members response; null until the first one arrives, which both search paths check
     * before filtering.
     */
    public AddressBookModel groupModel;
    /**
     * Read from the "group" extra and sent to the server as "groupId".
     */
    public String groupId;

    /**
     * Fetches the members of groupId; the subscription ends when the activity is destroyed.
     */
    public final void loadGroupMembers() {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        ApiService.createUserService().getGroupMembers(map)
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
                        // The untyped response is written to JSON and parsed again into an
                        // AddressBookModel, whose list holds the members.
                        Gson gson = new Gson();
                        String jsonStr = gson.toJson(result);
                        groupModel = gson.fromJson(jsonStr, AddressBookModel.class);
                        List<FriendModel> list = groupModel.getList();
                        // The title shows the member count, e.g. 8 members gives "聊天成员(8)".
                        binding.toolbar.titleText.setText(String.format(Locale.getDefault(), "聊天成员(%s)", groupModel.getList().size()));
                        // The full list goes to the adapter with false; filtered results in both
                        // search paths use true.
                        groupMemberAdapter.updateData(list, false);
                    }
                });
    }

    @Override
    public SearchGridBinding createBinding(LayoutInflater inflater) {
        return SearchGridBinding.inflate(inflater);
    }


    /**
     * Wires two search paths that apply the same filter: the keyboard's search action and
     * debounced text changes.
     */
    public final void setupSearch() {
        binding.search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves other actions to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // This path trims the keyword while the typing path does not, so " bo" matches
                    // here like "bo", but on the typing path only nicks containing the space
                    // match.
                    final String keyword = binding.search.getText().toString().trim();
                    // Nothing to filter until the members have loaded.
                    if (groupModel == null) return true;
                    List<FriendModel> list = groupModel.getList();

                    if (!TextUtils.isEmpty(keyword)) {
                        List<FriendModel> filteredList = new ArrayList<>();
                        // A member matches when its nickname contains the keyword, case-sensitive;
                        // an empty keyword restores the full list instead.
                        for (FriendModel friendModel : list) {
                            if (friendModel.getNick().contains(keyword)) {
                                filteredList.add(friendModel);
                            }
                        }
                        groupMemberAdapter.updateData(filteredList, true);
                    } else {
                        groupMemberAdapter.updateData(list, false);
                    }
                    CommonUtils.hideKeyboard(AllGroupPeopleActivity.this, binding.search);
                    return true;
                }
                return false;
            }
        });


        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(binding.search)
                .skip(1) //跳过第一次订阅，Edittext有个默认widget
                .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())   //搜索太快更新UI太快，这里做个延时去处理搜索
                .switchMap(new Function<CharSequence, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(CharSequence keyword) throws Exception {
                        keyword = keyword.toString();
                        // Same null guard as the search action: before the first load there is
                        // nothing to filter.
                        if (groupModel == null) return Observable.just(new ArrayList<>());
                        List<FriendModel> list = groupModel.getList();

                        if (!TextUtils.isEmpty(keyword)) {
                            List<FriendModel> filteredList = new ArrayList<>();
                            for (FriendModel friendModel : list) {
                                if (friendModel.getNick().contains(keyword)) {
                                    filteredList.add(friendModel);
                                }
                            }
                            groupMemberAdapter.updateData(filteredList, true);
                        } else {
                            groupMemberAdapter.updateData(list, false);
                        }

                        return Observable.just(new ArrayList<>());
                    }

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> list) throws Exception {
                        // Receives the empty list from switchMap, so the logged count is always 0.
                        System.out.println("binding=======搜索到" + list.size() + "条数据");
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        if ("REFRESH_GROUP_INFO".equals(event.getType())) {
            loadGroupMembers();
        }
    }

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy; the subscribed handler reloads members on
        // REFRESH_GROUP_INFO.
        EventBus.getDefault().register(this);

        binding.toolbar.titleText.setText("聊天成员");
        binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(AllGroupPeopleActivity.this, binding.search);
                finish();
            }
        });

        // Without extras no adapter is created and nothing loads; search is still wired, and its
        // guard stops on the null groupModel.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupId = extras.getString("group");
            // A missing flag reads as false; the flag is handed to FriendAdapter.
            boolean isGroupManager = extras.getBoolean("isGroupManager");
            this.groupMemberAdapter = new FriendAdapter(this, isGroupManager);
            binding.grid.setAdapter(this.groupMemberAdapter);
            loadGroupMembers();
        }

        setupSearch();
    }
}
