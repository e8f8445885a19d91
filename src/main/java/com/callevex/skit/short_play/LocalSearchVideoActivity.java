/*
 * Searches the episodes stored in the local database by name and shows the matches in a
 * three-column grid, under a tag area that mixes the user's recent search terms with keywords
 * recommended by the server. initView restores the history saved under the key
 * "historical_search", sets up the list and requests recommendations. Tag clicks, the keyboard
 * search action and the action text all lead to performSearch, which records the term, redraws the
 * tags and runs loadDramaResults. Refresh repeats the current search, or reloads recommendations
 * when no keyword is set, and tapping a result opens LocalEpisodePlayActivity.
 */
package com.callevex.skit.short_play;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.callevex.common.base.BaseLoadOtherActivity;
import com.callevex.common.db.DBUtil;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.common.util.SpUtils;
import com.callevex.db.greendao.EpisodeDetailModelDao;
import com.callevex.skit.R;
import com.callevex.skit.bean.AuthorDramaModel;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.bean.SearchRecommendationModel;
import com.callevex.skit.index.DefVideoViewHolder;
import com.callevex.skit.widget.HotLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.network.BaseObserver;

import app.ui.binding.SearchPageBinding;

import com.trello.rxlifecycle2.android.ActivityEvent;

import decoration.GridSpacingDecoration;

public class LocalSearchVideoActivity extends BaseLoadOtherActivity<SearchPageBinding> {
    /**
     * Recent terms, newest first, capped at five by performSearch and saved comma-joined; initView
     * replaces this list with the split of the saved string.
     */
    public List historyKeywords = new ArrayList<>();
    /**
     * Replaced on each successful recommendation response; performSearch never copies a term found
     * here into the history.
     */
    public List recommendKeywords = new ArrayList<>();
    /**
     * Last submitted term; when it is empty, onRefresh loads recommendations instead of searching.
     */
    public String keyword;
    public int initialPage = 1;
    /**
     * Reset to initialPage before each new search and each refresh.
     */
    public int pageNumber = initialPage;

    @Override
    public SearchPageBinding createBinding(LayoutInflater inflater) {
        return SearchPageBinding.inflate(inflater);
    }

    /**
     * Shows the loader, fetches recommended keywords and redraws the tags with history first and
     * recommendations after; the loader is hidden on both success and error.
     */
    public final void loadSearchRecommendations(boolean isShowLoading) {
        showLoading();
        ApiService.createIndexService().getSearchRecommendations()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onError(Throwable th) {
                        super.onError(th);
                        LocalSearchVideoActivity.this.hideLoading();
                    }

                    @Override
                    public void onNext(Object obj) {
                        Gson gson = new Gson();
                        // The response comes in as a plain Object, so it is serialized and parsed
                        // again with Gson to get the typed model.
                        SearchRecommendationModel recommendationModel = gson.fromJson(gson.toJson(obj), SearchRecommendationModel.class);
                        recommendKeywords = recommendationModel.getKeywordList();
                        List totalList = new ArrayList();
                        totalList.addAll(historyKeywords);
                        totalList.addAll(recommendKeywords);
                        showHotKeywords(totalList, false);
                        LocalSearchVideoActivity.this.hideLoading();
                    }
                });
    }

    public final void loadDramaResults() {
        // Runs synchronously and matches with SQL LIKE "%keyword%", so any name containing the
        // term matches; % or _ typed by the user act as wildcards.
        List<EpisodeDetailModel> videoList = DBUtil.getShortPlayService().queryBuilder()
                .where(EpisodeDetailModelDao.Properties.Name.like("%" + keyword + "%"))
                .list();
        List tempList = new ArrayList();
        if (!CommonUtils.isEmpty(videoList)) {
            for (EpisodeDetailModel model : videoList) {
                AuthorDramaModel videoSkitModel = new AuthorDramaModel();
                videoSkitModel.setDramaId(model.getDramaId());
                videoSkitModel.setAccountId(model.getAccountId());
                videoSkitModel.setAvatar(model.getAvatar());
                videoSkitModel.setName(model.getName());
                videoSkitModel.setPart(model.getPart());
                videoSkitModel.setAccountName(model.getAccountName());
                videoSkitModel.setEpisodeId(model.getEpisodeId());
                // BigDecimal.longValue drops any fractional part, so 1234.9 becomes a play count
                // of 1234.
                videoSkitModel.setPlayQuantity(new BigDecimal(model.getAdvertiseApi()).longValue());
                videoSkitModel.setTotalEpisodes(model.getTotalEpisodes());
                videoSkitModel.setFrontCover(model.getFrontSnap());
                // isChasingDrama is read as a count of seconds and split into minutes and seconds;
                // for example, 125 gives 2 and 5.
                videoSkitModel.setPlayTime(String.format(Locale.getDefault(), "播放至%s分%s秒", model.getIsChasingDrama() / 60, model.getIsChasingDrama() % 60));
                tempList.add(videoSkitModel);
            }
        }
        adapter.setData(tempList);
        // The empty view is chosen from the adapter's data after it is replaced, so a search with
        // no match shows it.
        if (CommonUtils.isEmpty(adapter.getData())) {
            showEmpty();
        } else {
            showContent();
        }
    }

    /**
     * An empty term only shows leftPanel, but keyword is still overwritten, so a later refresh
     * loads recommendations.
     */
    public final void performSearch(String text) {
        keyword = text;
        if (!TextUtils.isEmpty(keyword)) {
            // A term already in either list is neither added again nor moved to the front.
            if (!historyKeywords.contains(keyword) && !recommendKeywords.contains(keyword)) {
                historyKeywords.add(0, keyword);
                // The oldest term is dropped past five; for example, with [a,b,c,d,e], searching f
                // leaves [f,a,b,c,d].
                if (historyKeywords.size() > 5) {
                    historyKeywords.remove(historyKeywords.size() - 1);
                }
                // History is written only when it has changed.
                SpUtils.putString("historical_search", CommonUtils.join(historyKeywords, ","));
            }
            List totalList = new ArrayList();
            totalList.addAll(historyKeywords);
            totalList.addAll(recommendKeywords);
            showHotKeywords(totalList, false);
            pageNumber = initialPage;
            loadDramaResults();
        } else {
            binding.leftPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A tag click puts the tag in the input box and runs it as a search, which also moves a new
     * term into the history.
     */
    public final void showHotKeywords(List tagList, boolean setStyle) {
        binding.hotTagLayout.setTags(tagList, setStyle, new HotLayout.OnTagClickListener() {
            @Override
            public void onTagClick(String searchTerm) {
                binding.searchInput.setText(searchTerm);
                performSearch(searchTerm);
            }
        });
    }

    public final void bindListeners() {
        // This icon closes the screen, hiding the keyboard first.
        binding.searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.hideKeyboard(LocalSearchVideoActivity.this, binding.searchInput);
                finish();
            }
        });
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtils.hideKeyboard(LocalSearchVideoActivity.this, binding.searchInput);
                    String text = binding.searchInput.getText().toString().trim();
                    performSearch(text);
                }
                // Returning true consumes every editor action, not only the search action.
                return true;
            }
        });
        binding.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchText = binding.searchInput.getText().toString().trim();
                performSearch(searchText);
            }
        });
        // Tapping the empty view reloads the recommended keywords.
        binding.emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSearchRecommendations(false);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // All matches come back from one local query, so there is nothing more to load.
        finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (TextUtils.isEmpty(keyword)) {
            loadSearchRecommendations(true);
        } else {
            pageNumber = initialPage;
            loadDramaResults();
        }
    }


    /**
     * Rows that are not AuthorDramaModel are ignored; the player gets the drama id, episode id and
     * cover.
     */
    @Override
    public void onItemClick(int position, View view) {
        Object obj = adapter.getItem(position);
        if (obj instanceof AuthorDramaModel) {
            AuthorDramaModel model = (AuthorDramaModel) obj;
            Bundle bundle = new Bundle();
            bundle.putLong("dramaId", model.getDramaId());
            bundle.putLong("episodeId", model.getEpisodeId());
            bundle.putString("frontCover", model.getFrontCover());
            openActivity(LocalEpisodePlayActivity.class, bundle);
        }
    }

    @Override
    public void initView() {
        setHeaderVisible(false);
        bindListeners();
        // Saved history is shown at once, so tags appear before the recommendation request
        // returns.
        historyKeywords = CommonUtils.split(SpUtils.getString("historical_search"), ",");
        showHotKeywords(historyKeywords, false);
        // AuthorDramaModel rows are rendered by DefVideoViewHolder in a three-column grid with
        // click handling turned on.
        RecyclerConfig config = new RecyclerConfig
                .RecyclerConfigBuilder()
                .register(AuthorDramaModel.class, DefVideoViewHolder.class)
                .setLayoutManager(new GridLayoutManager(this, 3))
                .itemDecoration(new GridSpacingDecoration(this, 6, R.color.item_divider))
                .setItemClickEnabled(true)
                .build();
        // The config is set before initRefreshLayout and initRecyclerView run.
        setRecyclerConfig(config);
        initRefreshLayout();
        initRecyclerView();
        // Load more is turned off because loadDramaResults returns every match at once.
        setLoadMoreEnabled(false);
        loadSearchRecommendations(true);
        binding.closeIcon.setVisibility(View.INVISIBLE);
    }

}
