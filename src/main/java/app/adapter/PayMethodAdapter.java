/*
 * Renders PayMethodModel rows as CoverItemBinding2 items with an icon, kind name and, for kind 1
 * only, a balance line, and marks one row as the chosen method. The choice is kept as an index in
 * selectedPosition. Callers change it with setSelectedPosition and read it back with
 * getSelectedPosition, and each bind compares its own position with it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.base.BaseViewHolder;
import com.callevex.skit.R;
import com.callevex.skit.bean.PayMethodModel;

import app.ui.binding.CoverItemBinding2;

public class PayMethodAdapter extends com.chad.library.adapter4.BaseQuickAdapter {
    /**
     * Starts at 0, so the first method is chosen until a caller picks another; an index outside
     * the list leaves no row marked.
     */
    public int selectedPosition = 0;

    @Override
    public BaseViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        CoverItemBinding2 binding = CoverItemBinding2.inflate(LayoutInflater.from(context), viewGroup, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindHolder((BaseViewHolder) holder, position, (PayMethodModel) item);
    }

    public void bindHolder(BaseViewHolder baseViewHolder, int position, PayMethodModel model) {
        CoverItemBinding2 binding = (CoverItemBinding2) baseViewHolder.binding;
        binding.subtitleText.setText(model.getKindName());
        com.bumptech.glide.Glide.with(getContext())
                .load(model.getIcon())
                .placeholder(R.mipmap.f)
                .error(R.mipmap.f)
                .into(binding.methodIcon);
        // Only the selected row is highlighted and shows checkIcon.
        binding.innerLayout.setSelected(selectedPosition==position);
        binding.checkIcon.setVisibility(selectedPosition==position?View.VISIBLE:View.GONE);
        // Kind 1 shows its balance with a yuan suffix, e.g. 100 becomes "100元"; every other kind
        // hides the line.
        if (model.getKind()==1){
            // 账户余额
            binding.titleText.setText(model.getBalance()+"元");
            binding.titleText.setVisibility(View.VISIBLE);
        }else{
            binding.titleText.setVisibility(View.GONE);
        }
    }

    /**
     * Rebinds every row, so the previously chosen row loses its highlight and check icon in the
     * same pass.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
