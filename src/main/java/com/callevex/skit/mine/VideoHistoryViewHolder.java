/*
 * Binds one watch-history grid cell: a Glide cover with the default cover as placeholder and error
 * image, an optional coloured label, the play position text, the name and an episode count. Views
 * are recycled, so each optional view is set to VISIBLE or GONE on every bind, not only when data
 * is present.
 */
package com.callevex.skit.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.ItemVideoBinding;

import com.bumptech.glide.Glide;
import com.noober.background.drawable.DrawableCreator;
import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.DensityUtil;
import com.callevex.skit.R;
import com.callevex.skit.bean.AuthorDramaModel;
import com.callevex.skit.bean.LabelListModel;

public class VideoHistoryViewHolder extends BaseViewHolder2<AuthorDramaModel, ItemVideoBinding> {
    public VideoHistoryViewHolder(Context context, ViewGroup parent) {
        super(context, parent, ItemVideoBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void bindTo(int position, AuthorDramaModel model, RecyclerAdapter adapter) {

        Glide
                .with(mContext)
                .load(model.getFrontCover())
                .placeholder(R.mipmap.ic_default_cover)
                .error(R.mipmap.ic_default_cover)
                .into(mBinding.coverImage);

        // Only the first label is shown. Its background has a 6dp radius on two corners and the
        // label's own colour string, which Color.parseColor turns into a colour and rejects with
        // IllegalArgumentException when it cannot parse it.
        if (!CommonUtils.isEmpty(model.getLabelList())) {
            mBinding.labelText.setVisibility(View.VISIBLE);
            LabelListModel label = model.getLabelList().get(0);
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dp2px(mContext, 6), 0, 0, DensityUtil.dp2px(mContext, 6))
                    .setSolidColor(Color.parseColor(label.getColor()))
                    .build();
            mBinding.labelText.setBackground(drawable);
            mBinding.labelText.setText(label.getLabelName());
        }else{
            mBinding.labelText.setVisibility(View.GONE);
        }

        mBinding.playTimeText.setText(model.getPlayTime());
        mBinding.nameText.setText(model.getName());
        // The episode text shows only for a positive part, so 5 gives "5集", while zero or a
        // negative value hides it.
        if (model.getPart() > 0) {
            mBinding.episodesText.setVisibility(View.VISIBLE);
            mBinding.episodesText.setText(model.getPart() + "集");
        }else{
            mBinding.episodesText.setVisibility(View.GONE);
        }
    }

}
