/*
 * Checks that TabPagerAdapter returns the fragments it was given in order and writes each page's
 * index into the fragment's arguments. It also checks that arguments already set on a fragment are
 * kept rather than replaced.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TabPagerAdapterTest {
    @Test
    public void pagesGetTheirIndexAndKeepTheirArguments() {
        // A started FragmentActivity provides the FragmentManager that the adapter needs.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment first = new Fragment();
        Fragment second = new Fragment();
        Bundle args = new Bundle();
        args.putString("kind", "beans");
        // Only the second fragment has an argument bundle before the adapter sees it; the first
        // has none.
        second.setArguments(args);
        TabPagerAdapter adapter = new TabPagerAdapter(activity.getSupportFragmentManager(),
                Arrays.asList(first, second), Arrays.asList("a", "b"));

        // assertSame requires the very instance that was passed in, not a copy.
        assertSame(second, adapter.getItem(1));
        // The adapter adds a "position" int to the existing bundle, and the next line shows that
        // "kind" survives in that same bundle.
        assertEquals(1, second.getArguments().getInt("position"));
        assertEquals("beans", second.getArguments().getString("kind"));
        // The first fragment had no bundle, so it must be given one holding position 0.
        assertEquals(0, adapter.getItem(0).getArguments().getInt("position"));
    }
}
