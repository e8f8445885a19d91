/*
 * Binds one drama to a list card: cover, play count, episode progress, drama name, author avatar
 * and name, and the first label. Views are used by their binding names: worksText shows play
 * count, likesText shows progress, fansText shows the drama name, and followButton shows the
 * label. Progress reads "N集全" when latest >= totalEpisodes, for example 20 of 20 → "20集全", and
 * "更新至 N 集" otherwise, for example 12 of 40 → "更新至 12 集". The label is hidden when the list is
 * empty.
 */
package com.callevex.skit.index;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.ProfileHeaderBinding;

import com.noober.background.drawable.DrawableCreator;
import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.DensityUtil;
import com.callevex.skit.R;
import com.callevex.skit.bean.AuthorDramaModel;
import com.callevex.skit.bean.LabelListModel;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * 影视列表项的ViewHolder
 * 展示剧集封面、名称、播放量、集数信息、作者和标签
 * 
 */
public class DefVideoViewHolder extends BaseViewHolder2 {

    /**
     * 构造函数，初始化ViewBinding
     */
    public DefVideoViewHolder(Context context, ViewGroup parent) {
        // ProfileHeaderBinding is inflated unattached and passed to the base class, which later
        // exposes it as mBinding.
        super(context, parent, ProfileHeaderBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * 绑定数据到视图项
     * @param position 数据位置
     * @param data 绑定的数据对象
     * @param adapter 适配器实例
     */
    @Override
    public void bindTo(int position, Object data, RecyclerAdapter adapter) {
        // Data of any other type than AuthorDramaModel fails this cast with a ClassCastException.
        bindTo(position, (AuthorDramaModel) data, adapter);
    }

    /**
     * 将剧集数据绑定到视图项
     */
    public void bindTo(int position, AuthorDramaModel model, RecyclerAdapter adapter) {
        // 加载剧集封面图片
        com.bumptech.glide.Glide.with(mContext)
            .load(model.getFrontCover())
            .placeholder(R.mipmap.default_drama_cover)  // 占位图
            .error(R.mipmap.default_drama_cover)  // 错误图
            .into(((ProfileHeaderBinding) mBinding).coverImage);

        // 格式化并显示播放量
        if(model.getPlayQuantity()>10000){
            // Play counts above 10000 are shown in 万. For example, 123456 → 12.3456 → truncated to
            // 12.3 → "12.3万", and 30000 → 3.0 → stripped to "3万".
            BigDecimal playCount = new BigDecimal(model.getPlayQuantity());
            BigDecimal tenThousand = new BigDecimal(10000);
            // Keeps one digit after the decimal point before trailing zeros are stripped.
            int scal = 1;
            // 保留一位小数，多余位数直接舍去
            BigDecimal result = playCount.divide(tenThousand, scal, BigDecimal.ROUND_DOWN);
            // 去掉末尾的零
            BigDecimal strippedResult = result.stripTrailingZeros();
            ((ProfileHeaderBinding) mBinding).worksText.setText(strippedResult.toPlainString()+"万");
        }else{
            ((ProfileHeaderBinding) mBinding).worksText.setText(String.valueOf(model.getPlayQuantity()));
        }

        // 显示剧集信息（已更新/全集）
        if(model.getLatest()>=model.getTotalEpisodes()){
            ((ProfileHeaderBinding) mBinding).likesText.setText(String.format(Locale.getDefault(), "%s集全", String.valueOf(model.getTotalEpisodes())));
        }else{
            ((ProfileHeaderBinding) mBinding).likesText.setText(String.format(Locale.getDefault(), "更新至 %s 集", String.valueOf(model.getLatest())));
        }

        // 设置剧集名称
        ((ProfileHeaderBinding) mBinding).fansText.setText(model.getName());

        // 加载作者头像
        com.bumptech.glide.Glide.with(mContext)
            .load(model.getAvatar())
            .placeholder(R.mipmap.default_avatar)  // 占位头像
            .error(R.mipmap.default_avatar)  // 错误头像
            .into(((ProfileHeaderBinding) mBinding).avatarImage);

        // 设置作者昵称
        ((ProfileHeaderBinding) mBinding).nameText.setText(model.getAccountName());

        // 显示标签，颜色取自标签数据
        if(!CommonUtils.isEmpty(model.getLabelList())){
            ((ProfileHeaderBinding) mBinding).followButton.setVisibility(View.VISIBLE);
            // 取第一个标签展示
            LabelListModel label = model.getLabelList().get(0);
           // Only the first label is drawn, on a 6dp-rounded background whose color comes from the
           // label's color string via Color.parseColor, which throws IllegalArgumentException on
           // an unrecognised string.
           Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dp2px(mContext, 6.0F))
                    .setSolidColor(Color.parseColor(label.getColor()))
                    .build();
            ((ProfileHeaderBinding) mBinding).followButton.setBackground(drawable);
            ((ProfileHeaderBinding) mBinding).followButton.setText(label.getLabelName());
        }else{
            ((ProfileHeaderBinding) mBinding).followButton.setVisibility(View.GONE);
        }
    }

    
}
