/*
 * Shows authors derived from all locally stored episode rows, one entry per account, in two parts:
 * a banner of up to four randomly picked authors and a list of those marked as followed.
 * loadFocusList takes a mode: 1 refreshes only the banner, 2 only the followed list, and any other
 * value both. Following from the banner writes the new state into every row of that author,
 * refreshes the followed list and posts a "fragment_focus" event. The fragment registers with
 * EventBus in initView and reloads both parts on "author_focus", "my_focus" and "recommend_focus"
 * events until onDestroy unregisters it.
 */
package com.callevex.skit.short_play;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.AuthorListAdapter;

import com.callevex.common.base.BaseLoadOtherFragment;
import com.callevex.common.db.DBUtil;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.db.greendao.EpisodeDetailModelDao;
import com.callevex.skit.R;
import com.callevex.skit.bean.AuthorDramaModel;
import com.callevex.skit.bean.AuthorInfoModel;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.index.FocusVideoViewHolder;
import com.callevex.skit.login.LoginActivity;

import app.ui.binding.GridListBinding;

import event.EventMessage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import user.UserManager;

/**
 * 本地关注页面
 */
public class LocalFocusFragment extends BaseLoadOtherFragment<GridListBinding> {

    /**
     * Feeds the banner; it is created in initView and must exist before loadFocusList runs with a
     * mode other than 2.
     */
    public AuthorListAdapter recommendAdapter; // 适配器实例

    public int loadMode = 1; // 加载模式

    // 根据本地存储刷新关注列表
    public final void loadFocusList(int loadMode) {
        // Reads every stored episode row; authors are derived from these rows, not stored
        // separately.
        List<EpisodeDetailModel> modelList =  DBUtil.getShortPlayService().queryAll();

        Random random = new Random();
        List<AuthorInfoModel> recommendModels = new ArrayList<>();
        List<AuthorInfoModel> focusModels = new ArrayList<>();
        List<Long> uniqueAccountIds = new ArrayList<>();

        if (!CommonUtils.isEmpty(modelList)) {
            for (EpisodeDetailModel episode : modelList) {
                // 检查 accountId 是否已存在
                if (uniqueAccountIds.contains(episode.getAccountId()))
                    continue;

                AuthorInfoModel authorInfoModel = new AuthorInfoModel();
                authorInfoModel.setAccountId(episode.getAccountId());
                authorInfoModel.setAccountName(episode.getAccountName());
                authorInfoModel.setIsFocus(episode.getIsFocusOn());
                authorInfoModel.setFocus(episode.getShares());
                authorInfoModel.setAvatar(episode.getAvatar());
                authorInfoModel.setLikes(episode.getLikes());
                // Runs a second query per unique author to collect all of that author's dramas.
                authorInfoModel.setDramaList(buildDramaListForAccount(episode.getAccountId()));
                authorInfoModel.setLatestUpdate((random.nextInt(11) + 1) + "小时前发布最新");

                recommendModels.add(authorInfoModel);
                // Every author goes to the banner pool; only those with the follow flag 1 go to
                // the followed list.
                if (authorInfoModel.getIsFocus() == 1)
                    focusModels.add(authorInfoModel);

                uniqueAccountIds.add(episode.getAccountId()); // 记录已处理的 accountId
            }
            // In modes 0 and 1 the pool is shuffled and cut to at most four: 7 authors give 4, 3
            // give all 3. subList is a view backed by the shuffled list.
            if (loadMode != 2) {
                Collections.shuffle(recommendModels);
                List<AuthorInfoModel> newList = recommendModels.subList(0, recommendModels.size() <= 4 ? recommendModels.size() : 4);
                recommendAdapter.setModels(newList);
            }

            // In modes 0 and 2 the followed list is replaced. With no stored rows neither part is
            // touched, and only the indicators stop.
            if (loadMode != 1) {
                adapter.setData(focusModels);
            }
        }
        finishRefresh();
        hideLoading();
    }

    // 构建短剧列表
    public final List<AuthorDramaModel> buildDramaListForAccount(long accountId) {
        List<EpisodeDetailModel> list = DBUtil.getShortPlayService().queryBuilder()
                .where(EpisodeDetailModelDao.Properties.AccountId.eq(accountId))
                .list();

        List<AuthorDramaModel> dramas = new ArrayList<>();

        if (!CommonUtils.isEmpty(list)) {
            for (EpisodeDetailModel episode : list) {
                AuthorDramaModel drama = new AuthorDramaModel();
                drama.setDramaId(episode.getDramaId());
                drama.setAccountId(episode.getAccountId());
                drama.setAvatar(episode.getAvatar());
                drama.setName(episode.getName());
                drama.setPart(episode.getPart());
                drama.setAccountName(episode.getAccountName());
                drama.setEpisodeId(episode.getEpisodeId());
                // The play count is parsed through BigDecimal and longValue drops any fraction, so
                // 12.7 becomes 12.
                drama.setPlayQuantity(new BigDecimal(episode.getAdvertiseApi()).longValue());
                drama.setTotalEpisodes(episode.getTotalEpisodes());
                drama.setFrontCover(episode.getFrontSnap());
                dramas.add(drama);
            }
        }
        return dramas;
    }

    @Override
    public GridListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return GridListBinding.inflate(inflater, container, false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        showLoading();
        // Refresh uses mode 0, which rebuilds both the banner and the followed list.
        loadFocusList(0);
    }

    @Override
    public void onItemClick(int position, View view) {
        Object model = adapter.getItem(position);
        if (model instanceof AuthorInfoModel) {
            AuthorInfoModel authorInfoModel = (AuthorInfoModel) model;
            // Only taps on the view with id k1 open the author page. The follow state is passed as
            // 1 because this list holds only followed authors.
            if (view.getId() == R.id.k1) {
                Bundle bundle = new Bundle();
                bundle.putLong("accountId", authorInfoModel.getAccountId());
                bundle.putString("avatar", authorInfoModel.getAvatar());
                bundle.putString("accountName", authorInfoModel.getAccountName());
                bundle.putInt("isFocusOn", 1);
                openActivity(LocalAuthorActivity.class, bundle);
            }
        }
    }

    @Override
    public void onRetry() {
        showLoading();
        // Retry also reloads both parts with mode 0.
        loadFocusList(0);
    }

    @Override
    public void initView() {
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 设置列表
        RecyclerConfig config = new RecyclerConfig.RecyclerConfigBuilder()
                .register(AuthorInfoModel.class, FocusVideoViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(getContext()))
                .enableLoadMore(true)
                .build();
        setRecyclerConfig(config);

        initRefreshLayout();
        initRecyclerView();
        setRefreshEnabled(true);
        recommendAdapter = new AuthorListAdapter(getContext());
        binding.banners.setAdapter(recommendAdapter);

        // 设置点击事件监听器
        recommendAdapter.setOnItemClickListener(new AuthorListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Object item = recommendAdapter.getItem(position);
                if (item instanceof AuthorInfoModel) {
                    AuthorInfoModel authorInfoModel = (AuthorInfoModel) item;
                    // Taps on the follow button toggle the follow state; taps anywhere else on the
                    // card open that author's page with its current state.
                    if (view.getId() == R.id.btn_focus) {
                        if (UserManager.getInstance().isLogin()) {
                            // 创建新的关注状态
                            int newFocusState = authorInfoModel.getIsFocus() == 0 ? 1 : 0;
                            List<EpisodeDetailModel> list = DBUtil.getShortPlayService().queryBuilder()
                                    .where(EpisodeDetailModelDao.Properties.AccountId.eq(authorInfoModel.getAccountId()))
                                    .list();
                            if (!CommonUtils.isEmpty(list)) {
                                for (EpisodeDetailModel episode : list) {
                                    episode.setIsFocusOn(newFocusState);
                                }
                            }
                            DBUtil.getShortPlayService().insertOrUpdate(list);
                            // Mode 2 then rebuilds only the followed list, so the banner keeps its
                            // order while its item shows the new state.
                            recommendAdapter.updateFollowState(position, newFocusState);
                            loadFocusList(2);

                            // 发送EventBus
                            Bundle bundle = new Bundle();
                            bundle.putLong("accountId", authorInfoModel.getAccountId());
                            bundle.putInt("isFocus", newFocusState);
                            // This fragment's own subscriber ignores "fragment_focus", so the post
                            // does not trigger a second reload here.
                            EventBus.getDefault().post(new EventMessage(bundle, "fragment_focus"));
                        } else {
                            openActivity(LoginActivity.class);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putLong("accountId", authorInfoModel.getAccountId());
                        bundle.putString("avatar", authorInfoModel.getAvatar());
                        bundle.putString("accountName", authorInfoModel.getAccountName());
                        bundle.putInt("isFocusOn", authorInfoModel.getIsFocus());
                        openActivity(LocalAuthorActivity.class, bundle);
                    }
                }
            }
        });

        // This view reloads in mode 1, which reshuffles the banner only and leaves the followed
        // list as it is.
        binding.noMore.setOnClickListener(v -> {
            showLoading();
            loadFocusList(1);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters to match the registration in initView, so events stop reaching this fragment
        // after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage eventMessage) {
        // "author_focus" is posted by LocalAuthorActivity after a follow toggle. Each of the three
        // listed types reloads both parts.
        if ("author_focus".equals(eventMessage.getType()) || "my_focus".equals(eventMessage.getType()) || "recommend_focus".equals(eventMessage.getType())) {
            loadFocusList(0);
        }
    }
}
