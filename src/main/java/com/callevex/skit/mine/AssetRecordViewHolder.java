/*
 * Binds one asset record into a list row: its style name, creation time and a masked serial
 * number. The amount is signed and colored by type: type 1 shows "+" in #585DFE, and any other
 * type shows "-" in #FC2F63.
 */
package com.callevex.skit.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;
import com.callevex.common.util.CommonUtils;
import com.callevex.skit.bean.AssetRecordModel;

import app.ui.binding.InfoItemBinding;

public class AssetRecordViewHolder extends BaseViewHolder2<AssetRecordModel, InfoItemBinding> {
    public AssetRecordViewHolder(Context context, ViewGroup parent) {
        super(context, parent, InfoItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void bindTo(int position, AssetRecordModel data, RecyclerAdapter adapter) {
        mBinding.subtitleText.setText(data.getStyleName());
        mBinding.extraText.setText(data.getCreateTime());
        mBinding.detailText.setText("订单编号:" + CommonUtils.maskText(data.getSerialNumber(), 0, 4));

        mBinding.titleText.setTextColor(Color.parseColor(data.getType() == 1 ? "#585DFE" : "#FC2F63"));
        // For example, type 1 with amount 20 shows "+20", while type 2 with the same amount shows
        // "-20".
        mBinding.titleText.setText((data.getType() == 1 ? "+" : "-") + data.getAmount());

    }
}
