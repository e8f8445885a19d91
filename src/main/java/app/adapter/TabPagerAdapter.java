/*
 * Feeds a ViewPager from caller-supplied lists of fragments and titles, indexed by page position.
 * Pages leaving the window are only hidden, and returning pages are shown again, so the fragments
 * stay attached and keep their views.
 */
package app.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public List fragments;
    public FragmentManager fragmentManager;
    public List titles;

    public TabPagerAdapter(FragmentManager fragmentManager, List fragments, List titles) {
        // With this behavior only the current page is resumed; the other pages are held at
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fg = (Fragment) fragments.get(position);
        Bundle bd = fg.getArguments();
        if (bd == null) {
            bd = new Bundle();
        }
        // Each fragment gets its page index under "position", added to any arguments it already
        // has.
        bd.putInt("position", position);
        fg.setArguments(bd);
        return fg;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold at least as many entries as fragments, and each entry must be a
        // CharSequence.
        return (CharSequence) titles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fg = (Fragment) fragments.get(position);
        // Hiding instead of calling super keeps the fragment attached, so scrolling back does not
        // rebuild its view.
        fragmentManager.beginTransaction().hide(fg).commit();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Super reuses the fragment already added for this position, or creates it through
        // getItem; showing it undoes the hide from destroyItem.
        Fragment fg = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fg).commitAllowingStateLoss();
        return fg;
    }
}
