/*
 * Shows drama categories as chips, one of which is selected by category id rather than by
 * position, so the highlight follows the category if the list order changes. setCategories selects
 * the first category before submitting the list, and setSelectedCategoryId moves the highlight and
 * rebinds every row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.drawable.DrawableCreator;
import com.callevex.common.base.BaseViewHolder;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.DensityUtil;
import com.callevex.skit.R;
import com.callevex.skit.bean.DramaCategoryModel;

import java.util.List;

import app.ui.binding.BoldTextItemBinding;
import com.chad.library.adapter4.BaseQuickAdapter;

public class DramaCategoryAdapter extends BaseQuickAdapter {
    /**
     * Compared with each item's category id; it is zero until set, so no chip is highlighted
     * unless a category has id zero.
     */
    public long selectedCategoryId;



    @Override
    public BaseViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {


        BoldTextItemBinding binding= BoldTextItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {

       bindCategory((BaseViewHolder) holder, position, (DramaCategoryModel) item);
    }


    public void bindCategory(BaseViewHolder holder, int position, DramaCategoryModel item) {
        ((BoldTextItemBinding) holder.binding).text.setText(item.getCategoryName());

        // Both backgrounds are built on every bind with 6dp corners: the selected one is a
        // semi-transparent two-colour gradient, the unselected one a 1dp grey outline filled with
        // the light colour.
        Drawable selectedBackground = new DrawableCreator.Builder().setCornersRadius(DensityUtil.dp2px(getContext(), 6))
                .setGradientAngle(0)
                .setGradientColor(Color.parseColor("#aa585DFE"), Color.parseColor("#aaFD2F62"))
                .build();

        Drawable unselectedBackground = new DrawableCreator.Builder().setCornersRadius(DensityUtil.dp2px(getContext(), 6))
                .setStrokeWidth(DensityUtil.dp2px(getContext(), 1))
                .setStrokeColor(Color.parseColor("#B2B3C5"))
                .setSolidColor(CommonUtils.getColor(getContext(), R.color.color_light)).build();
        ((BoldTextItemBinding) holder.binding).text.setBackground(item.getCategoryId()==selectedCategoryId?selectedBackground:unselectedBackground);

        ((BoldTextItemBinding) holder.binding).text.setTextColor(CommonUtils.getColor(getContext(),item.getCategoryId()==selectedCategoryId?R.color.color_light:R.color.color_text));

    }


public void setSelectedCategoryId(long categoryId){
        this.selectedCategoryId=categoryId;
        // A full rebind is needed because both the previously selected and the newly selected chip
        // must be redrawn.
        notifyDataSetChanged();
}

    public void setCategories(List<DramaCategoryModel> categories) {
        // An empty list leaves the previous selection in place while the rows become empty.
        if (!CommonUtils.isEmpty(categories)) {
            selectedCategoryId = categories.get(0).getCategoryId();
        }
        // Selection is set before submitting, so the first bind already highlights the first
        // category.
        submitList(categories);
    }

    public long getSelectedCategoryId() {

        return selectedCategoryId;
    }
}
