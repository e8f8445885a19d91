/*
 * Fills one order row with its creation time and amount, then a detail line that depends on the
 * order kind.
 */
package com.callevex.skit.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;
import com.callevex.skit.bean.OrderRecordModel;

import app.ui.binding.StatsBarBinding;

public class OrderRechargeViewHolder extends BaseViewHolder2<OrderRecordModel, StatsBarBinding> {

    public OrderRechargeViewHolder(Context context, ViewGroup parent) {
        super(context, parent, StatsBarBinding.inflate(LayoutInflater.from(context),parent,false));
    }

    @Override
    public void bindTo(int position, OrderRecordModel item, com.callevex.common.base.RecyclerAdapter adapter) {
        mBinding.timeText.setText(item.getCreateTime());
        mBinding.amountText.setText(item.getAmount());
        // Kind 1 shows a quantity, and every other kind shows a VIP card type.
        if(item.getKind()==1){
            mBinding.detailLabel.setText("数量");
            mBinding.detailText.setText(item.getQuantity());
        }else {
            mBinding.detailLabel.setText("类型");
            // VIP type 2 shows the month card and 3 the quarter card; any other value, including
            // unexpected ones, shows the year card.
            mBinding.detailText.setText(item.getVipType()==2?"月卡":item.getVipType()==3?"季卡":"年卡");
        }
    }

}
