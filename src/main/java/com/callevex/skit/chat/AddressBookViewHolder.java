/*
 * Binds one friend row: a section letter above the first friend of each section, nickname, avatar
 * and two clickable areas. Whether the heading shows depends on the adapter's section lookup, so
 * the row order set by the activity's sort decides where headings appear.
 */
package com.callevex.skit.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;
import com.callevex.skit.dao.FriendModel;

import app.ui.binding.ItemCardBinding;

public class AddressBookViewHolder extends BaseViewHolder2<FriendModel, ItemCardBinding> {

    public AddressBookViewHolder(Context context, ViewGroup parent) {
        super(context, parent, ItemCardBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * True only when the whole string is ASCII letters, digits or CJK ideographs in the range 4E00
     * to 9FA5; an empty string fails.
     */
    private boolean isLetterDigitOrChinese(String str) {
        String regex = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";
        return str.matches(regex);
    }

    @Override
    public void bindTo(int position, FriendModel object, RecyclerAdapter adapter) {
        // Only the first row of a section shows the letter heading. Other rows show the divider instead.
        int section = adapter.getSectionForPosition(position);
        //如果当前位置等于该分组区域首字母的位置 ,则显示索引
        //position在这个分组的首位，就显示
        if (position == adapter.getPositionForSection(section)) {
            mBinding.letterText.setVisibility(View.VISIBLE);
            mBinding.divider.setVisibility(View.GONE);

            // Heading text: "☆" becomes "☆星标好友"; a value made only of letters, digits or Chinese
            // shows its first character upper-cased ("bob" gives "B", "张三" gives "张"); anything
            // else shows "#"; an empty or null value is set unchanged.
            String fristLetter = object.getFirstLetter();
            if (!TextUtils.isEmpty(fristLetter)) {
                if ("☆".equals(fristLetter)) {
                    fristLetter = "☆星标好友";
                } else {
                    boolean chargeRes = isLetterDigitOrChinese(fristLetter);
                    if (!chargeRes) {
                        fristLetter = "#";
                    } else {
                        //输入的是小写字母就转换成大写
                        fristLetter = String.valueOf(fristLetter.toUpperCase().charAt(0));
                    }
                }
            }

            mBinding.letterText.setText(fristLetter);
        } else {
            mBinding.letterText.setVisibility(View.GONE);
            mBinding.divider.setVisibility(View.VISIBLE);
        }

        mBinding.nickText.setText(object.getNick());
        // The same drawable serves as placeholder while loading and as fallback when the avatar
        // fails to load.
        Glide.with(mContext)
                .load(object.getAvatar())
                .placeholder(com.callevex.skit.R.mipmap.X)
                .error(com.callevex.skit.R.mipmap.X)
                .into(mBinding.roundedImageView);

        // Row body and delete button both pass their view to bindOtherListener; the activity tells
        // them apart by view id to open the info screen or confirm deletion.
        mBinding.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindOtherListener(v);
            }
        });
        mBinding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindOtherListener(v);
            }
        });
    }
}
