/*
 * Shows one join-group request as a list row. The generic bindTo casts the item to JoinGroupModel
 * and hands it to the typed overload. That overload loads the avatar, builds an HTML title with
 * the names in blue, labels the action button, and sets the dividers from the row's position in
 * the adapter. Clicks on the avatar and on the action button both go to bindOtherListener.
 */
package com.callevex.skit.chat;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;
import com.callevex.skit.R;
import com.callevex.skit.bean.JoinGroupModel;

import java.util.Locale;

import app.ui.binding.ItemCardBinding2;

public class GroupRequestViewHolder extends BaseViewHolder2 {
    public GroupRequestViewHolder(Context mContext, ViewGroup parent) {
        super(mContext, parent, ItemCardBinding2.inflate(LayoutInflater.from(mContext), parent, false));
   }

    @Override
    public void bindTo(int position, Object obj, RecyclerAdapter adapter) {
        // The cast throws ClassCastException if this holder is registered for any item class other
        // than JoinGroupModel.
        bindTo(position, (JoinGroupModel) obj, adapter);
    }

    public void bindTo(int position, JoinGroupModel bean, RecyclerAdapter adapter) {
        Glide.with(mContext).load(bean.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .into(((ItemCardBinding2) mBinding).coverImage);
        // Names are HTML-escaped and replaced literally, since the text is rendered as HTML
        String name = TextUtils.htmlEncode(bean.getName());
        // A non-empty initiative nickname selects the invite template, which wraps both nickname
        // and name in font tags; otherwise the request template wraps only the name. Both append
        // the name in quotes. String.replace wraps every literal occurrence, not only the
        // placeholder position.
        String format = !TextUtils.isEmpty(bean.getInitiativeNickName()) ?
                String.format(Locale.getDefault(), "%s邀请%s加入", TextUtils.htmlEncode(bean.getInitiativeNickName()), name)
                        .replace(TextUtils.htmlEncode(bean.getInitiativeNickName()), "<font color= \"#0a2c8b\">" + TextUtils.htmlEncode(bean.getInitiativeNickName()) + "</font>")
                        .replace(name, "<font color= \"#0a2c8b\">" + name + "</font>") +
                        String.format(Locale.getDefault(), "“%s”", name)
                :
                String.format(Locale.getDefault(), "%s请求加入", name)
                        .replace(name, "<font color= \"#0a2c8b\">" + name + "</font>") +
                        String.format(Locale.getDefault(), "“%s”", name);
        ((ItemCardBinding2) mBinding).titleText.setText(Html.fromHtml(format,Html.FROM_HTML_MODE_LEGACY));
        ((ItemCardBinding2) mBinding).actionButton.setText("同意");
        // The last row shows the bottom divider and hides the top one with INVISIBLE, which keeps
        // its space. Every other row removes the bottom divider with GONE and shows the top one.
        // With 3 items, only position 2 gets the bottom divider.
        int count = adapter.getItemCount();
        if (position == count - 1) {
            ((ItemCardBinding2) mBinding).dividerBottom.setVisibility(View.VISIBLE);
            ((ItemCardBinding2) mBinding).dividerTop.setVisibility(View.INVISIBLE);
        } else {
            ((ItemCardBinding2) mBinding).dividerBottom.setVisibility(View.GONE);
            ((ItemCardBinding2) mBinding).dividerTop.setVisibility(View.VISIBLE);
        }
        ((ItemCardBinding2) mBinding).coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view is passed along, so the receiver can tell the avatar from the
                // button.
                bindOtherListener(v);
            }
        });
        ((ItemCardBinding2) mBinding).actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindOtherListener(v);
            }
        });
    }
}
