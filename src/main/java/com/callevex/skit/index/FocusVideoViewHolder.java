/*
 * Binds one followed author in the focus list: avatar, name, latest-update text and a nested grid
 * of that author's dramas. A click on the row goes to bindOtherListener. A click on a drama opens
 * a player with the drama id and cover, and the app's version name decides which player activity
 * is used.
 */
package com.callevex.skit.index;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bumptech.glide.Glide;
import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;
import com.callevex.common.util.CommonUtils;
import com.callevex.skit.R;
import com.callevex.skit.bean.AuthorDramaModel;
import com.callevex.skit.bean.AuthorInfoModel;
import com.callevex.skit.short_play.LocalEpisodePlayActivity;

import java.util.List;

import app.adapter.AuthorDramaGridAdapter;

import app.ui.binding.GridItemBinding;

public class FocusVideoViewHolder extends BaseViewHolder2<AuthorInfoModel, GridItemBinding> {
    public FocusVideoViewHolder(Context context, ViewGroup parent) {
        // The row is inflated without attaching it to parent, because the RecyclerView attaches
        // the row itself.
        super(context, parent, GridItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void bindTo(int position, AuthorInfoModel item, RecyclerAdapter adapter) {
        List<AuthorDramaModel> list = item.getDramaList();
        // A new drama adapter is built on every bind, so a recycled row never keeps the previous
        // author's dramas.
        AuthorDramaGridAdapter dramaAdapter = new AuthorDramaGridAdapter(mContext, list);
        mBinding.grid.setAdapter(dramaAdapter);
        // The default avatar shows both while the image loads and when loading fails.
        Glide.with(mContext)
                .load(item.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .into(mBinding.avatar);
        mBinding.name.setText(item.getAccountName());
        mBinding.desc.setText(item.getLatestUpdate());
        // Row clicks go through the inherited bindOtherListener and open nothing here.
        mBinding.rowRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindOtherListener(v);
            }
        });
        mBinding.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the drama's cell index within the grid, which shadows the row
                // position passed to bindTo; the item is read from the grid's own adapter.
                Object object = parent.getAdapter().getItem(position);
                if (object instanceof AuthorDramaModel) {
                    AuthorDramaModel model = (AuthorDramaModel) object;
                    Bundle bundle = new Bundle();
                    // version 1.0.2 plays the episode locally
                    if (CommonUtils.getVersionName(mContext).equals("1.0.2")) {
                        // Only this branch passes episodeId; the other player receives just the
                        // drama id and cover.
                        bundle.putLong("dramaId", model.getDramaId());
                        bundle.putLong("episodeId", model.getEpisodeId());
                        bundle.putString("frontCover", model.getFrontCover());
                        startActivity(LocalEpisodePlayActivity.class, bundle);
                    } else {
                        bundle.putLong("dramaId", model.getDramaId());
                        bundle.putString("frontCover", model.getFrontCover());
                        startActivity(EpisodePlayActivity.class, bundle);
                    }
                }
            }
        });
    }
}
