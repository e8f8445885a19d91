/*
 * Runs a minimal BaseLoadActivity whose rows are plain TextViews and checks the adapter's setData
 * semantics: a true flag replaces the data and a false flag appends to it. It then measures and
 * lays out the RecyclerView found under the window. Finally it checks that the first row shows the
 * current item and that a click on it reaches onItemClick with its position.
 */
package com.callevex.common.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.callevex.common.util.RecyclerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseLoadActivityTest {

    /**
     * The row's view is the TextView itself, so bindTo casts itemView directly and the test can
     * read the text from the list child.
     */
    public static class TextHolder extends BaseViewHolder2<String, ViewBinding> {
        public TextHolder(Context context, ViewGroup parent) {
            super(context, parent, bindingOf(new TextView(context)));
        }

        @Override
        public void bindTo(int position, String item, RecyclerAdapter adapter) {
            ((TextView) itemView).setText(item);
        }
    }

    /**
     * ViewBinding has the single abstract method getRoot, so a lambda that returns the given view
     * is enough for a binding.
     */
    static ViewBinding bindingOf(View view) {
        return () -> view;
    }

    public static class ListActivity extends BaseLoadActivity<ViewBinding> {
        int clicked = -1;

        @Override
        public ViewBinding createBinding(LayoutInflater inflater) {
            // The screen's own root is an empty FrameLayout; the list the test finds must
            // therefore come from the base class.
            return bindingOf(new FrameLayout(this));
        }

        @Override
        public void initView() {
            // Maps String items to TextHolder, so every row in this test is built by that holder.
            setRecyclerConfig(new RecyclerConfig.RecyclerConfigBuilder().register(String.class, TextHolder.class).build());
        }

        @Override
        public void onItemClick(int position, View view) {
            clicked = position;
        }
    }

    /**
     * Depth-first search that returns the first RecyclerView found, or null if the tree has none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pagesReplaceOrAppendAndRowsReachTheScreen() {
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        // Trace: the data becomes [a, b], then [a, b, c] after the append, then [d] after the
        // replace.
        activity.adapter.setData(Arrays.asList("a", "b"), true);
        activity.adapter.setData(Arrays.asList("c"), false);
        assertEquals(Arrays.asList("a", "b", "c"), activity.adapter.getData());
        activity.adapter.setData(Arrays.asList("d"), true);
        assertEquals(Arrays.asList("d"), activity.adapter.getData());

        RecyclerView list = findList(activity.getWindow().getDecorView());
        // The view tree is measured and laid out explicitly at 480x800 so that the RecyclerView
        // creates and binds its child rows; without this, getChildAt(0) would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("d", ((TextView) row).getText().toString());
        row.performClick();
        // The click on row 0 must arrive as position 0 in the activity's onItemClick.
        assertEquals(0, activity.clicked);
    }
}
