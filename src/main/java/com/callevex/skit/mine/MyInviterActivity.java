/*
 * Shows the paged list of invite records under a titled bar with a back button. initView registers
 * InviteFriendModel rows to MyInviterViewHolder, sets up the refresh layout and list, and starts
 * the first load. Pull-to-refresh resets the shared page counter to 1, and load-more advances it.
 * Both then call loadInviteFriends, whose observer parses the response, fills the adapter and sets
 * the empty, content and no-more-data states. A failed request rolls the counter back.
 */
package com.callevex.skit.mine;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callevex.common.base.BaseLoadActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.network.BaseRecordModel;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.skit.bean.InviteFriendModel;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.LoadingObserver;

import com.trello.rxlifecycle2.android.ActivityEvent;

import app.ui.binding.BarIncludeBinding;

public class MyInviterActivity extends BaseLoadActivity<BarIncludeBinding> {

    /**
     * The next page to request, starting at 1. onLoadMore raises it before the request, and a
     * failure lowers it again.
     */
    public int page=1;

    @Override
    public BarIncludeBinding createBinding(LayoutInflater inflater) {
        return BarIncludeBinding.inflate(inflater);
    }

    @Override
    public void onLoadMore(RefreshLayout args) {
        // Raised before the request so loadInviteFriends sends the new page number; onError undoes
        // this.
        page = page + 1;
        loadInviteFriends();
    }

    @Override
    public void onRefresh(RefreshLayout args) {
        page = 1;
        loadInviteFriends();
    }

    @Override
    public void initView() {
        binding.bar.titleText.setText("我的邀请人");
        binding.bar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The recycler config must be set before initRecyclerView, which builds the list from it.
        RecyclerConfig recyclerConfig = new RecyclerConfig.RecyclerConfigBuilder().
                register(InviteFriendModel.class, MyInviterViewHolder.class).
                setLayoutManager(new LinearLayoutManager(this)).setHasFixedSize(true).
                build();
        setRecyclerConfig(recyclerConfig);
        initRefreshLayout();
        initRecyclerView();
        setLoadMoreEnabled(true);
        page = 1;
        loadInviteFriends();
    }

    public final void loadInviteFriends(){
        Map<String, Object> options = new HashMap<>();
        // Pages hold 12 records each; page 2, for example, asks for records 13 to 24.
        options.put("page", page);
        options.put("size", 12);
        // The request is bound to the activity's destroy event, so callbacks stop once the screen
        // is gone.
        ApiService.createUserService().getInviteFriend(options).compose(bindUntilEvent(ActivityEvent.DESTROY)).compose(applySchedulers()).
                compose(withLoading(false)).subscribe(new LoadingObserver(this){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishRefresh();
                        finishLoadMore();
                        // Restores the page number raised by onLoadMore, so the next load-more
                        // retries the same page; page 1 is never lowered.
                        if(page>1){
                            page = page - 1;
                        }
                        if(page==1&&CommonUtils.isEmpty(adapter.getData())){
                            showEmpty();
                        }else {
                            showContent();
                        }
                        // After any error, load-more stays off until a refresh succeeds.
                        setLoadMoreEnabled(false);
                    }

                    @Override
                    public void onNext(Object data) {
                        finishRefresh();
                        finishLoadMore();
                        Gson gson = new Gson();
                        // The untyped response is serialized and parsed again, first into the
                        // paged wrapper and then its records into typed InviteFriendModel objects.
                        String json = gson.toJson(data);
                        BaseRecordModel recordModel = gson.fromJson(json, BaseRecordModel.class);
                        json = gson.toJson(recordModel.getRecords());
                        List<InviteFriendModel> array = gson.fromJson(json, new TypeToken<List<InviteFriendModel>>() {
                        }.getType());
                        // The flag is true only for page 1, telling the adapter whether this
                        // result starts the list afresh.
                        adapter.setData(array, page == 1);
                        if(page==1&&CommonUtils.isEmpty(adapter.getData())){
                            showEmpty();
                        }else {
                            showContent();
                        }
                        // With a total of 30: page 1 leaves 12 < 30, so load-more stays on; page 2
                        // leaves 24; page 3 reaches 30, which is not below the total, so no more
                        // data is shown. An empty page also ends paging.
                        if(CommonUtils.isEmpty(array)){
                            setNoMoreData(true);
                            setLoadMoreEnabled(false);
                        }else if(adapter.getItemCount()<recordModel.getTotal()){
                            setNoMoreData(false);
                            setLoadMoreEnabled(true);
                        }else {
                            setNoMoreData(true);
                            setLoadMoreEnabled(false);
                        }
                    }
                });
    }


}
