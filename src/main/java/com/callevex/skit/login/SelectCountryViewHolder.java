/*
 * Binds one CountryModel to a card row: it loads the flag image with Glide, shows the name as the
 * subtitle and shows the area code with a "+" prefix. Card taps are passed to the base class
 * through bindOtherListener.
 */
package com.callevex.skit.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;
import com.callevex.skit.R;
import com.callevex.skit.bean.CountryModel;

import app.ui.binding.CardItemBinding3;

public class SelectCountryViewHolder extends BaseViewHolder2<CountryModel, CardItemBinding3> {

    public SelectCountryViewHolder(Context context, ViewGroup parent) {
        super(context, parent, CardItemBinding3.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void bindTo(int position, CountryModel data, RecyclerAdapter adapter) {
        // The divider is shown only on the first row; every other row hides it.
        mBinding.divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        Glide.with(mContext)
                .load(data.getCountryImageUrl())
                .placeholder(R.mipmap.country_placeholder)
                .error(R.mipmap.country_placeholder)
                .into(mBinding.image);

        mBinding.subtitle.setText(data.getName());
        // For example, area code "86" is shown as "+86".
        mBinding.name.setText("+" + data.getAreaCode());

        mBinding.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindOtherListener(v);
            }
        });
    }
}
