/*
 * Lists the accounts the user follows and lets them follow or unfollow from the list. The app's
 * version name picks the data source in loadFollows, toggleFollow and onItemClick. For the
 * hard-coded value checked there, follows are read from and written to the local episode database.
 * For any other value they come from a paged server list of twelve per page. pageIndex is set to 1
 * on a fresh load and raised by onLoadMore. Each toggle posts the new state as a my_focus event,
 * and an incoming author_focus event reloads the list from page 1.
 */
package com.callevex.skit.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callevex.common.base.BaseLoadActivity;
import com.callevex.common.db.DBUtil;
import com.callevex.common.network.ApiService;
import com.callevex.common.network.BaseRecordModel;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.db.greendao.EpisodeDetailModelDao;
import com.callevex.skit.R;
import com.callevex.skit.bean.AuthorInfoModel;
import com.callevex.skit.bean.DefStateModel;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.index.AuthorActivity;
import com.callevex.skit.short_play.LocalAuthorActivity;

import app.ui.binding.FooterIncludeBinding;
import event.EventMessage;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.network.LoadingObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的关注
 */
public class MyFollowActivity extends BaseLoadActivity<FooterIncludeBinding> {

    /**
     * 1-based page number for the server path; the local-database path ignores it and loads every
     * follow at once.
     */
    public int pageIndex = 1;

    @Override
    public FooterIncludeBinding createBinding(LayoutInflater inflater) {
        return FooterIncludeBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        // Paired with EventBus unregister(this) in onDestroy; keep the two together.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        binding.toolbar.titleText.setText("我的关注");
        binding.toolbar.backButton.setOnClickListener(view -> finish());
        // Maps AuthorInfoModel rows to MyFollowViewHolder; item clicks, including taps on the
        // follow button, reach onItemClick.
        setRecyclerConfig(new RecyclerConfig.RecyclerConfigBuilder()
                .register(AuthorInfoModel.class, MyFollowViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setItemClickEnabled(true)
                .build());
        initRefreshLayout();
        initRecyclerView();
        setLoadMoreEnabled(true);
        pageIndex = 1;
        loadFollows();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadFollows();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;
        loadFollows();
    }

    @Override
    public void onItemClick(int position, View view) {
        Object item = adapter.getItem(position);
        if (item instanceof AuthorInfoModel) {
            AuthorInfoModel dataBean = (AuthorInfoModel) item;
            // A tap on the follow button toggles following. A tap anywhere else opens the author
            // screen with the id, avatar, name and current follow flag.
            if (view.getId() == R.id.follow_button) {
                toggleFollow(dataBean, position);
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("accountId", dataBean.getAccountId());
                bundle.putString("avatar", dataBean.getAvatar());
                bundle.putString("accountName", dataBean.getAccountName());
                bundle.putInt("isFocusOn", dataBean.getIsFocus());
                // The same version-name check used in loadFollows chooses LocalAuthorActivity
                // instead of AuthorActivity.
                if (CommonUtils.getVersionName(this).equals("1.0.2")) {
                    openActivity(LocalAuthorActivity.class, bundle);
                } else {
                    openActivity(AuthorActivity.class, bundle);
                }
            }
        }
    }

    public final void loadFollows() {
        // 1.0.2 版本从本地数据库读取关注
        if (CommonUtils.getVersionName(this).equals("1.0.2")) {
            // The local path ends both refresh and load-more at once, because no request is
            // pending.
            finishRefresh();
            finishLoadMore();
            // Reads every stored episode whose IsFocusOn is 1; several episodes can belong to the
            // same account.
            List<EpisodeDetailModel> episodeDetailModels = DBUtil.getShortPlayService().queryBuilder()
                    .where(EpisodeDetailModelDao.Properties.IsFocusOn.eq(1))
                    .list();
            List<AuthorInfoModel> authorInfoModels = new ArrayList<>();
            List<Long> accountIds = new ArrayList<>();
            if (!CommonUtils.isEmpty(episodeDetailModels)) {
                for (EpisodeDetailModel episodeDetailModel : episodeDetailModels) {
                    // accountIds removes duplicate accounts and keeps the first episode's fields
                    // for each one; for example, followed episodes from accounts 7, 7 and 9 give
                    // two rows, 7 then 9.
                    if (!accountIds.contains(episodeDetailModel.getAccountId())) {
                        AuthorInfoModel authorInfoModel = new AuthorInfoModel();
                        authorInfoModel.setAccountId(episodeDetailModel.getAccountId());
                        authorInfoModel.setAccountName(episodeDetailModel.getAccountName());
                        authorInfoModel.setIsFocus(episodeDetailModel.getIsFocusOn());
                        // The episode's shares count fills the author's focus field; toggleFollow
                        // moves that count up or down by one when following changes.
                        authorInfoModel.setFocus(episodeDetailModel.getShares());
                        authorInfoModel.setAvatar(episodeDetailModel.getAvatar());
                        authorInfoModel.setLikes(episodeDetailModel.getLikes());
                        authorInfoModels.add(authorInfoModel);
                        accountIds.add(episodeDetailModel.getAccountId());
                    }
                }
            }
            // No page flag is passed here, unlike the server branch, because the local list is
            // built whole.
            adapter.setData(authorInfoModels);
            if (CommonUtils.isEmpty(adapter.getData())) {
                showEmpty();
            } else {
                showContent();
            }
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("page", pageIndex);
            params.put("size", 12);
            ApiService.createUserService().getFocusList(params)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(withLoading(false))
                    .subscribe(new LoadingObserver(MyFollowActivity.this) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            finishRefresh();
                            finishLoadMore();
                            // As in the message list, a failed page N above 1 becomes N-1 again,
                            // so the next onLoadMore asks for the same page.
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            if (pageIndex == 1 && CommonUtils.isEmpty(adapter.getData())) {
                                showEmpty();
                            } else {
                                showContent();
                            }
                            // Load-more stays off after an error until a later successful load
                            // turns it back on.
                            setLoadMoreEnabled(false);
                        }

                        @Override
                        public void onNext(Object o) {
                            finishRefresh();
                            finishLoadMore();
                            //解析数据
                            Gson gson = new Gson();
                            // The untyped response goes through JSON into BaseRecordModel, and its
                            // records are then converted into AuthorInfoModel by way of a
                            // TypeToken.
                            BaseRecordModel recordModel = gson.fromJson(gson.toJson(o), BaseRecordModel.class);
                            List<AuthorInfoModel> authorInfoModels = gson.fromJson(gson.toJson(recordModel.getRecords()), new TypeToken<List<AuthorInfoModel>>() {
                            }.getType());
                            adapter.setData(authorInfoModels, pageIndex == 1);


                            if (pageIndex == 1 && CommonUtils.isEmpty(adapter.getData())) {
                                showEmpty();
                            } else {
                                showContent();
                            }


                            // More pages are allowed only if this page had rows and the adapter
                            // still holds fewer items than the total; for example, 12 shown of 20
                            // keeps load-more on, while 20 of 20 sets no-more-data.
                            if (!CommonUtils.isEmpty(authorInfoModels)) {
                                if (adapter.getItemCount() < recordModel.getTotal()) {
                                    setNoMoreData(false);
                                    setLoadMoreEnabled(true);
                                } else {
                                    setNoMoreData(true);
                                    setLoadMoreEnabled(false);
                                }
                            } else {
                                setNoMoreData(true);
                                setLoadMoreEnabled(false);
                            }
                        }
                    });
        }
    }

    public final void toggleFollow(AuthorInfoModel dataBean, int position) {
        if (CommonUtils.getVersionName(this).equals("1.0.2")) {
            // The new flag is the inverse of the row's: 0 becomes 1, and any other value becomes
            // 0.
            int isFocusOn = 0;
            if (dataBean.getIsFocus() == 0) {
                isFocusOn = 1;
            } else {
                isFocusOn = 0;
            }
            // Updates every stored episode of this account, not only the followed ones, so all of
            // that account's episodes agree on the flag.
            List<EpisodeDetailModel> episodeDetailModels = DBUtil.getShortPlayService().queryBuilder()
                    .where(EpisodeDetailModelDao.Properties.AccountId.eq(dataBean.getAccountId()))
                    .list();
            if (!CommonUtils.isEmpty(episodeDetailModels)) {
                for (EpisodeDetailModel episodeDetailModel : episodeDetailModels) {
                    episodeDetailModel.setIsFocusOn(isFocusOn);
                    // Each episode's shares count moves by one, up when following and down when
                    // unfollowing, which is the number loadFollows shows as focus.
                    long shares = episodeDetailModel.getShares();
                    if (isFocusOn == 1) {
                        episodeDetailModel.setShares(shares + 1);
                    } else {
                        episodeDetailModel.setShares(shares - 1);
                    }
                }
            }
            // The changed episodes are written back before the row is redrawn and the event is
            // posted.
            DBUtil.getShortPlayService().insertOrUpdate(episodeDetailModels);
            dataBean.setIsFocus(isFocusOn);
            adapter.notifyItemChanged(position);
            Bundle bundle = new Bundle();
            bundle.putLong("accountId", dataBean.getAccountId());
            bundle.putInt("isFocus", isFocusOn);
            // my_focus carries the accountId and the new isFocus value for EventBus subscribers.
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(bundle, "my_focus"));
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("accountId", dataBean.getAccountId());
            ApiService.createIndexService().toFocusOn(params)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(withLoading(true))
                    .subscribe(new LoadingObserver(this) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(Object o) {
                            //解析数据
                            Gson gson = new Gson();
                            DefStateModel stateModel = gson.fromJson(gson.toJson(o), DefStateModel.class);
                            // The row takes whatever state the server returns, not a locally
                            // flipped value.
                            dataBean.setIsFocus(stateModel.getState());
                            adapter.notifyItemChanged(position);
                            Bundle bundle = new Bundle();
                            bundle.putLong("accountId", dataBean.getAccountId());
                            bundle.putInt("isFocus", stateModel.getState());
                            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(bundle, "my_focus"));
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops onEventMainThread from receiving events once the screen is
        // destroyed.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage msg) {
        // Only author_focus triggers a reload from page 1; other types, including the my_focus
        // events this screen posts itself, are ignored.
        if ("author_focus".equals(msg.getType())) {
            pageIndex = 1;
            loadFollows();
        }
    }

}
