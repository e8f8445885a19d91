/*
 * A keyword search screen for short dramas. On open it reads saved history keywords from shared
 * preferences and shows them as tags. It then requests recommended keywords and, after that
 * request ends either way, the first page of hot dramas into a three-column grid. Typing a search
 * or tapping a tag runs performSearch, which records new words in history and switches paging to
 * keyword results; an empty keyword goes back to the hot list. The keyword field decides which
 * request onLoadMore and onRefresh start, while hotPage and searchPage hold the 1-based pages
 * those requests send.
 */
package com.callevex.skit.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callevex.common.base.BaseLoadOtherActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.network.BaseRecordModel;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.common.util.SpUtils;
import com.callevex.skit.R;
import com.callevex.skit.bean.AuthorDramaModel;
import com.callevex.skit.bean.SearchRecommendationModel;
import com.callevex.skit.widget.HotLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.BaseObserver;
import app.network.LoadingObserver;

import app.ui.binding.SearchPageBinding;

import com.trello.rxlifecycle2.android.ActivityEvent;

import decoration.GridSpacingDecoration;

/**
 * 搜索
 */
public class SearchVideoActivity extends BaseLoadOtherActivity<SearchPageBinding> {
    /**
     * Filled from the comma-joined "historical_search" preference; performSearch puts new words at
     * the front and drops the last entry once the list passes five.
     */
    public List historyKeywords = new ArrayList();//历史搜索，最多显示5个，存在sp缓存中
    /**
     * Replaced wholesale by the server list whenever recommendations arrive; also checked so
     * recommended words are never added to history.
     */
    public List recommendKeywords = new ArrayList();//推荐搜索
    /**
     * Null or empty means hot-drama mode; only performSearch sets it.
     */
    public String keyword;//关键词
    /**
     * Sent with a page size of 12; onLoadMore raises it and a failed request lowers it again.
     */
    public int hotPage=1;//热搜短剧的页码
    public int searchPage=1;//搜索的页码

    @Override
    public void initView() {
        // The refresh gesture is off, while load-more is turned on below.
        setRefreshEnabled(Boolean.FALSE);
        bindListeners();
        // History tags are shown at once, before the recommendation request returns.
        String keywordString=SpUtils.getString("historical_search");
        historyKeywords= CommonUtils.split(keywordString,",");
        showKeywordLayout(historyKeywords,false);
        setRecyclerConfig(new RecyclerConfig.RecyclerConfigBuilder().register(AuthorDramaModel.class,DefVideoViewHolder.class)//
                .setLayoutManager(new GridLayoutManager(this,3))//
                .itemDecoration(new GridSpacingDecoration(this,6,R.color.divider))//
                .setHasFixedSize(true)//
                .build());
        initRefreshLayout();
        initRecyclerView();
        setLoadMoreEnabled(Boolean.TRUE);
        // Passing true makes the hot-drama list load after this request, whether it succeeds or
        // fails.
        loadSearchRecommendations(true);
    }

    /**
     * 加载推荐搜索，isSearch为true时接着加载热门短剧
     */
    public final void loadSearchRecommendations(boolean isSearch) {
        // Hidden again either here when isSearch is false or by the hot-drama observer.
        showLoading();
        ApiService.createIndexService()//
                .getSearchRecommendations()//
                .compose(bindUntilEvent(ActivityEvent.DESTROY))//
                .compose(applySchedulers())//
                .compose(withLoading(false))//
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the tag layout keeps whatever list it showed before.
                        if(isSearch){
                            hotPage=1;
                            loadHotDrama();
                        }else{
                            hideLoading();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        Gson gson=new Gson();
                        // The untyped response is serialised and parsed back with Gson to get the
                        // typed model.
                        SearchRecommendationModel recommendationModel=gson.fromJson(gson.toJson(o),SearchRecommendationModel.class);
                        recommendKeywords =recommendationModel.getKeywordList();
                        // History tags come first, then recommended ones; the two lists are joined
                        // without removing repeats.
                        List _list=new ArrayList();
                        _list.addAll(historyKeywords);
                        _list.addAll(recommendKeywords);
                        showKeywordLayout(_list,false);
                        if(isSearch){
                            hotPage=1;
                            loadHotDrama();
                        }else{
                            hideLoading();
                        }
                    }
                });
    }

    /**
     * 加载热门短剧
     */
    public final void loadHotDrama(){
        Map<String, Object> _map = new HashMap<>();
        _map.put("page",hotPage);
        _map.put("size", 12);
        ApiService.createIndexService()//
                .getHotDrama(_map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))//
                .compose(applySchedulers())//
                .compose(withLoading(false))//
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                        finishRefresh();
                        finishLoadMore();
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page: a failed page 3 leaves hotPage at 2; page 1 stays 1.
                        if(hotPage>1){
                            hotPage--;
                        }
                        // The empty view is shown only when the first page failed and no rows are
                        // on screen.
                        if(hotPage==1&&CommonUtils.isEmpty(adapter.getData())){
                            showEmpty();
                        }else{
                            showContent();
                        }
                        // After any error, paging stops until a later success turns it back on.
                        setLoadMoreEnabled(Boolean.FALSE);
                    }

                    @Override
                    public void onNext(Object o) {
                        hideLoading();
                        finishRefresh();
                        finishLoadMore();
                        Gson gson = new Gson();
                        BaseRecordModel recordModel = gson.fromJson(gson.toJson(o), BaseRecordModel.class);
                        // The records are serialised again and parsed with a TypeToken to get a
                        // List<AuthorDramaModel>.
                        List<AuthorDramaModel> dramaList= gson.fromJson(gson.toJson(recordModel.getRecords()), new TypeToken<List<AuthorDramaModel>>(){}.getType());
                        // The flag is true only for the first page.
                        adapter.setData(dramaList,hotPage==1);
                        if(hotPage==1&&CommonUtils.isEmpty(adapter.getData())){
                            showEmpty();
                        }else{
                            showContent();
                        }
                        if(!CommonUtils.isEmpty(dramaList)){
                            // Paging continues while the adapter holds fewer rows than the server
                            // total: with a total of 30, two pages of 12 give 24, so load-more
                            // stays on; a third page of 6 reaches 30 and ends it.
                            if(adapter.getItemCount()<recordModel.getTotal()){
                                setNoMoreData(false);
                                setLoadMoreEnabled(Boolean.TRUE);
                            }else{
                                setNoMoreData(true);
                                setLoadMoreEnabled(Boolean.FALSE);
                            }
                        }else{
                            // An empty page also ends paging.
                            setNoMoreData(true);
                            setLoadMoreEnabled(Boolean.FALSE);
                        }
                    }
                });
    }


    /**
     * 点击短剧进入播放页
     */
    @Override
    public void onItemClick(int itemPosition, View view) {
        // Only AuthorDramaModel rows open the player, which receives the drama id and cover.
        Object item=adapter.getItem(itemPosition);
        if(item instanceof AuthorDramaModel){
            AuthorDramaModel drama=(AuthorDramaModel)item;
            final Bundle bundle = new Bundle();
            bundle.putLong("dramaId",drama.getDramaId());
            bundle.putString("frontCover",drama.getFrontCover());
            openActivity(EpisodePlayActivity.class,bundle);
        }
    }

    /**
     * 加载更多的时候调用
     *
     * @param args
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With no keyword, more hot dramas load; otherwise the next page of search results loads.
        if(TextUtils.isEmpty(keyword)){
            showLoading();
            hotPage++;
            loadHotDrama();
        }else{
            searchPage++;
            searchVideos();
        }
    }

    /**
     * 刷新的时候调用
     *
     * @param args
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if(TextUtils.isEmpty(keyword)){
            //关键词为空，重新加载推荐搜索和热搜短剧
            loadSearchRecommendations(true);
        }else{
            // A refresh in search mode starts the results again from the first page.
            searchPage=1;
            searchVideos();
        }
    }

    @Override
    public SearchPageBinding createBinding(LayoutInflater layoutInflater) {
        return SearchPageBinding.inflate(layoutInflater);
    }

    /**
     * 加载搜索到短剧
     */
    public final void searchVideos(){
        // Same page size as the hot list, plus the current keyword.
        Map<String, Object> _map = new HashMap<>();
        _map.put("page",searchPage);
        _map.put("size", 12);
        _map.put("keyword",keyword);
        ApiService.createIndexService()//
                .getSearchVideo(_map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))//
                .compose(applySchedulers())//
                .compose(withLoading(false))//
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishRefresh();
                        finishLoadMore();
                        // The panel is hidden after every search, whether it succeeds or fails;
                        // performSearch shows it again only for an empty keyword.
                        binding.leftPanel.setVisibility(View.GONE);
                        // Same step-back as in loadHotDrama, so a failed page is asked for again.
                        if(searchPage>1){
                            searchPage--;
                        }
                        if(searchPage==1&&CommonUtils.isEmpty(adapter.getData())){
                            showEmpty();
                        }else{
                            showContent();
                        }
                        setLoadMoreEnabled(Boolean.FALSE);
                    }

                    @Override
                    public void onNext(Object o) {
                        finishRefresh();
                        finishLoadMore();
                        binding.leftPanel.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        BaseRecordModel recordModel = gson.fromJson(gson.toJson(o), BaseRecordModel.class);
                        List<AuthorDramaModel> dramaList= gson.fromJson(gson.toJson(recordModel.getRecords()), new TypeToken<List<AuthorDramaModel>>(){}.getType());
                        adapter.setData(dramaList,searchPage==1);
                        if(searchPage==1&&CommonUtils.isEmpty(adapter.getData())){
                            showEmpty();
                        }else{
                            showContent();
                        }
                        if(!CommonUtils.isEmpty(dramaList)){
                            if(adapter.getItemCount()<recordModel.getTotal()){
                                setNoMoreData(false);
                                setLoadMoreEnabled(Boolean.TRUE);
                            }else{
                                setNoMoreData(true);
                                setLoadMoreEnabled(Boolean.FALSE);
                            }
                        }else{
                            setNoMoreData(true);
                            setLoadMoreEnabled(Boolean.FALSE);
                        }
                    }
                });
    }

    /**
     * 执行搜索
     * @param _keyword
     */
    public final void performSearch(String _keyword){
        // Stored before the empty check, so an empty entry also switches later load-more and
        // refresh back to hot-drama mode.
        keyword=_keyword;
        if(!TextUtils.isEmpty(keyword)){
            //判断历史搜索和推荐搜索中是否包含当前输入搜索
            if(!historyKeywords.contains(keyword)&&!recommendKeywords.contains(keyword)){
                historyKeywords.add(0,keyword);
                if(historyKeywords.size()>5){
                    historyKeywords.remove(historyKeywords.size()-1);
                }
                // Saved comma-joined, the same form initView splits when it reads the list back.
                SpUtils.putString("historical_search",CommonUtils.join(historyKeywords,","));
            }
            List _list=new ArrayList();
            _list.addAll(historyKeywords);
            _list.addAll(recommendKeywords);
            showKeywordLayout(_list,false);

            // Every new keyword restarts results at page 1.
            searchPage=1;
            searchVideos();
        }else{
            // An empty keyword reloads the hot list from page 1 and shows the panel that
            // searchVideos hides.
            showLoading();
            hotPage=1;
            loadHotDrama();
            binding.leftPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every caller here passes false for isHotMode; tapping a tag copies it into the input box and
     * runs the search for it.
     */
    public final void showKeywordLayout(List keywordList,boolean isHotMode){
        binding.hotTagLayout.setKeywords(keywordList,isHotMode, new HotLayout.OnKeywordClickListener() {
            @Override
            public void onKeywordClick(String selectKeyword) {
                binding.searchInput.setText(selectKeyword);
                performSearch(selectKeyword);
            }
        });
    }


    public final void bindListeners() {
        binding.searchIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The keyboard is closed before the screen finishes.
                CommonUtils.hideKeyboard(SearchVideoActivity.this, binding.searchInput);
                finish();
            }
        });

        /*  搜索输入框的搜索按钮监听  */
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The method returns true for every action id, so it consumes non-search actions
                // as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtils.hideKeyboard(SearchVideoActivity.this, binding.searchInput);
                    String keyword = binding.searchInput.getText().toString().trim();
                    performSearch(keyword);
                }
                return true;
            }
        });

        // Searches the trimmed input text but leaves the keyboard open.
        binding.actionText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final String keyword = binding.searchInput.getText().toString().trim();
                performSearch(keyword);
            }
        });

        binding.emptyText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passing false reloads only the recommendation tags and then hides the loading
                // view; the hot list is not loaded again.
                loadSearchRecommendations(false);
            }
        });
    }
}
