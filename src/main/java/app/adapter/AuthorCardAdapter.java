/*
 * Binds author-drama models into cards showing a cover image, a drama name, the author's avatar
 * and account name, and an optional coloured tag taken from the first label. The holder's binding
 * is created in onCreateViewHolder and cast back to the same type on every bind, so holders must
 * come from this adapter. Each bind also sizes the card so three fit across the screen.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.noober.background.drawable.DrawableCreator;
import com.callevex.common.base.BaseViewHolder;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.DensityUtil;
import com.callevex.skit.R;
import com.callevex.skit.bean.AuthorDramaModel;
import com.callevex.skit.bean.LabelListModel;

import app.ui.binding.ProfileHeaderBinding2;
import com.chad.library.adapter4.BaseQuickAdapter;

public class AuthorCardAdapter extends BaseQuickAdapter {


    @Override
    public BaseViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {


        // The binding is kept on the holder so binding can reach views directly; attachToParent
        // false leaves adding the view to the RecyclerView.
        ProfileHeaderBinding2 binding= ProfileHeaderBinding2.inflate(LayoutInflater.from(context), parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {

       // Every item must be an AuthorDramaModel, since the cast fails on any other type.
       bindAuthorCard((BaseViewHolder) holder, position, (AuthorDramaModel) item);
    }


    public void bindAuthorCard(BaseViewHolder holder, int position, AuthorDramaModel item) {
        // The placeholder shows while loading and also replaces a failed load.
        Glide.with(getContext())
                .load(item.getFrontCover())
                .placeholder(R.mipmap.cover_placeholder)
                .error(R.mipmap.cover_placeholder).into(((ProfileHeaderBinding2)holder.binding).rightImage);


        ((ProfileHeaderBinding2)holder.binding).countText.setText(item.getName());


        Glide.with(getContext())
                .load(item.getAvatar())
                .placeholder(R.mipmap.avatar_placeholder)
                .error(R.mipmap.avatar_placeholder).into(((ProfileHeaderBinding2)holder.binding).leftImage);
        ((ProfileHeaderBinding2)holder.binding).nameText.setText(item.getAccountName());
        LabelListModel labelListModel;
        // Only the first label is shown; an empty list hides the tag, which also clears a tag left
        // on a recycled view.
        if (!CommonUtils.isEmpty(item.getLabelList())) {
            ((ProfileHeaderBinding2)holder.binding).tagText.setVisibility(View.VISIBLE);
            labelListModel=item.getLabelList().get(0);
            // The tag colour comes from the label's colour string; Color.parseColor throws on a
            // string it cannot parse.
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dp2px(getContext(), 6))
                    .setSolidColor(Color.parseColor(labelListModel.getColor()))
                    .build();
            ((ProfileHeaderBinding2)holder.binding).tagText.setBackground(drawable);
            ((ProfileHeaderBinding2)holder.binding).tagText.setText(labelListModel.getLabelName());
        }else{
            ((ProfileHeaderBinding2)holder.binding).tagText.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams layoutParams = ((ProfileHeaderBinding2)holder.binding).container.getLayoutParams();
        // Width is the screen width minus 44dp of spacing, split in three; e.g. a 1080px screen at
        // density 3 gives (1080 - 132) / 3 = 316px.
        layoutParams.width = (CommonUtils.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 44)) / 3;
    }




}
