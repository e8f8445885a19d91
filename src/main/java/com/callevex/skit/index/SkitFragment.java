/*
 * Drives the drama home tab: a banner, a horizontal category strip, a price image, an optional
 * preloaded banner ad and a three-column paged grid of dramas. loadHomeInfo fetches the header
 * data and then loads page 1 of the grid on both success and failure. The shared page field is set
 * to 1 for refresh and category changes, raised by load-more and stepped back when a later page
 * fails. Every grid request is filtered by the category selected in categoryAdapter. Tapping a
 * grid item or a non-ad banner opens EpisodePlayActivity with the drama id and a cover URL.
 */
package com.callevex.skit.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fn.adsdk.common.listener.BannerListener;
import com.fn.adsdk.parallel.Ads;
import com.fn.adsdk.parallel.preload.FNPreBannerAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callevex.common.base.BaseLoadOtherFragment;
import com.callevex.common.network.ApiService;
import com.callevex.common.network.BaseRecordModel;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.skit.R;
import com.callevex.skit.bean.AuthorDramaModel;
import com.callevex.skit.bean.BannerModel;
import com.callevex.skit.bean.DramaCategoryModel;
import com.callevex.skit.bean.SkitHomeInfoModel;
import com.callevex.skit.widget.CenterLayoutManager;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import com.chad.library.adapter4.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import event.EventMessage;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.network.BaseObserver;

import com.trello.rxlifecycle2.android.FragmentEvent;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.adapter.DramaCategoryAdapter;

import app.ui.binding.HomeBinding;

import decoration.GridSpacingDecoration;

import com.bumptech.glide.request.RequestOptions;

public class SkitFragment extends BaseLoadOtherFragment<HomeBinding> {
    private DramaCategoryAdapter categoryAdapter;
    /**
     * The 1-based page number of the next grid request, shared by refresh, load-more and category
     * clicks.
     */
    private int page = 1;
    private FNPreBannerAd preBannerAd;
    /**
     * Set true by the preload listener on success and false on cancel. loadHomeInfo reads it to
     * decide whether the ad container is shown.
     */
    private boolean adLoaded;
    @Override
    public HomeBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return HomeBinding.inflate(inflater, container, false);
    }

    /**
     * The query always carries page and size 12. categoryId is added only when non-zero, so 0 asks
     * for all categories. For example, page 2 of category 5 sends page=2, categoryId=5, size=12.
     */
    private void loadDramaList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        if (categoryAdapter.getSelectedCategoryId() != 0)
            map.put("categoryId", categoryAdapter.getSelectedCategoryId());
        map.put("size", 12);
        ApiService.createIndexService().getSkitCategoryList(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        SkitFragment.this.hideLoading();
                        finishRefresh();
                        finishLoadMore();
                        // Rolls back a failed later page so the next load-more asks for it again.
                        // If page went from 1 to 2 and failed, it returns to 1, and the next
                        // load-more raises it to 2 once more.
                        if (page > 1) {
                            page--;
                        }
                        // The empty view appears only when the first page failed with nothing on
                        // screen; otherwise the items already shown stay visible.
                        if (page == 1 && CommonUtils.isEmpty(adapter.getData())) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                        // Load-more stays off after any error until a refresh or category click
                        // reloads the list.
                        setLoadMoreEnabled(false);
                    }

                    @Override
                    public void onNext(Object data) {
                        SkitFragment.this.hideLoading();
                        finishRefresh();
                        finishLoadMore();
                        Gson gson = new Gson();
                        String json = gson.toJson(data);
                        // The records are serialized back to JSON and parsed with a TypeToken,
                        // because a plain class token cannot carry the List element type past
                        // erasure.
                        BaseRecordModel model = gson.fromJson(json, BaseRecordModel.class);
                        String recordsJson = gson.toJson(model.getRecords());
                        List<AuthorDramaModel> list = gson.fromJson(recordsJson, new TypeToken<List<AuthorDramaModel>>() {
                        }.getType());
                        adapter.setData(list, page == 1);
                        if (page == 1 && CommonUtils.isEmpty(adapter.getData())) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                        if (!CommonUtils.isEmpty(list)) {
                            // Paging continues while fewer items are shown than the server total.
                            // With a total of 30, page 2 leaves 24 shown, so load-more stays on.
                            // Page 3 adds 6, giving 30, which is not below 30, so no more data is
                            // set. An empty page also ends paging whatever the total says.
                            if (adapter.getItemCount() < model.getTotal()) {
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

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadHomeInfo();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Moves to the next page and requests it with the current category filter.
        resetPage();
        page++;
        loadDramaList();
    }

    @Override
    public void loadData() {
        loadHomeInfo();
    }

    /**
     * Header data is independent of the grid. A failure here still resets page to 1 and loads the
     * grid, so the list can show even without banner or categories.
     */
    private void loadHomeInfo() {
        resetPage();
        ApiService.createIndexService().getSkitHomeInfo()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver<SkitHomeInfoModel>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        page = 1;
                        loadDramaList();
                    }

                    @Override
                    public void onNext(SkitHomeInfoModel model) {
                        setupBanner(model.getBanner());
                        categoryAdapter.setCategories(model.getDramaCategory());
                        // The ad is shown only if its preload has already succeeded by the time
                        // the header data arrives; otherwise its container is hidden.
                        if (adLoaded && preBannerAd != null) {
                            binding.frameContainer.setVisibility(View.VISIBLE);
                            preBannerAd.show(binding.frameContainer);
                        } else {
                            binding.frameContainer.setVisibility(View.GONE);
                        }
                        Glide.with(getContext())
                                .load(model.getPriceImg())
                                .into(binding.priceImage);
                        // The search hint goes to the hosting IndexFragment; under any other
                        // parent the keywords are ignored.
                        Fragment fragment = SkitFragment.this.getParentFragment();
                        if (fragment instanceof IndexFragment && !CommonUtils.isEmpty(model.getKeywordList())) {
                            Random random = new Random();
                            // An empty keyword list leaves the hint unset, since nextInt(0) throws
                            // IllegalArgumentException.
                            int randomIndex = random.nextInt(model.getKeywordList().size());
                            if (randomIndex > model.getKeywordList().size()) {
                                randomIndex = 0;
                            }
                            ((IndexFragment) fragment).setSearchHint(model.getKeywordList().get(randomIndex));
                        }
                        page = 1;
                        loadDramaList();
                    }
                });
    }

    @Override
    public void onItemClick(int position, View view) {
        Object object = adapter.getItem(position);
        if (object instanceof AuthorDramaModel) {
            AuthorDramaModel model = (AuthorDramaModel) object;
            Bundle bundle = new Bundle();
            bundle.putLong("dramaId", model.getDramaId());
            bundle.putString("frontCover", model.getFrontCover());
            openActivity(EpisodePlayActivity.class, bundle);
        }

    }

    @Override
    public void initView() {
        // Binds AuthorDramaModel rows to DefVideoViewHolder in a three-column grid with spacing 6
        // drawn in the page background color, and turns on item clicks so onItemClick is called.
        setRecyclerConfig(new RecyclerConfig.RecyclerConfigBuilder()
                .register(AuthorDramaModel.class, DefVideoViewHolder.class)
                .setLayoutManager(new GridLayoutManager(getContext(), 3))
                .itemDecoration(new GridSpacingDecoration(getContext(), 6, R.color.page_background))
                .setItemClickEnabled(true).build());
        initRefreshLayout();
        initRecyclerView();
        setLoadMoreEnabled(true);
        LinearLayoutManager layoutManager = new CenterLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.gridView.setLayoutManager(layoutManager);
        categoryAdapter = new DramaCategoryAdapter();
        binding.gridView.setAdapter(categoryAdapter);
        // Selecting a category stores its id first, because loadDramaList reads it, and then
        // reloads from page 1 so the new filter applies from the start.
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(BaseQuickAdapter adapter, View view, int position) {
                Object object = adapter.getItem(position);
                if (object instanceof DramaCategoryModel) {
                    DramaCategoryModel model = (DramaCategoryModel) object;
                    categoryAdapter.setSelectedCategoryId(model.getCategoryId());
                    resetPage();
                    page = 1;
                    loadDramaList();
                }
            }
        });
        binding.memberCenterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventMessage("to_member_center"));
            }
        });
        // nextInt(2) + 1 is at most 2, so the banner is never preloaded here
        int adCount = new Random().nextInt(2);
        if (adCount+1 == 10) {
            preBannerAd = Ads.preloadBannerAd(getContext(), "YOUR_BANNER_AD_ID", new BannerListener() {
                @Override
                public void onAdClicked() {

                }

                @Override
                public void onLoadError(String msg, int code) {
                    String message = "广告加载失败 msg:" + msg + " ,code:" + code;
                }

                @Override
                public void onLoadSuccess() {
                    // Only records success. The ad is shown later by loadHomeInfo when the header
                    // data arrives.
                    SkitFragment.this.adLoaded = true;
                }

                @Override
                public void onCancel() {
                    // Clears the flag so later header loads keep the container hidden, hides it
                    // now and releases the ad.
                    SkitFragment.this.adLoaded = false;
                    SkitFragment.this.binding.frameContainer.setVisibility(View.GONE);
                    if (preBannerAd != null) {
                        preBannerAd.destroy();
                    }
                }
            });
            preBannerAd.load();
        }
    }

    /**
     * Rebinds the banner each time header data arrives. Images load with a placeholder for both
     * loading and error, and with corners rounded by 6 pixels, since Glide's RoundedCorners takes
     * pixels. addBannerLifecycleObserver ties the banner to this fragment's lifecycle.
     */
    public void setupBanner(List<BannerModel> list) {
        binding.banner.setAdapter(new BannerImageAdapter<BannerModel>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerModel data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data.getImageUrl())
                        .placeholder(R.mipmap.ic_placeholder)
                        .error(R.mipmap.ic_placeholder)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(6)))
                        .into(holder.imageView);
            }
        }).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                if (data instanceof BannerModel) {
                    BannerModel model = (BannerModel) data;
                    // Items flagged with isAdd 1 ignore clicks; all others open the player with
                    // the banner image as the cover.
                    if (model.getIsAdd() == 1) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putLong("dramaId", model.getDramaId());
                    bundle.putString("frontCover", model.getImageUrl());
                    SkitFragment.this.openActivity(EpisodePlayActivity.class, bundle);
                }
            }
        }).addBannerLifecycleObserver(this)
                .setIndicator(new RectangleIndicator(getContext()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (preBannerAd != null) {
            preBannerAd.destroy();
        }
    }

}
