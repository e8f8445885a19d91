/*
 * Draws one redeem-code row with the code, a "create - expiration" range, the type name and
 * status-dependent styling. Status 0 shows the selection image and regular colours. Status 1 shows
 * the "已兑换" label and any other status shows "已过期", both greyed out. The badge has one image each
 * for type 2, type 3 and any other type, with separate image sets for usable and unusable rows.
 */
package com.callevex.skit.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;
import com.callevex.common.util.CommonUtils;
import com.callevex.skit.R;
import com.callevex.skit.bean.RedeemCodeModel;

import app.ui.binding.ListItemDetailBinding;

/**
 * 兑换码
 */
public class ExchangeViewHolder extends BaseViewHolder2 {
    public ExchangeViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, ListItemDetailBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    @Override
    public void bindTo(int position, Object item, RecyclerAdapter adapter) {
        bindTo(position, (RedeemCodeModel) item, adapter);
    }

    public void bindTo(int position, RedeemCodeModel model, RecyclerAdapter adapter) {
        ListItemDetailBinding binding = (ListItemDetailBinding) mBinding;
        // The extra is unboxed from Integer, so it must be set before binding. ExchangeActivity
        // sets it to -1 on first-page loads and to the tapped position on selection.
        int selectedPosition = (Integer) adapter.getExtra("position");
        binding.title.setText(model.getRedeemCode());
        binding.subtitle.setText(model.getCreateTime() + " - " + model.getExpirationTime());
        binding.info.setText(model.getTypeName() + "会员兑换码");
        // Only the row whose position equals the selected one gets the selected image, and -1
        // matches none.
        binding.image.setImageResource(position == selectedPosition ? R.mipmap.z : R.mipmap.B);
        // Every branch sets visibility, colours, badge and trailing drawable, because a recycled
        // row keeps whatever its previous item set.
        if (model.getStatus() == 0) {
            binding.label.setVisibility(View.INVISIBLE);
            binding.image.setVisibility(View.VISIBLE);
            // The nested ternary maps type 2 and type 3 to their own badges, and every other type
            // falls through to the last image.
            binding.badge.setImageResource(model.getType() == 2 ? R.mipmap.C : (model.getType() == 3 ? R.mipmap.D : R.mipmap.I));
            binding.info.setTextColor(CommonUtils.getColor(mContext, R.color.a));
            binding.subtitle.setTextColor(CommonUtils.getColor(mContext, R.color.a));
            binding.title.setTextColor(CommonUtils.getColor(mContext, R.color.a));
            binding.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.A, 0);
        } else if (model.getStatus() == 1) {
            binding.image.setVisibility(View.INVISIBLE);
            binding.label.setVisibility(View.VISIBLE);
            binding.label.setText("已兑换");
            binding.badge.setImageResource(model.getType() == 2 ? R.mipmap.F : (model.getType() == 3 ? R.mipmap.G : R.mipmap.H));
            binding.info.setTextColor(Color.parseColor("#B2B2CB"));
            binding.subtitle.setTextColor(Color.parseColor("#B2B2CB"));
            binding.title.setTextColor(Color.parseColor("#B2B2CB"));
            binding.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.E, 0);
        } else {
            binding.image.setVisibility(View.INVISIBLE);
            binding.label.setVisibility(View.VISIBLE);
            binding.label.setText("已过期");
            // Expired rows reuse the same badge set as redeemed ones and differ only in the label
            // text.
            binding.badge.setImageResource(model.getType() == 2 ? R.mipmap.F : (model.getType() == 3 ? R.mipmap.G : R.mipmap.H));
            binding.info.setTextColor(Color.parseColor("#B2B2CB"));
            binding.subtitle.setTextColor(Color.parseColor("#B2B2CB"));
            binding.title.setTextColor(Color.parseColor("#B2B2CB"));
            binding.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.E, 0);
        }
        // Taps on the code text are forwarded through the base holder's bindOtherListener instead
        // of being handled here.
        binding.title.setOnClickListener(v -> bindOtherListener(v));
    }
}
