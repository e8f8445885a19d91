/*
 * Bottom sheet that lets the user pick a payment method for a recharge option and then confirm in
 * two steps. While payStatus is 0, the confirm button hands this popup and the chosen method's
 * kind to PayListener.onConfirm, and the sheet stays open. The caller then calls setPayState with
 * the order number, which relabels the button and sets payStatus to 1. The next tap reports that
 * order through onPaid and closes the sheet.
 */
package com.callevex.skit.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.callevex.common.util.CommonUtils;
import com.callevex.skit.R;
import com.callevex.skit.bean.PayMethodModel;
import com.callevex.skit.bean.RechargeOptionModel;
import com.callevex.skit.widget.MyBottomPopupView;

import java.util.List;

import app.adapter.PayMethodAdapter;
import app.ui.binding.RecyclerBinding;

import com.chad.library.adapter4.BaseQuickAdapter;

public class PayMethodPopup extends MyBottomPopupView<RecyclerBinding> {
    public PayListener listener;
    public List payMethods;
    public RechargeOptionModel option;
    /**
     * 0 before an order exists and 1 after setPayState. It selects what the confirm button does.
     */
    public int payStatus = 0;
    public String payOrderNo;
    public PayMethodPopup(Context context, RechargeOptionModel option, List payMethods) {
        super(context);
        this.payMethods = payMethods;
        this.option = option;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binding.infoText.setText(option.getPrice());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        PayMethodAdapter adapter = new PayMethodAdapter();
        binding.recyclerView.setAdapter(adapter);
        // The adapter shows the same list that the confirm handler indexes, so an adapter position
        // maps directly into payMethods.
        adapter.submitList(this.payMethods);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(BaseQuickAdapter baseAdapt, View view, int position) {
                adapter.setSelectedPosition(position);
            }
        });

        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        binding.badgeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(payStatus == 0){
                    if(!CommonUtils.isEmpty(payMethods) && listener!=null){
                        // Uses the adapter's selected position, which every row tap updates. If no
                        // row has been tapped, it is whatever PayMethodAdapter starts with.
                        PayMethodModel item = (PayMethodModel) payMethods.get(adapter.getSelectedPosition());
                        // Passes the popup itself so the caller can call setPayState on it once an
                        // order exists. dismiss() is not called here, so the sheet stays open.
                        listener.onConfirm(PayMethodPopup.this,item.getKind());
                    }
                }else{
                    listener.onPaid(payOrderNo);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    public PayMethodPopup setListener(PayListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.p1;
    }

    /**
     * Writes to the binding, so the view must already exist. This is the only place where
     * payStatus becomes 1.
     */
    public void setPayState(String orderNo) {
        binding.badgeText.setText("我已完成支付");
        this.payStatus = 1;
        this.payOrderNo = orderNo;
    }

    public interface PayListener{
        /**
         * payId receives the kind of the selected PayMethodModel.
         */
        void onConfirm(PayMethodPopup pop, int payId);
        void onPaid(String payOrderNo);
    }

    @Override
    public RecyclerBinding getViewBinding() {
        return RecyclerBinding.inflate(LayoutInflater.from(getContext()),bottomPopupContainer,false);
    }
}
