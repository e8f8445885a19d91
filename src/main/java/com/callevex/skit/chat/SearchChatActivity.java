/*
 * Searches the local friend and group tables and the RongIM message history for the typed text,
 * and lists the hits under category titles. Typing starts a search after 500 ms without changes;
 * the keyboard's search action or the search label starts one at once. Each search disposes the
 * previous one, clears the adapter, and concatenates the friend, group and chat lookups, so the
 * sections appear in that order. The friend and group lists are read from the database once, in
 * initView, and filtered in memory. The searching flag, set by the text watcher, decides whether
 * the label runs a search or closes the screen.
 */
package com.callevex.skit.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.callevex.common.base.BaseLoadActivity;
import com.callevex.common.db.DBUtil;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.skit.bean.SearchChatBean;
import com.callevex.skit.bean.SearchFriendBean;
import com.callevex.skit.bean.SearchGroupBean;
import com.callevex.skit.dao.FriendModel;
import com.callevex.skit.dao.GroupModel;

import app.ui.binding.SearchBinding;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.SearchConversationResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.widget.RxTextView;

public class SearchChatActivity extends BaseLoadActivity<SearchBinding> {

    /**
     * True while the input holds text. The label then runs a search instead of closing the screen.
     */
    public boolean searching;

    /**
     * Replaced by database rows in initView. The searches below only read and filter these lists.
     */
    public List groupList = new ArrayList();
    public List friendList = new ArrayList();
    /** The running search; a new search disposes it, so its late results never reach the cleared list. */
    public Disposable searchDisposable;

    public TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Not trimmed, so input of only spaces still counts as text and sets searching.
            String searchInput = s.toString();
            if (!TextUtils.isEmpty(searchInput)) {
                searching = true;
                binding.emptyText.setText("搜索");
            } else {
                // Emptying the input clears the results at once rather than waiting for a search,
                // and drops the running search.
                if (searchDisposable != null) searchDisposable.dispose();
                adapter.clear();
                showContent();
                searching = false;
                binding.emptyText.setText("取消");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Emits one SearchFriendBean holding every cached friend whose nick contains the input, then
     * completes. A search with no match still emits a bean, with an empty list. The filtering runs
     * on the io scheduler.
     */
    public final Observable searchFriends(String searchInput) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                List<FriendModel> friendBeanList = new ArrayList<>();
                for (FriendModel friendModel : (List<FriendModel>) friendList) {
                    // contains is case-sensitive and matches anywhere in the nick. For example,
                    // "an" matches "Dan" but not "DAN".
                    if (friendModel.getNick().contains(searchInput)) {
                        friendBeanList.add(friendModel);
                    }
                }
                SearchFriendBean searchFriendBean = new SearchFriendBean();
                searchFriendBean.setFriendDtoList(friendBeanList);
                emitter.onNext(searchFriendBean);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Same as searchFriends, but over the cached groups matched by name, producing a
     * SearchGroupBean.
     */
    public final Observable searchGroups(String searchInput) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                List<GroupModel> groupBeanList = new ArrayList<>();

                for (GroupModel groupModel : (List<GroupModel>) groupList) {
                    if (groupModel.getName().contains(searchInput)) {
                        groupBeanList.add(groupModel);
                    }
                }
                SearchGroupBean searchGroupBean = new SearchGroupBean();
                searchGroupBean.setGroupDtoList(groupBeanList);
                emitter.onNext(searchGroupBean);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable searchChats(String searchInput) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {
                // Only private and group conversations are searched, and only messages with the
                // three object names listed next.
                Conversation.ConversationType[] supportedConversationTypes = {
                        Conversation.ConversationType.PRIVATE,
                        Conversation.ConversationType.GROUP
                };

                String[] objectNames = {
                        "RC:TxtMsg", "RC:ImgTextMsg", "RC:FileMsg"
                };
                // The emitter finishes from the RongIM callback, so this source stays open until
                // the SDK answers.
                RongIMClient.getInstance().searchConversations(searchInput, supportedConversationTypes, objectNames,
                        new RongIMClient.ResultCallback<List<SearchConversationResult>>() {
                            @Override
                            public void onSuccess(List<SearchConversationResult> searchConversationResults) {
                                SearchChatBean searchChatBean = new SearchChatBean();
                                searchChatBean.setResultList(searchConversationResults);
                                emitter.onNext(searchChatBean);
                                emitter.onComplete();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {
                                // tryOnError does not deliver the error if the stream has already
                                // been disposed by a newer search.
                                emitter.tryOnError(new Exception(String.valueOf(e)));
                            }
                        }

                );
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Order matters: dispose, then clear, then subscribe. Clearing before disposing could let a
     * still-running search add a section to the fresh list.
     */
    public final void search(String searchInput) {
        if (searchDisposable != null) searchDisposable.dispose();
        adapter.clear();
        // concat subscribes to each source only after the previous one completes, so sections
        // appear as contacts, then groups, then chat records. A failed chat search still leaves
        // the first two sections in place.
        searchDisposable = io.reactivex.Observable.concat(searchFriends(searchInput), searchGroups(searchInput), searchChats(searchInput))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        showContent();
                        // Stored on every emission. Holders read it when they bind, as
                        // SearchChatViewHolder does.
                        adapter.putExtra("keyword", searchInput);
                        // A non-empty result adds two rows: its category title, a String drawn by
                        // SearchTitleViewHolder, and then the bean itself. An empty result adds
                        // nothing. For example, 2 friends and no groups give a title and a friend
                        // bean, followed by whatever the chat search adds.
                        if (o instanceof SearchFriendBean && !CommonUtils.isEmpty(((SearchFriendBean) o).getFriendDtoList())) {
                            adapter.add(categoryTitles[0]);
                            adapter.add(o);
                        } else if (o instanceof SearchGroupBean && !CommonUtils.isEmpty(((SearchGroupBean) o).getGroupDtoList())) {
                            adapter.add(categoryTitles[1]);
                            adapter.add(o);
                        } else if (o instanceof SearchChatBean && !CommonUtils.isEmpty(((SearchChatBean) o).getResultList())) {
                            adapter.add(categoryTitles[2]);
                            adapter.add(o);
                        }

                        // This check runs once, after the last source (chats) has answered.
                        if (o instanceof SearchChatBean && adapter.getItemCount() == 0) {
                            showEmpty();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed chat search ends the stream; with nothing found the empty view shows.
                        if (adapter.getItemCount() == 0) {
                            showEmpty();
                        }
                    }
                });
    }


    @Override
    public SearchBinding createBinding(LayoutInflater inflater) {
        return SearchBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        bindSearchInput();

        RecyclerConfig recyclerConfig = new RecyclerConfig.RecyclerConfigBuilder()
                .register(String.class, SearchTitleViewHolder.class)
                .register(SearchFriendBean.class, SearchFriendViewHolder.class)
                .register(SearchGroupBean.class, SearchGroupViewHolder.class)
                .register(SearchChatBean.class, SearchChatViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setRefreshEnabled(false)
                .build();
        setRecyclerConfig(recyclerConfig);
        initRecyclerView();
        initRefreshLayout();
        setLoadMoreEnabled(false);

        // Loaded only here, so friends or groups added while the screen is open are not searched
        // until the screen is reopened.
        groupList = DBUtil.getGroupService().queryAll();
        friendList = DBUtil.getFriendService().queryAll();

        // Lets result holders cap their section and show a link to the full results.
        // SearchChatViewHolder does this when there are more than three chats.
        adapter.putExtra("more", true);

        binding.clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(SearchChatActivity.this, binding.searchInput);
                finish();
            }
        });

        binding.emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While searching is true, the label searches with the trimmed text; otherwise it
                // closes the screen the same way the clear icon does.
                if (searching) {
                    String searchInput = binding.searchInput.getText().toString().trim();
                    // Because of the trim, input of only spaces runs no search.
                    if (!TextUtils.isEmpty(searchInput)) {
                        search(searchInput);
                    }
                } else {
                    CommonUtils.hideKeyboard(SearchChatActivity.this, binding.searchInput);
                    finish();
                }
            }
        });
    }

    public final void bindSearchInput() {
        binding.searchInput.addTextChangedListener(searchTextWatcher);

        // Returning true consumes the search action even when the trimmed input is empty. Any
        // other action is left to the default handling.
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchInput = binding.searchInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchInput)) {
                        search(searchInput);
                    }
                    return true;
                }

                return false;
            }
        });

        // skip(1) drops the value RxTextView emits on subscribe, and debounce waits 500 ms after
        // the last change. Typing "abc" quickly therefore triggers one search, for "abc".
        RxTextView.textChanges(binding.searchInput)
                .skip(1).debounce(500, TimeUnit.MILLISECONDS,
                        AndroidSchedulers.mainThread())
                .switchMap(new Function<CharSequence, ObservableSource<List>>() {
                    @Override
                    public ObservableSource<List> apply(CharSequence charSequence) {
                        String searchInput = charSequence.toString();
                        // Empty text starts no search here, because the text watcher has already
                        // cleared the list.
                        if (!TextUtils.isEmpty(searchInput)) {
                            search(searchInput);
                        }
                        // Emits the adapter's data list only for the log line below. The results
                        // themselves arrive through search's own subscription.
                        return Observable.just(adapter.getData());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List results) {
                        System.out.println("binding=======搜索到" + results.size() + "条数据");

                    }
                });
    }


    /**
     * Indexes 0, 1 and 2 are the contacts, group chats and chat-record titles that search puts
     * above each section.
     */
    public String[] categoryTitles = {
            "联系人", "群聊", "聊天记录"
    };
}
