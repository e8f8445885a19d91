/*
 * Shows a list of price options in a RecyclerView and highlights one of them by index. bindHolder
 * fills each row's label, name, current price, struck-through original price and the saving. It
 * marks the highlighted row through the views' selected state. setSelectedPosition moves the
 * highlight and rebinds the rows, and getSelectedModel returns the item at the highlighted index.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.base.BaseViewHolder;
import com.callevex.skit.bean.RechargeOptionModel;

import java.math.BigDecimal;
import java.util.Locale;

import app.ui.binding.BLConstraintTextsBinding;

public class VipOptionAdapter extends com.chad.library.adapter4.BaseQuickAdapter {
    /**
     * Index of the single highlighted option. It starts on the first row.
     */
    public int selectedPosition = 0;

    @Override
    public BaseViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        BLConstraintTextsBinding binding = BLConstraintTextsBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindHolder((BaseViewHolder) holder, position, (RechargeOptionModel) item);
    }

    public void bindHolder(BaseViewHolder baseViewHolder, int position, RechargeOptionModel model) {
        // The cast assumes the holder came from onCreateViewHolder above, which always wraps a
        // BLConstraintTextsBinding.
        BLConstraintTextsBinding binding = (BLConstraintTextsBinding) baseViewHolder.binding;
        // OR-ing keeps the other paint flags, and repeating it on rebind changes nothing.
        binding.cancelButton.setPaintFlags(binding.cancelButton.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // All four views follow one selected flag, so any selected-state styling in the layout
        // switches for all of them when the highlight moves.
        binding.layout.setSelected(position == selectedPosition);
        binding.actionButton.setSelected(position == selectedPosition);
        binding.cancelButton.setSelected(position == selectedPosition);
        binding.footerTitle.setSelected(position == selectedPosition);

        binding.actionButton.setText(model.getLabelName());
        binding.label.setText(model.getName());
        binding.titleView.setText(model.getPrice());
        binding.cancelButton.setText("¥" + model.getOriginalPrice());// 原来的价格

        // Saving is original minus current price. toPlainString avoids exponent form: 30.00 -
        // 20.00 gives 10.00, which stripping turns into 1E+1 and which shows as "10"; 30.00 -
        // 19.90 shows "10.1".
        String text = new BigDecimal(model.getOriginalPrice()).subtract(new BigDecimal(model.getPrice())).stripTrailingZeros().toPlainString();
        binding.footerTitle.setText(String.format(Locale.getDefault(), "省%s元", text));
    }

    public void setSelectedPosition(int position) {
        // Rebinds every row so the previously selected one also loses its highlight.
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * selectedPosition is not reset when the list changes, so callers must keep it inside the
     * current list before calling this.
     */
    public RechargeOptionModel getSelectedModel() {
        return (RechargeOptionModel) getItem(selectedPosition);
    }
}
