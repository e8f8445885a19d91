/*
 * Fills a grid with the user's liked or favourite episodes and opens a player for the tapped one.
 * setupArguments picks which list to show, and initView builds the grid. Every refresh or
 * load-more goes through loadList, which branches on the app's version name. One path reads the
 * local table in a single pass; the other requests numbered server pages and keeps pageIndex in
 * step with the pages that succeeded. onItemClick repeats the same version test to choose the
 * player, so the two checks must change together.
 */
package com.callevex.skit.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callevex.common.base.BaseLoadFragment;
import com.callevex.common.db.DBUtil;
import com.callevex.common.network.ApiService;
import com.callevex.common.network.BaseRecordModel;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.db.greendao.EpisodeDetailModelDao;
import com.callevex.skit.R;
import com.callevex.skit.bean.AuthorDramaModel;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.index.EpisodePlayActivity;
import com.callevex.skit.short_play.LocalEpisodePlayActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.LoadingObserver;

import app.ui.binding.RootOnlyBinding;
import decoration.GridSpacingDecoration;

/**
 * One page of FavoriteLikeActivity: the liked episodes on page 0 ("点赞") and the favourite ones
 * on page 1 ("收藏"), by the "position" argument TabPagerAdapter gives each page, in the 3-column
 * grid of the watch history. Like VideoHistoryActivity, version "1.0.2" reads the episodes the app
 * keeps locally (the short-play table, isLike / isFavorite == 1) and plays them locally; other
 * versions page through the backend's list (type 1 likes, 2 favourites) and play from the cloud.
 */
public class FavoriteLikeFragment extends BaseLoadFragment<RootOnlyBinding> {

    /**
     * 0 = likes, 1 = favourites.
     */
    public int position;

    /**
     * 1-based page number, used only by the server branch.
     */
    public int pageIndex = 1;

    @Override
    public RootOnlyBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return RootOnlyBinding.inflate(inflater, container, false);
    }

    @Override
    public void setupArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, position keeps its default of 0, so the fragment shows likes.
            position = arguments.getInt("position");
        }
    }

    @Override
    public void initView() {
        setRecyclerConfig(new RecyclerConfig.RecyclerConfigBuilder()
                .register(AuthorDramaModel.class, VideoHistoryViewHolder.class)
                .setLayoutManager(new GridLayoutManager(requireContext(), 3))
                .itemDecoration(new GridSpacingDecoration(requireContext(), 6, R.color.spacing_color))
                .build());
        // The local query loads everything at once; a server page turns load-more on while more follow.
        setLoadMoreEnabled(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarting at 1 matters to the server branch, whose onNext and onError treat page 1
        // specially when deciding between replacing the list and showing the empty view.
        pageIndex = 1;
        loadList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request and undone by onError if it fails.
        pageIndex++;
        loadList();
    }

    public final void loadList() {
        if (!CommonUtils.getVersionName(requireContext()).equals("1.0.2")) {
            loadServerList();
            return;
        }
        // The local query needs no network, so the refresh indicator stops at once. Load-more
        // stays off here, because initView disabled it and this branch never turns it back on.
        finishRefresh();
        // A position of 0 filters on IsLike; any other value filters on IsFavorite.
        List<EpisodeDetailModel> episodeList = DBUtil.getShortPlayService().queryBuilder()
                .where(position == 0 ? EpisodeDetailModelDao.Properties.IsLike.eq(1)
                        : EpisodeDetailModelDao.Properties.IsFavorite.eq(1))
                .list();
        List<AuthorDramaModel> models = new ArrayList<>();
        if (!CommonUtils.isEmpty(episodeList)) {
            for (EpisodeDetailModel episodeDetailModel : episodeList) {
                AuthorDramaModel authorDramaModel = new AuthorDramaModel();
                authorDramaModel.setDramaId(episodeDetailModel.getDramaId());
                authorDramaModel.setName(episodeDetailModel.getName());
                authorDramaModel.setPart(episodeDetailModel.getPart());
                authorDramaModel.setEpisodeId(episodeDetailModel.getEpisodeId());
                authorDramaModel.setFrontCover(episodeDetailModel.getFrontSnap());
                models.add(authorDramaModel);
            }
        }
        // The whole list is replaced on every pass; an empty query leaves models empty and leads
        // to showEmpty.
        adapter.setData(models);
        if (models.isEmpty()) {
            showEmpty();
        } else {
            showContent();
        }
    }

    /** One page of 12 of the user's liked or favourite episodes, as VideoHistoryActivity pages its history. */
    public final void loadServerList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        // Twelve items per page. The total returned with each page decides whether another page is
        // requested.
        params.put("size", 12);
        // Maps the page index to the server's type: position 0 sends 1, anything else sends 2.
        params.put("type", position == 0 ? 1 : 2);
        ApiService.createUserService().getFavoriteLikeList(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(getContext()) {
                    @Override
                    public void onNext(Object o) {
                        finishRefresh();
                        finishLoadMore();
                        Gson gson = new Gson();
                        // Serialising the untyped response to JSON and parsing it back yields a
                        // BaseRecordModel; its records go through the same round trip to become a
                        // typed list.
                        BaseRecordModel baseRecordModel = gson.fromJson(gson.toJson(o), BaseRecordModel.class);
                        List<AuthorDramaModel> models = gson.fromJson(gson.toJson(baseRecordModel.getRecords()),
                                new TypeToken<List<AuthorDramaModel>>() {
                                }.getType());
                        adapter.setData(models, pageIndex == 1);
                        // The empty view appears only when page 1 left the adapter with nothing;
                        // an empty later page keeps the items already shown.
                        if (pageIndex == 1 && CommonUtils.isEmpty(adapter.getData())) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                        // Example with total 30: after page 1 the adapter holds 12, and 12 < 30
                        // keeps load-more on; after page 3 it holds 30, so no more pages are
                        // requested. An empty page also ends paging, even while the count is below
                        // the total.
                        boolean more = !CommonUtils.isEmpty(models) && adapter.getItemCount() < baseRecordModel.getTotal();
                        setNoMoreData(!more);
                        setLoadMoreEnabled(more);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishRefresh();
                        finishLoadMore();
                        // Undoes the increment made in onLoadMore, so a retry asks for the same
                        // page. For example, a failure on page 3 sets pageIndex back to 2. Page 1
                        // is never lowered.
                        if (pageIndex > 1) pageIndex--;
                        if (pageIndex == 1 && CommonUtils.isEmpty(adapter.getData())) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                        // After any failure load-more stays off until a refresh succeeds and turns
                        // it back on.
                        setLoadMoreEnabled(false);
                    }
                });
    }

    @Override
    public void onItemClick(int position, View view) {
        // The position parameter here is the adapter index and hides the field of the same name.
        Object item = adapter.getItem(position);
        if (item instanceof AuthorDramaModel) {
            AuthorDramaModel model = (AuthorDramaModel) item;
            // The player screen receives dramaId, episodeId and frontCover under these keys,
            // whichever player is chosen below.
            Bundle bundle = new Bundle();
            bundle.putLong("dramaId", model.getDramaId());
            bundle.putLong("episodeId", model.getEpisodeId());
            bundle.putString("frontCover", model.getFrontCover());
            // The player matches the data source loadList picks under the same version check.
            openActivity(CommonUtils.getVersionName(requireContext()).equals("1.0.2")
                    ? LocalEpisodePlayActivity.class : EpisodePlayActivity.class, bundle);
        }
    }
}
