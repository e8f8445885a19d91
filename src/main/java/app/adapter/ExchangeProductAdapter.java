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
 * Every item bound here must be an ExchangeProductModel, or the cast in p fails.
 */
public class ExchangeProductAdapter extends e0.d {
    @Override
    public BaseViewHolder r(Context context, ViewGroup viewGroup, int i) {
        CardOverlayBinding binding = CardOverlayBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void p(RecyclerView.ViewHolder holder, int i, Object item) {
        bindHolder((BaseViewHolder) holder, i, (ExchangeProductModel) item);
    }

    public void bindHolder(BaseViewHolder baseViewHolder, int i, ExchangeProductModel exchangeProductModel) {
        CardOverlayBinding binding = (CardOverlayBinding) baseViewHolder.binding;
        com.bumptech.glide.c.t(j())
                .n(exchangeProductModel.getImg())
                .S(R.mipmap.h)
                .h(R.mipmap.h)
                .t0(binding.coverImage);
        binding.primaryText.setText(exchangeProductModel.getName());
        // The price carries the points suffix, e.g. 500 shows as "500积分".
        binding.secondaryText.setText(exchangeProductModel.getPrice()+"积分");
        // The sales count reads like "12人已购买".
        binding.subtitleText.setText(exchangeProductModel.getSalesVolume() + "人已购买");
    }
}
