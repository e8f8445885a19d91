/*
 * Binds one contact row for the group-member picker. A section letter header is shown only on the
 * first row of each adapter section; other rows show a divider instead. The selection icon follows
 * the model's isSelect flag, and the nickname and avatar (loaded with Glide) fill the rest.
 */
package com.callevex.skit.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;
import com.callevex.skit.R;
import com.callevex.skit.dao.FriendModel;

import app.ui.binding.CardItemBinding;

public class CreateGroupViewHolder extends BaseViewHolder2<FriendModel, CardItemBinding> {
    public CreateGroupViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, CardItemBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }


    @Override
    public void bindTo(int position, final FriendModel model, RecyclerAdapter adapter) {
        int sectionForPosition = adapter.getSectionForPosition(position);
        // A row shows the header only when it is the first position of its section.
        if (position == adapter.getPositionForSection(sectionForPosition)) {
            mBinding.tvLetter.setVisibility(View.VISIBLE);
            mBinding.line.setVisibility(View.GONE);
            String firstLetter = model.getFirstLetter();
            String letter;
            if (!TextUtils.isEmpty(firstLetter)) {
                // A first letter of "☆" gets its own header. Anything that fails the letter, digit
                // or CJK check goes under "#".
                if ("☆".equals(firstLetter)) {
                    letter = "☆星标好友";
                } else if (!isLetterDigitOrChinese(firstLetter)) {
                    letter = "#";
                } else {
                    // Only the first char is kept, upper-cased; for example, "b" gives "B".
                    letter = String.valueOf(firstLetter.toUpperCase().charAt(0));
                }
            } else {
                // A null or empty first letter is passed to setText unchanged.
                letter = firstLetter;
            }
            mBinding.tvLetter.setText(letter);
        } else {
            mBinding.tvLetter.setVisibility(View.GONE);
            mBinding.line.setVisibility(View.VISIBLE);
        }


        int res = R.mipmap.w;
        // Only isSelect 1 picks the second icon; any other value keeps the first.
        if (model.getIsSelect() == 1) {
            res = R.mipmap.v;
        }
        mBinding.ivSelect.setImageResource(res);

        mBinding.tvNick.setText(model.getNick());

        com.bumptech.glide.Glide.with(mContext).load(model.getAvatar())
                .placeholder(R.mipmap.X)
                .error(R.mipmap.X).into(mBinding.ivAvatar);
    }

    private boolean isLetterDigitOrChinese(String str) {
        String regex = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";
        return str.matches(regex);
    }
}
