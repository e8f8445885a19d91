/*
 * Shows the user's watch history in a three-column grid, taken from one of two sources chosen by
 * the app's version name. For the version named in loadHistory, rows come from the local episode
 * table and are mapped all at once with no paging. Otherwise they are fetched from the server
 * twelve per page. pageIndex is shared state: refresh resets it to 1, load-more raises it before
 * the request, and a failed page rolls it back. Item clicks open the local or the cloud player,
 * picked by the same version check.
 */
package com.callevex.skit.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.binding.HeaderWrapperBinding;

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
import com.callevex.skit.bean.AuthorDramaModel;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.index.EpisodePlayActivity;
import com.callevex.skit.short_play.LocalEpisodePlayActivity;

import decoration.GridSpacingDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.trello.rxlifecycle2.android.ActivityEvent;

import app.network.LoadingObserver;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class VideoHistoryActivity extends BaseLoadActivity<HeaderWrapperBinding> {


    /**
     * This is the 1-based page number. It is changed before each request, so during a call it
     * names the page in flight.
     */
    public int pageIndex = 1;

    @Override
    public HeaderWrapperBinding createBinding(LayoutInflater inflater) {
        return HeaderWrapperBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        binding.titleBar.titleText.setText("观看历史");
        binding.titleBar.titleBar.setOnClickListener(v -> finish());
        setRecyclerConfig(new RecyclerConfig.RecyclerConfigBuilder()
                .register(AuthorDramaModel.class, VideoHistoryViewHolder.class)
                .setLayoutManager(new GridLayoutManager(this, 3))
                .itemDecoration(new GridSpacingDecoration(this, 6, R.color.spacing_color))
                .enableLoadMore(true)
                .build());

        initRefreshLayout();
        initRecyclerView();
        setLoadMoreEnabled(true);
        pageIndex = 1;
        loadHistory();
    }

    public final void loadHistory() {
        if (CommonUtils.getVersionName(this).equals("1.0.2")) {
            // The local query runs synchronously on this thread, so both indicators are closed
            // right away.
            finishRefresh();
            finishLoadMore();
            // 本地数据库查询
            List<EpisodeDetailModel> episodeList = DBUtil.getShortPlayService().queryBuilder()
                    .where(EpisodeDetailModelDao.Properties.IsChasingDrama.notEq(0))
                    .list();

            // Only episodes with a non-zero IsChasingDrama value are listed, and the loop below
            // reads that same value as seconds of playback.
            List<AuthorDramaModel> models = new ArrayList<>();
            if (!CommonUtils.isEmpty(episodeList)) {
                for (EpisodeDetailModel episodeDetailModel : episodeList) {
                    AuthorDramaModel authorDramaModel = new AuthorDramaModel();
                    authorDramaModel.setDramaId(episodeDetailModel.getDramaId());
                    authorDramaModel.setAccountId(episodeDetailModel.getAccountId());
                    authorDramaModel.setAvatar(episodeDetailModel.getAvatar());
                    authorDramaModel.setName(episodeDetailModel.getName());
                    authorDramaModel.setPart(episodeDetailModel.getPart());
                    authorDramaModel.setAccountName(episodeDetailModel.getAccountName());
                    authorDramaModel.setEpisodeId(episodeDetailModel.getEpisodeId());
                    // The value is converted through BigDecimal and truncated to a long, so 12.9
                    // becomes 12.
                    authorDramaModel.setPlayQuantity(new BigDecimal(episodeDetailModel.getAdvertiseApi()).longValue());
                    authorDramaModel.setTotalEpisodes(episodeDetailModel.getTotalEpisodes());
                    authorDramaModel.setFrontCover(episodeDetailModel.getFrontSnap());
                    // Seconds are split into minutes and remainder: 125 gives "播放至2分5秒".
                    authorDramaModel.setPlayTime(String.format(Locale.getDefault(), "播放至%s分%s秒", episodeDetailModel.getIsChasingDrama() / 60, episodeDetailModel.getIsChasingDrama() % 60));
                    models.add(authorDramaModel);
                }
            }
            // pageIndex is not read in this branch, and each call replaces the adapter data with
            // the full query result.
            adapter.setData(models);
            if (CommonUtils.isEmpty(adapter.getData())) {
                showEmpty();
            } else {
                showContent();
            }
        } else {
            // Server branch: it requests page pageIndex with 12 rows per page.
            Map<String, Object> params = new HashMap<>();
            params.put("page", pageIndex); // 页码
            params.put("size", 12); // 每页显示条数
            ApiService.createUserService().getRecentlyViewed(params)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(withLoading(false))
                    .subscribe(new LoadingObserver(this) {
                        @Override
                        public void onNext(Object o) {
                            finishRefresh();
                            finishLoadMore();
                            List<AuthorDramaModel> models;
                            Gson gson = new Gson();
                            // The response arrives as an untyped object, so it is serialized back
                            // to JSON and parsed twice. The first pass reads total and records
                            // into BaseRecordModel, and the second turns the records into a typed
                            // AuthorDramaModel list.
                            String jsonString = gson.toJson(o);
                            BaseRecordModel baseRecordModel = gson.fromJson(jsonString, BaseRecordModel.class);
                            String recordsJson = gson.toJson(baseRecordModel.getRecords());
                            // 再次解析 records 数据，得到 AuthorDramaModel 列表
                            models = gson.fromJson(recordsJson,
                                    new TypeToken<List<AuthorDramaModel>>() {
                                    }.getType());

                            // 填充数据
                            adapter.setData(models, pageIndex == 1);

                            // The empty view is used only when page 1 leaves the adapter empty. An
                            // empty later page keeps the rows already on screen.
                            if (pageIndex == 1 && CommonUtils.isEmpty(adapter.getData())) {
                                showEmpty();
                            } else {
                                showContent();
                            }

                            // Load-more stays available only while the adapter holds fewer items
                            // than the server total. With a total of 30, two pages give 24 < 30
                            // and paging continues, and a third page reaching 30 stops it. An
                            // empty page ends paging whatever the total says.
                            if (!CommonUtils.isEmpty(models)) {
                                if (adapter.getItemCount() < baseRecordModel.getTotal()) {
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

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            finishRefresh();
                            finishLoadMore();
                            // A failed load-more undoes the increment from onLoadMore so the same
                            // page is asked for next time, and page 1 stays at 1. Load-more is
                            // then switched off, and only a later successful response can turn it
                            // back on.
                            if (pageIndex > 1) pageIndex--;
                            if (pageIndex == 1 && CommonUtils.isEmpty(adapter.getData())) {
                                showEmpty();
                            } else {
                                showContent();
                            }
                            setLoadMoreEnabled(false);
                        }
                    });
        }


    }

    @Override
    public void onLoadMore(RefreshLayout args) {
        // The increment comes first so that loadHistory requests the next page.
        pageIndex++;
        loadHistory();
    }

    @Override
    public void onRefresh(RefreshLayout args) {
        pageIndex = 1;
        loadHistory();
    }

    @Override
    public void onItemClick(int position, View v) {
        // The ids go into the bundle as longs, together with the cover URL and the resume second.
        // The player is chosen by the same version check used in loadHistory.
        Object item = adapter.getItem(position);
        if (item instanceof AuthorDramaModel) {
            AuthorDramaModel model = ((AuthorDramaModel) item);
            Bundle bundle = new Bundle();
            // 重要点：传长整型id
            bundle.putLong("dramaId", model.getDramaId());
            bundle.putLong("episodeId", model.getEpisodeId());
            bundle.putString("frontCover", model.getFrontCover());
            bundle.putLong("second", model.getSecond());
            if (CommonUtils.getVersionName(this).equals("1.0.2")) { // 本地播放
                openActivity(LocalEpisodePlayActivity.class, bundle);
            } else { // 云播放
                openActivity(EpisodePlayActivity.class, bundle);
            }
        }
    }
}
