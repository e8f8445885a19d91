/*
 * Binds ExchangeProductModel items into CardOverlayBinding rows showing each product's image,
 * name, price in points and sales count.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.base.BaseViewHolder;
import com.callevex.skit.R;
import com.callevex.skit.bean.ExchangeProductModel;

import app.ui.binding.CardOverlayBinding;

/**
 * Every item bound here must be an ExchangeProductModel, or the cast in onBindViewHolder fails.
 */
public class ExchangeProductAdapter extends com.chad.library.adapter4.BaseQuickAdapter {
    @Override
    public BaseViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        // Every view type gets the same layout, so each row is built alike.
        CardOverlayBinding binding = CardOverlayBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindHolder((BaseViewHolder) holder, position, (ExchangeProductModel) item);
    }

    public void bindHolder(BaseViewHolder baseViewHolder, int position, ExchangeProductModel exchangeProductModel) {
        CardOverlayBinding binding = (CardOverlayBinding) baseViewHolder.binding;
        // One drawable serves both as the placeholder while loading and as the fallback when the
        // load fails.
        com.bumptech.glide.Glide.with(getContext())
                .load(exchangeProductModel.getImg())
                .placeholder(R.mipmap.h)
                .error(R.mipmap.h)
                .into(binding.coverImage);
        binding.primaryText.setText(exchangeProductModel.getName());
        // Price and sales volume become text by concatenation with fixed suffixes: a price of 500
        // shows "500积分" (points), and a sales volume of 12 shows "12人已购买" (people have bought).
        binding.secondaryText.setText(exchangeProductModel.getPrice()+"积分");
        binding.subtitleText.setText(exchangeProductModel.getSalesVolume() + "人已购买");
    }
}
