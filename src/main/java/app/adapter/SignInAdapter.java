/*
 * Lays out SignInfoModel entries as ImageTextItemBinding cells, each a seventh of the screen width
 * less 20dp, with an icon picked by the check-in flag and the day number as text.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.base.BaseViewHolder;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.DensityUtil;
import com.callevex.skit.R;
import com.callevex.skit.bean.SignInfoModel;

import app.ui.binding.ImageTextItemBinding;

public class SignInAdapter extends com.chad.library.adapter4.BaseQuickAdapter {
    @Override
    public BaseViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        ImageTextItemBinding binding = ImageTextItemBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindHolder((BaseViewHolder) holder, position, (SignInfoModel) item);
    }

    public void bindHolder(BaseViewHolder baseViewHolder, int position, SignInfoModel signInfoModel) {
        ImageTextItemBinding binding = (ImageTextItemBinding) baseViewHolder.binding;
        // Seven cells share the width left after 20dp. For example, a 1080-pixel screen with dp2px
        // returning 60 gives (1080 - 60) / 7 = 145 pixels after integer division.
        binding.container.getLayoutParams().width = (CommonUtils.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 20.0F)) / 7;
        // Flag 1 picks p0 and any other value n0; both branches set an image, so a recycled cell
        // never keeps its old icon.
        if (signInfoModel.getCheckInFlag() == 1) {
            binding.icon.setImageResource(R.mipmap.p0);
        } else {
            binding.icon.setImageResource(R.mipmap.n0);
        }
        // Appending "" turns the day into a String, so setText does not take the number as a
        // resource id.
        binding.text.setText(signInfoModel.getDay() + "");
    }
}
