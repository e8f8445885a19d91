package com.callevex.skit.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.base.RecyclerAdapter;
import com.callevex.skit.AppTest;
import com.callevex.skit.main.MainActivity;
import com.callevex.skit.mine.VideoHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeJobsTest extends AppTest {
    static IndexFragment index(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof IndexFragment) return (IndexFragment) f;
        return null;
    }

    static RecyclerView list(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof RecyclerAdapter) return (RecyclerView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) view).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    @Test
    public void homeTabsFromConfig() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IndexFragment index = index(main);
        assertTrue(waitFor(() -> index.binding.pager.getAdapter() != null));
        assertEquals(3, index.binding.pager.getAdapter().getCount());
        assertEquals("剧场", index.binding.pager.getAdapter().getPageTitle(2));
        assertEquals(2, index.binding.pager.getCurrentItem());
        SkitFragment skit = (SkitFragment) index.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof SkitFragment).findFirst().get();
        waitFor(() -> skit.adapter.getItemCount() == 1);
        System.out.println("SKIT " + skit.adapter.getItemCount() + " resumed " + skit.isResumed() + " hint " + index.binding.actionText.getHint());
        RecyclerView grid = list(skit.getView());
        settle();
        System.out.println("GRID " + grid.getWidth() + "x" + grid.getHeight() + " att " + grid.isAttachedToWindow() + " shown " + grid.isShown() + " root " + skit.getView().getWidth() + "x" + skit.getView().getHeight()+ " refresh " + skit.binding.refreshLayout.getHeight() + " banner " + skit.binding.banner.getHeight() + " main " + main.getWindow().getDecorView().getHeight());
        grid.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + next.getExtras());
        index.binding.closeIcon.performClick();
        assertEquals(VideoHistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
