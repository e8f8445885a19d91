/*
 * Binds recharge options into selectable cards showing a label, a name, the price and a
 * struck-through original price. Selection is a position held in the adapter: setSelectedPosition
 * rebinds all rows, and getSelectedItem reads the item at that position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.base.BaseViewHolder;
import com.callevex.skit.bean.RechargeOptionModel;

import app.ui.binding.BLConstraintBinding;
import com.chad.library.adapter4.BaseQuickAdapter;

public class RechargeOptionAdapter extends BaseQuickAdapter {
    /**
     * Starts at 0, so the first option is selected until changed.
     */
    public int selectedPosition;


    @Override
    public BaseViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {


        BLConstraintBinding binding= BLConstraintBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {

       bindRechargeOption((BaseViewHolder) holder, position, (RechargeOptionModel) item);
    }


    public void bindRechargeOption(BaseViewHolder holder, int position, RechargeOptionModel item) {
        ((BLConstraintBinding) holder.binding).textView.setPaintFlags(((BLConstraintBinding) holder.binding).textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        ((BLConstraintBinding) holder.binding).layout.setSelected(position==selectedPosition);
        ((BLConstraintBinding) holder.binding).button.setSelected(position==selectedPosition);
        ((BLConstraintBinding) holder.binding).titleView.setSelected(position==selectedPosition);

        ((BLConstraintBinding) holder.binding).button.setText(item.getLabelName());
        ((BLConstraintBinding) holder.binding).titleView.setText(item.getName());
        ((BLConstraintBinding) holder.binding).subtitleView.setText("¥"+item.getPrice());
        ((BLConstraintBinding) holder.binding).textView.setText("¥"+item.getOriginalPrice());


    }


public void setSelectedPosition(int selectedPosition){
        this.selectedPosition=selectedPosition;
        notifyDataSetChanged();
}

    public RechargeOptionModel getSelectedItem(){

        // Reads by position, so after the list changes it returns whatever item now sits at that
        // position.
        return  (RechargeOptionModel) getItem(selectedPosition);
    }
}
