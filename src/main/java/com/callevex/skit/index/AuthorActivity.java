/*
 * Shows an author's profile: a header filled first from intent extras, then from a server
 * author-info call, a horizontal strip of the author's dramas, and a paged three-column grid of
 * episodes. Control runs initView → loadAuthorInfo, which on success or failure resets page to 1
 * and calls loadEpisodes. Pull-to-refresh repeats that chain, and load-more increments page before
 * calling loadEpisodes. The shared page field chooses the requested page and is rolled back when a
 * later page fails. Following is toggled on the server and the returned state is posted on
 * EventBus under "author_focus".
 */
package com.callevex.skit.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.AuthorDramaAdapter;
import app.ui.binding.FragmentListBinding;
import decoration.GridSpacingDecoration;
import event.EventMessage;
import app.network.BaseObserver;
import app.network.LoadingObserver;

import com.fn.adsdk.common.listener.BannerListener;
import com.fn.adsdk.parallel.Ads;
import com.fn.adsdk.parallel.preload.FNPreBannerAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callevex.common.base.BaseLoadOtherActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.network.BaseRecordModel;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.skit.R;
import com.callevex.skit.bean.AuthorDramaModel;
import com.callevex.skit.bean.AuthorEpisodeModel;
import com.callevex.skit.bean.AuthorInfoModel;
import com.callevex.skit.bean.DefStateModel;
import com.callevex.skit.widget.CenterLayoutManager;

import com.chad.library.adapter4.BaseQuickAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AuthorActivity extends BaseLoadOtherActivity<FragmentListBinding> {


    /**
     * Author whose data every request here sends; read from the "accountId" extra and left at 0
     * when the activity starts without extras, in which case nothing is loaded.
     */
    public long accountId;

    /**
     * 1-based page of the episode grid, shared by loadEpisodes, onLoadMore and both load
     * callbacks; page 1 also decides whether the empty state may appear.
     */
    public int page =1;


    /**
     * Banner ad, null unless created in initView; destroyed on cancel and in onDestroy.
     */
    public FNPreBannerAd bannerAd;
    /**
     * Set only by the banner's load callback; loadAuthorInfo shows the banner only if this is
     * already true when the author info arrives.
     */
    public boolean adLoaded;


    /**
     * Adapter for the horizontal drama strip, separate from the base-class adapter that holds the
     * episode grid.
     */
    public AuthorDramaAdapter dramaAdapter;
    /**
     * Both lists and their adapters are set up before the extras are read, because
     * loadAuthorInfo's callbacks write into dramaAdapter and the grid adapter.
     */
    @Override
    public void initView() {
        // 初始化点击监听器
        initClickListeners();


        // 配置RecyclerView以网格布局显示剧集
        setRecyclerConfig(new RecyclerConfig.RecyclerConfigBuilder().register(AuthorEpisodeModel.class, AuthorVideoViewHolder.class)
                .setLayoutManager(new GridLayoutManager(this, 3))  // 每行3个
                .itemDecoration(new GridSpacingDecoration(this, 6, R.color.divider))  // 间隔装饰器
                .setItemClickEnabled(true)
                .build());
        initRefreshLayout();
        initRecyclerView();
        setLoadMoreEnabled(Boolean.TRUE);


        CenterLayoutManager layoutManager = new CenterLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.dramaList.setLayoutManager(layoutManager);
        dramaAdapter = new AuthorDramaAdapter();
        binding.dramaList.setAdapter(dramaAdapter);

        // 从Intent获取参数
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made, so the page stays with its initial views.
        if (bundle != null) {
            accountId = bundle.getLong("accountId");
            String avatar = bundle.getString("avatar");
            String name = bundle.getString("accountName");
            int focus = bundle.getInt("isFocusOn");

            // 设置默认头像图片
            com.bumptech.glide.Glide.with(this).load(avatar).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).into(binding.avatarImage);
            binding.accountNameText.setText(name);
            // Only isFocusOn == 1 counts as followed; any other value, including a missing extra
            // read as 0, shows the unfollowed state.
            binding.followButton.setText(focus == 1 ? "已关注" : "关注");
            binding.followButton.setSelected(focus == 1);

            Random random = new Random();
            int randomNum = random.nextInt(2)+1;
            if(randomNum==10) {
               bannerAd = Ads.preloadBannerAd(this, "YOUR_BANNER_PLACEMENT_ID", new BannerListener() {
                    @Override
                    public void onLoadError(String msg, int code) {
                        String err = "广告加载失败 msg:" + msg + " ,code:" + code;

                    }

                    @Override
                    public void onLoadSuccess() {
                        adLoaded = true;
                    }

                    // Clearing adLoaded here keeps a later author-info refresh from showing the
                    // banner again after it has been hidden and destroyed.
                    @Override
                    public void onCancel() {
                        adLoaded = false;
                        binding.container.setVisibility(View.GONE);
                        if (bannerAd != null) {
                            bannerAd.destroy();
                        }
                    }

                    @Override
                    public void onAdClicked() {

                    }
                });
                bannerAd.load();
            }

            // The header values from the extras are shown at once and then overwritten by the
            // server values in loadAuthorInfo.
            loadAuthorInfo();
        }

        // Taps in the drama strip open the player with only dramaId and cover; grid taps in
        // onItemClick also pass an episodeId.
        dramaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(BaseQuickAdapter adapter, View view, int position) {
                AuthorDramaModel model = (AuthorDramaModel) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putLong("dramaId", model.getDramaId());
                bundle.putString("frontCover", model.getFrontCover());
                openActivity(EpisodePlayActivity.class, bundle);
            }


        });
    }

    /**
     * 初始化所有点击监听器
     */
    public final void initClickListeners() {
        // 返回按钮点击事件
        binding.backButton.setOnClickListener(v -> finish());
        // 关注按钮点击事件
        binding.followButton.setOnClickListener(v -> toggleFocus());
    }

    /**
     * 加载剧集列表数据
     */
    public final void loadEpisodes() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Fixed page size of 12 episodes per request.
        params.put("size", 12);
        params.put("accountId", accountId);

        // Bound to the DESTROY event so the subscription is dropped and these callbacks do not
        // touch views after the activity is destroyed.
        ApiService.createIndexService().getAuthorEpisodeList(params)
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                        finishRefresh();
                        finishLoadMore();
                        // Undoes the increment from onLoadMore so the next attempt asks for the
                        // same page again. For example, a failed page 3 sets page back to 2, and
                        // the next load-more requests 3 again; page 1 is never decremented.
                        if(page>1)
                            page--;
                        // The empty state appears only when the first page fails with nothing
                        // already in the grid; otherwise existing items stay visible.
                        if(page==1&&CommonUtils.isEmpty(adapter.getData())){
                            showEmpty();
                        }else{
                            showContent();
                        }
                        // Load-more stays off after any failure until a successful onNext turns it
                        // back on, for example after a refresh.
                        setLoadMoreEnabled(false);
                    }

                    @Override
                    public void onNext(Object response) {
                        hideLoading();
                        finishRefresh();
                        finishLoadMore();
                        Gson gson = new Gson();
                        // The untyped response is turned back into JSON and parsed as
                        // BaseRecordModel. Its records go through the same round trip with a
                        // TypeToken to get a typed episode list.
                        BaseRecordModel baseRecordModel = gson.fromJson(gson.toJson(response), BaseRecordModel.class);
                        Type type = new TypeToken<List<AuthorEpisodeModel>>() {}.getType();
                        List<AuthorEpisodeModel> episodeList = gson.fromJson(gson.toJson(baseRecordModel.getRecords()), type);

                        // The second argument is true only when page == 1, so setData can tell the
                        // first page from later ones.
                        adapter.setData(episodeList,page==1);
                        if(page==1&&CommonUtils.isEmpty(adapter.getData())){
                            showEmpty();
                        }else{
                            showContent();
                        }
                        // An empty page ends paging. Otherwise the grid's item count is compared
                        // with the server total. For example, with a total of 30, pages of 12 and
                        // 12 give 24 < 30, so load-more stays on; a third page brings it to 30,
                        // which is not below the total, so paging stops.
                        if(CommonUtils.isEmpty(episodeList)){
                            setNoMoreData(true);
                            setLoadMoreEnabled(false);

                        }else{
                            if(adapter.getItemCount()<baseRecordModel.getTotal()){
                                setNoMoreData(false);
                                setLoadMoreEnabled(true);
                            }else {
                                setNoMoreData(true);
                                setLoadMoreEnabled(false);
                            }
                        }
                    }
                });
    }

    /**
     * 加载作者信息
     */
    public final void loadAuthorInfo() {
        // The loading view opened here is hidden in loadEpisodes' callbacks, which run after both
        // success and failure of this request.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);

        ApiService.createIndexService().getAuthorInfo(params)
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed author-info request still loads the first episode page, so the
                        // grid does not depend on the header.
                        page=1;
                        loadEpisodes();
                    }

                    @Override
                    public void onNext(Object response) {
                        Gson gson = new Gson();
                        AuthorInfoModel authorInfoModel = gson.fromJson(gson.toJson(response), AuthorInfoModel.class);
                        // 设置按钮状态
                        binding.followButton.setText(authorInfoModel.getIsFocus() == 1 ? "已关注" : "关注");
                        binding.followButton.setSelected(authorInfoModel.getIsFocus() == 1);


                        // 设置头像图片
                        com.bumptech.glide.Glide.with(AuthorActivity.this).load(authorInfoModel.getAvatar()).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).into(binding.avatarImage);
                        binding.accountNameText.setText(authorInfoModel.getAccountName());
                        binding.sloganText.setText(authorInfoModel.getSlogan());


                        // The banner appears only if it finished loading before this response.
                        // Otherwise the container is hidden and stays hidden until the next
                        // refresh reaches this check.
                        if (adLoaded&&bannerAd!=null) {
                            binding.container.setVisibility(View.VISIBLE);
                            bannerAd.show(binding.container);
                        } else {
                            binding.container.setVisibility(View.GONE);
                        }




                        // Counts above 10000 are shown in 万 with one decimal, truncated and with
                        // trailing zeros stripped. For example, 15999 → 1.5999 → 1.5 → "1.5万",
                        // 20000 → 2.0 → "2万", and exactly 10000 is shown as "10000".
                        if(authorInfoModel.getLikes()>10000){
                            BigDecimal likes = new BigDecimal(authorInfoModel.getLikes());
                            BigDecimal tenThousand = new BigDecimal(10000);
                           int scal = 1;
                            // 保留一位小数，多余位数直接舍去
                            BigDecimal result = likes.divide(tenThousand, scal, BigDecimal.ROUND_DOWN);
                            // 去掉末尾的零
                            BigDecimal strippedResult = result.stripTrailingZeros();
                            binding.likeCountText.setText(strippedResult.toPlainString()+"万");
                        }else{
                            binding.likeCountText.setText(String.valueOf(authorInfoModel.getLikes()));
                        }

                        // Follower count uses the same 万 formatting as the like count.
                        if(authorInfoModel.getFocus()>10000){
                            BigDecimal followers = new BigDecimal(authorInfoModel.getFocus());
                            BigDecimal tenThousand = new BigDecimal(10000);
                            int scal = 1;
                            // 保留一位小数，多余位数直接舍去
                            BigDecimal result = followers.divide(tenThousand, scal, BigDecimal.ROUND_DOWN);
                            // 去掉末尾的零
                            BigDecimal strippedResult = result.stripTrailingZeros();
                            binding.followerCountText.setText(strippedResult.toPlainString()+"万");
                        }else{
                            binding.followerCountText.setText(String.valueOf(authorInfoModel.getFocus()));
                        }


                        // The drama strip is replaced on every author-info load, then the episode
                        // grid restarts from page 1.
                        dramaAdapter.submitList(authorInfoModel.getDramaList());
                        page=1;
                        loadEpisodes();

                    }
                });
    }

    @Override
    public FragmentListBinding createBinding(LayoutInflater layoutInflater) {
        return FragmentListBinding.inflate(layoutInflater);
    }


    /**
     * page is advanced before the request; loadEpisodes' onError steps it back if the request
     * fails.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        showLoading();
        page++;
        loadEpisodes();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh reloads the header, which then chains into a page-1 episode load.
        loadAuthorInfo();

    }

    @Override
    public void onItemClick(int position, View view) {
        // Only AuthorEpisodeModel items open the player; the episode's title page is passed as the
        // cover.
        Object item = adapter.getItem(position);
        // 跳转到视频播放页面
        if (item instanceof AuthorEpisodeModel) {
            AuthorEpisodeModel episode = (AuthorEpisodeModel) item;
            Bundle bundle = new Bundle();
            bundle.putLong("dramaId", episode.getDramaId());
            bundle.putLong("episodeId", episode.getEpisodeId());
            bundle.putString("frontCover", episode.getTitlePage());
            openActivity(EpisodePlayActivity.class, bundle);
        }
    }





    /**
     * 切换关注状态
     */
    public final void toggleFocus() {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);

        // The button follows the state returned by the server rather than flipping locally, so
        // repeated taps stay in step with the server.
        ApiService.createIndexService().toFocusOn(params)
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object response) {
                        // 解析返回的数据
                        Gson gson = new Gson();
                        DefStateModel result =gson.fromJson(gson.toJson(response),DefStateModel.class);

                        // 更新按钮状态
                        binding.followButton.setSelected(result.getState() == 1);
                        binding.followButton.setText(result.getState() == 1 ? "已关注" : "关注");

                        Bundle bundle = new Bundle();
                        bundle.putLong("accountId", accountId);
                        bundle.putInt("isFocus", result.getState());
                        // Posted on the default EventBus with accountId and the new isFocus value
                        // for any subscriber of "author_focus".
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(bundle, "author_focus"));


                    }
                });
    }

    /**
     * 页面销毁时清理资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // bannerAd is null when no banner was ever created, so there is nothing to release.
        if (bannerAd!=null){
            bannerAd.destroy();
        }
    }
}
