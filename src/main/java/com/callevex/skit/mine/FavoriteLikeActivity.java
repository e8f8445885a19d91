/*
 * Hosts two tabs, titled "点赞" and "收藏", over a ViewPager and opens on the first. Each tab is
 * backed by its own FavoriteLikeFragment. The back icon simply finishes the activity.
 */
package com.callevex.skit.mine;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.callevex.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TabPagerAdapter;

import app.ui.binding.TabPagerBinding3;

public class FavoriteLikeActivity extends BaseActivity<TabPagerBinding3> {
    @Override
    public TabPagerBinding3 createBinding(LayoutInflater layoutInflater) {
        return TabPagerBinding3.inflate(layoutInflater);
    }

    @Override
    public void initView() {
        binding.icon.setOnClickListener(v -> {
            finish();
        });
        List<String> titleList = new ArrayList<>();
        titleList.add("点赞");
        titleList.add("收藏");
        List<Fragment> fragmentList = new ArrayList<>();
        // One fragment is created per title, so the adapter's fragment and title lists stay the
        // same length. The fragments get no arguments, so nothing here tells one tab's fragment
        // apart from the other's.
        for (int i = 0; i < titleList.size(); i++) {
            FavoriteLikeFragment fragment = new FavoriteLikeFragment();
            fragmentList.add(fragment);
        }
        TabPagerAdapter tabLayoutAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        binding.viewPager.setAdapter(tabLayoutAdapter);
        binding.tabs.setViewPager(binding.viewPager);
        // Index 0 selects the first title, "点赞".
        binding.tabs.setCurrentTab(0);
    }
}
