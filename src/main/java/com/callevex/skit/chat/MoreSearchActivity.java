/*
 * Search screen limited to one category, chosen by the searchType extra: 1 for contacts, 2 for
 * groups, 3 for chat records. Contacts and groups are read from the local database once in
 * initView and filtered in memory by substring. Chat records come asynchronously from
 * RongIMClient.searchConversations. A search starts on the keyboard's search action, on the text
 * button while the box has text, or 500 ms after typing stops. The TextWatcher switches the button
 * between search and cancel and clears everything when the box empties. The chatSearches counter
 * lets only the newest chat answer fill the list.
 */
package com.callevex.skit.chat;

import android.os.Bundle;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.SearchConversationResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ui.binding.SearchImageBinding;
import com.jakewharton.rxbinding2.widget.RxTextView;

public class MoreSearchActivity extends BaseLoadActivity<SearchImageBinding> {

    /**
     * Stays 0 when there are no extras or no searchType. Then performSearch matches no case, and
     * after clearing the list it shows nothing.
     */
    private int searchType;
    /**
     * Replaced in initView by the database queries and cast to typed lists in performSearch.
     */
    private List groupList = new ArrayList<>();
    private List friendList = new ArrayList<>();


    /**
     * True while the box has text. It decides whether the text button searches or closes the
     * screen.
     */
    private boolean searching;
    /** Counts chat searches; only the latest one's answer fills the list. */
    private int chatSearches;

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing the box wipes the results and paging, drops a running chat search and turns
            // the button into cancel.
            if (!TextUtils.isEmpty(s.toString())) {
                searching = true;
                binding.text.setText("搜索");
            } else {
                // Bumping the counter makes any chat answer still pending look stale, so it cannot
                // refill the list that was just cleared.
                chatSearches++;
                adapter.clear();
                resetPage();
                searching = false;
                binding.text.setText("取消");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Index 0, 1 and 2 give the header and hint for searchType 1, 2 and 3.
     */
    private String[] titles = {"联系人", "群聊", "聊天记录"};

    @Override
    public SearchImageBinding createBinding(LayoutInflater inflater) {
        return SearchImageBinding.inflate(inflater);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, not only on close.
        CommonUtils.hideKeyboard(this, binding.search);
    }


    @Override
    public void initView() {

        // The watcher is attached before the keyword from the extras is set below. Setting that
        // keyword therefore runs it, turning searching on, and the debounced stream searches about
        // 500 ms later.
        setupListeners();
        // Each item class gets its own holder, so a bare String added to the adapter renders as a
        // section header.
        setRecyclerConfig(new RecyclerConfig.RecyclerConfigBuilder()
                .register(String.class, SearchTitleViewHolder.class)
                .register(SearchFriendBean.class, SearchFriendViewHolder.class)
                .register(SearchGroupBean.class, SearchGroupViewHolder.class)
                .register(SearchChatBean.class, SearchChatViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setNestedScrollingEnabled(false)

                .build());
        initRefreshLayout();
        initRecyclerView();
        // Every search adds all its matches at once, so there is no next page to load.
        setLoadMoreEnabled(false);

        // Read once; database changes made while the screen is open are not seen.
        groupList = DBUtil.getGroupService().queryAll();
        friendList = DBUtil.getFriendService().queryAll();

        // Stored in the adapter extras next to the keyword that performSearch puts there.
        adapter.putExtra("more", false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            searchType = bundle.getInt("searchType");
            String keyword = bundle.getString("keyword");
            binding.search.setText(keyword);
        }

        binding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(MoreSearchActivity.this, binding.search);
                finish();
            }
        });
        binding.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the trimmed text, so a box holding only spaces does not search.
                if (searching) {
                    String keyword = binding.search.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        performSearch(keyword);
                    }
                } else {
                    CommonUtils.hideKeyboard(MoreSearchActivity.this, binding.search);
                    finish();
                }
            }
        });
    }

    private void setupListeners() {
        binding.search.addTextChangedListener(textWatcher);

        binding.search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = binding.search.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        performSearch(keyword);
                    }
                    return true;
                }
                return false;
            }
        });
        // skip(1) drops the current-value emission RxTextView sends on subscribe. debounce then
        // waits for 500 ms without changes, so typing "ab" quickly runs one search for "ab".
        // Unlike the button and keyboard paths, this text is not trimmed.
        RxTextView.textChanges(binding.search)
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .switchMap(text -> {
                    String keyword = text.toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        performSearch(keyword);
                    }
                    // performSearch has already run, so this holds the header and bean for types 1
                    // and 2. For type 3 the list is still empty, because the answer arrives later.
                    return Observable.just(adapter.getData());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::logResults);
    }

    /**
     * Every search starts by clearing the list and paging, then records the keyword in the adapter
     * extras.
     */
    private void performSearch(String keyword) {
        adapter.clear();
        resetPage();
        adapter.putExtra("keyword", keyword);
        switch (searchType) {
            case 1:
                binding.search.setHint(titles[0]);
                List<FriendModel> filteredList = new ArrayList<>();
                for (FriendModel model : (List<FriendModel>) friendList) {
                    // A case-sensitive substring match; a friend with a null nick throws
                    // NullPointerException.
                    if (model.getNick().contains(keyword)) {
                        filteredList.add(model);
                    }
                }
                if (!CommonUtils.isEmpty(filteredList)) {
                    SearchFriendBean bean = new SearchFriendBean();
                    bean.setFriendDtoList(filteredList);
                    // All matches go into one bean, so a hit adds exactly two rows: the header,
                    // then the bean.
                    adapter.add(titles[0]);
                    adapter.add(bean);
                } else {
                    showEmpty();
                }
                break;
            case 2:
                binding.search.setHint(titles[1]);
                List<GroupModel> filteredGroups = new ArrayList<>();
                for (GroupModel model : (List<GroupModel>) groupList) {
                    if (model.getName().contains(keyword)) {
                        filteredGroups.add(model);
                    }
                }
                if (!CommonUtils.isEmpty(filteredGroups)) {
                    SearchGroupBean bean = new SearchGroupBean();
                    bean.setGroupDtoList(filteredGroups);
                    adapter.add(titles[1]);
                    adapter.add(bean);
                } else {
                    showEmpty();
                }
                break;
            case 3:
                binding.search.setHint(titles[2]);
                // Pre-increment gives this search a fresh number. Example: the first chat search
                // gets 1; clearing the box raises the counter to 2, so the answer for 1 is
                // dropped.
                final int chatSearch = ++chatSearches;
                // Covers private and group conversations, limited to text, image-text and file
                // messages. On error the empty state is shown. An answer to an older search is
                // dropped, since a later search has cleared the list.
                RongIMClient.getInstance().searchConversations(keyword,
                        new Conversation.ConversationType[]{
                                Conversation.ConversationType.PRIVATE,
                                Conversation.ConversationType.GROUP
                        },
                        new String[]{"RC:TxtMsg", "RC:ImgTextMsg", "RC:FileMsg"},
                        new RongIMClient.ResultCallback<List<SearchConversationResult>>() {
                            @Override
                            public void onSuccess(List<SearchConversationResult> results) {
                                // A stale answer is ignored entirely, including an empty one, so
                                // it cannot show the empty state over a newer search.
                                if (chatSearch != chatSearches) return;
                                SearchChatBean bean = new SearchChatBean();
                                bean.setResultList(results);
                                if (!CommonUtils.isEmpty(results)) {
                                    adapter.add(titles[2]);
                                    adapter.add(bean);
                                } else {
                                    showEmpty();
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {
                                // Only the newest search may show the empty state on error.
                                if (chatSearch == chatSearches) showEmpty();
                            }
                        });


                break;
        }
    }

    /**
     * Prints the item count to standard output after each debounced search.
     */
    private void logResults(List newData) {
        System.out.println("binding=======搜索到" + newData.size() + "条数据");
    }

}
