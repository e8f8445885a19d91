/*
 * Lists order records for one tab and lets the user sort them with three filter buttons. The
 * "position" argument picks the tab, and with it the title label, the kind sent to the server and
 * the codes the second filter uses. Each sort choice is kept in the single shared orderType value.
 * So picking one filter clears the others, and updateFilterIcons redraws all three icons and
 * reloads from page 1. Refresh, load-more and the response handling follow the same page-counter
 * pattern, with load-more advancing the page and errors rolling it back.
 */
package com.callevex.skit.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callevex.common.base.BaseLoadFragment;
import com.callevex.common.network.ApiService;
import com.callevex.common.network.BaseRecordModel;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.skit.R;
import com.callevex.skit.bean.OrderRecordModel;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.LoadingObserver;

import com.trello.rxlifecycle2.android.FragmentEvent;

import databinding.OrderRechargeBinding;

public class OrderRechargeFragment extends BaseLoadFragment<OrderRechargeBinding> {

    /**
     * position is 0 or another value from the arguments. orderType 0 means unsorted, and codes 1
     * to 8 are filter/direction pairs: 1/2 first filter, 3/4 or 5/6 second, 7/8 third.
     */
    public int position,orderType;
    /**
     * The next page to request; it is reset to 1 whenever the sort changes or the list is
     * refreshed.
     */
    public int page = 1;

    @Override
    public OrderRechargeBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return OrderRechargeBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        RecyclerConfig recyclerConfig = new RecyclerConfig.RecyclerConfigBuilder().
                register(OrderRecordModel.class, OrderRechargeViewHolder.class).
                setLayoutManager(new LinearLayoutManager(getContext())).setHasFixedSize(true).
                build();
        setRecyclerConfig(recyclerConfig);
        initRefreshLayout();
        initRecyclerView();
        setLoadMoreEnabled(true);
        // Each filter cycles its sort state: none -> first -> second -> none
        binding.firstFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any code that does not belong to this filter, such as 3 left by the second
                // filter, jumps straight to 1. Only one filter can sort at a time.
                if(orderType==1){
                    orderType = 2;
                }else if(orderType==2){
                    orderType = 0;
                }else {
                    orderType = 1;
                }
                updateFilterIcons();
            }
        });
        binding.secondFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second filter uses codes 3/4 on tab 0 and 5/6 on other tabs, matching the
                // icon choice in updateFilterIcons.
                if(position == 0){
                    if(orderType==3){
                        orderType = 4;
                    }else if(orderType==4){
                        orderType = 0;
                    }else {
                        orderType = 3;
                    }
                }else {
                    if(orderType==5){
                        orderType = 6;
                    }else if(orderType==6){
                        orderType = 0;
                    }else {
                        orderType = 5;
                    }
                }
                updateFilterIcons();
            }
        });
        binding.thirdFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From 7 a tap gives 8, from 8 it gives 0, and from anything else it gives 7.
                if(orderType==7){
                    orderType = 8;
                }else if(orderType==8){
                    orderType = 0;
                }else {
                    orderType = 7;
                }
                updateFilterIcons();
            }
        });
    }

    @Override
    public void setupArguments() {
        // Without arguments, position stays 0 and the title is left unchanged. getInt also returns
        // 0 when the key is absent.
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            binding.titleView.setText(position == 0 ? "类型" : "数量");
        }
        // Each fresh argument set starts unsorted.
        orderType = 0;
        // updateFilterIcons also resets the page and loads. initView starts no request, so this
        // call is the fragment's first load.
        updateFilterIcons();
    }

    public final void updateFilterIcons() {
        // For each filter, its first code shows the up icon, its second code the down icon, and
        // every other code the neutral icon.
        binding.firstIcon.setImageResource(orderType == 1 ? R.mipmap.sort_up : orderType == 2 ? R.mipmap.sort_down : R.mipmap.sort_none);
        if (position == 0) {
            binding.secondIcon.setImageResource(orderType == 3 ? R.mipmap.sort_up : orderType == 4 ? R.mipmap.sort_down : R.mipmap.sort_none);
        } else {
            binding.secondIcon.setImageResource(orderType == 5 ? R.mipmap.sort_up : orderType == 6 ? R.mipmap.sort_down : R.mipmap.sort_none);
        }
        binding.thirdIcon.setImageResource(orderType == 7 ? R.mipmap.sort_up : orderType == 8 ? R.mipmap.sort_down : R.mipmap.sort_none);
        // A new sort order starts again from page 1, so the sorted list is not appended to the
        // earlier pages.
        page = 1;
        loadOrders();
    }

    @Override
    public void onLoadMore(RefreshLayout args) {
        page = page + 1;
        loadOrders();
    }

    @Override
    public void onRefresh(RefreshLayout args) {
        page = 1;
        loadOrders();
    }

    public final void loadOrders(){
        Map<String, Object> options = new HashMap<>();
        options.put("page", page);
        options.put("size", 12);
        // Tab 0 asks for kind 2 and other tabs for kind 1. OrderRechargeViewHolder shows the VIP
        // type for kind 2 and the quantity for kind 1, matching the tab title.
        options.put("kind", position == 0 ? 2 : 1);
        // When the list is unsorted (orderType 0), no orderType parameter is sent at all.
        if(orderType>0){
            options.put("orderType", orderType);
        }
        ApiService.createUserService().getOrderRecord(options).compose(bindUntilEvent(FragmentEvent.DESTROY)).compose(applySchedulers()).
                compose(withLoading(false)).subscribe(new LoadingObserver(getContext()){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishRefresh();
                        finishLoadMore();
                        // Undoes the increment from onLoadMore so the same page is retried next;
                        // the list already shown is kept.
                        if(page>1){
                            page = page - 1;
                        }
                        if(page==1&&CommonUtils.isEmpty(adapter.getData())){
                            showEmpty();
                        }else {
                            showContent();
                        }
                        setLoadMoreEnabled(false);
                    }

                    @Override
                    public void onNext(Object data) {
                        finishRefresh();
                        finishLoadMore();
                        Gson gson = new Gson();
                        // The response is re-parsed through JSON to get typed OrderRecordModel
                        // entries from the paged wrapper.
                        String json = gson.toJson(data);
                        BaseRecordModel recordModel = gson.fromJson(json, BaseRecordModel.class);
                        json = gson.toJson(recordModel.getRecords());
                        List<OrderRecordModel> array = gson.fromJson(json, new TypeToken<List<OrderRecordModel>>() {
                        }.getType());
                        adapter.setData(array, page == 1);
                        if(page==1&&CommonUtils.isEmpty(adapter.getData())){
                            showEmpty();
                        }else {
                            showContent();
                        }
                        // Load-more stays on only while the adapter holds fewer items than the
                        // server's total. For example, 24 of 30 keeps it on, while 30 of 30 or an
                        // empty page turns it off.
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
