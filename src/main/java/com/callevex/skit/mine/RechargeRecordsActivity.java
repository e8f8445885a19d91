/*
 * Shows recharge records as two tabs over a view pager. Titles and fragments are paired by list
 * index, so the first title labels the first fragment.
 */
package com.callevex.skit.mine;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.adapter.TabPagerAdapter;

import binding.RechargeRecordsBinding;

import com.callevex.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordsActivity extends BaseActivity<RechargeRecordsBinding> {


    @Override
    public RechargeRecordsBinding createBinding(LayoutInflater inflater) {
        return RechargeRecordsBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        binding.backButton.setOnClickListener(v -> {
            finish();
        });
        List<String> titles = new ArrayList<>();
        titles.add("会员充值");
        titles.add("金豆充值");

        List<Fragment> fragments = new ArrayList<>();
        // Each tab gets its own fragment instance, because one fragment instance cannot be
        // attached to two pages.
        OrderRechargeFragment orderRechargeFragment = new OrderRechargeFragment();
        OrderRechargeFragment orderRechargeFragment2 = new OrderRechargeFragment();
        fragments.add(orderRechargeFragment);
        fragments.add(orderRechargeFragment2);

        binding.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // The tab strip is linked after the adapter is set, so it reads both titles from it, and
        // tab 0 is then selected.
        binding.tabLayout.setViewPager(binding.viewPager);
        binding.tabLayout.setCurrentTab(0);

    }


}
