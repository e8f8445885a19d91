/*
 * Tests of SearchVideoActivity opened with search_type 1: the hot list, the keyword tags,
 * searching and the stored history. searchScreen waits until the hot list holds three dramas and
 * the tags are built. search types the text, fires the keyboard's search action and waits for the
 * left panel to hide, which marks that results replaced the hot view. tags reads the tag texts in
 * display order, where history entries come before the recommended keywords. The history lives in
 * SpUtils under historical_search, newest first and comma-joined, so it outlives the screen.
 */
package com.callevex.skit.index;

import static com.callevex.skit.index.PlayJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.callevex.common.util.SpUtils;
import com.callevex.skit.AppTest;
import com.callevex.skit.bean.AuthorDramaModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Q1: searching dramas, with the hot list, the keyword tags and the search history. */
public class SearchJobsTest extends AppTest {
    static SearchVideoActivity searchScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchVideoActivity.class).putExtra("search_type", 1);
        SearchVideoActivity s = Robolectric.buildActivity(SearchVideoActivity.class, intent).setup().get();
        // Three items is the size of the hot list; the tag layout being filled means the keyword
        // request has also returned.
        assertTrue(waitFor(() -> s.adapter.getItemCount() == 3 && s.binding.hotTagLayout.getChildCount() > 0));
        return s;
    }

    static void search(SearchVideoActivity s, String text) {
        s.binding.searchInput.setText(text);
        // onEditorAction with IME_ACTION_SEARCH stands for pressing the keyboard's search key.
        s.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> s.binding.leftPanel.getVisibility() == View.GONE);
        settle();
    }

    static List<String> tags(SearchVideoActivity s) {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < s.binding.hotTagLayout.getChildCount(); i++)
            tags.add(((TextView) s.binding.hotTagLayout.getChildAt(i)).getText().toString());
        return tags;
    }

    @Test
    public void searchDramasAndKeepHistory() {
        SearchVideoActivity s = searchScreen();
        // With no history yet the tags are only the three recommended keywords, and the hot list's
        // first drama is 101.
        assertEquals(List.of("总裁", "古装", "甜宠"), tags(s));
        assertEquals(101, ((AuthorDramaModel) s.adapter.getItem(0)).getDramaId()); // most played first

        // The surrounding spaces are trimmed: the search finds drama 102 and the history stores
        // the bare word.
        search(s, " 长安 ");
        assertEquals(1, s.adapter.getItemCount());
        assertEquals(102, ((AuthorDramaModel) s.adapter.getItem(0)).getDramaId());
        assertEquals("长安", SpUtils.getString("historical_search"));
        // The item handler is called directly with a null view, which it must accept.
        s.onItemClick(0, null);
        Intent open = shadowOf(s).getNextStartedActivity();
        assertEquals(EpisodePlayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(102, open.getLongExtra("dramaId", 0));

        // Tapping a tag only fills the input, as the next assertion checks.
        click(s.binding.hotTagLayout.getChildAt(tags(s).indexOf("古装"))); // a recommended keyword is not history
        assertEquals("古装", s.binding.searchInput.getText().toString());
        // Five more searches, six in all with the first; the expected history keeps five, newest
        // first, with the first word gone.
        for (String k : new String[] {"月下", "甜心", "重生", "来袭", "总裁之"}) search(s, k);
        assertEquals("总裁之,来袭,重生,甜心,月下", SpUtils.getString("historical_search"));
        // Tags list the history first, then the recommended keywords; the two strings starting the
        // same are separate tags.
        assertEquals(List.of("总裁之", "来袭", "重生", "甜心", "月下", "总裁", "古装", "甜宠"), tags(s));

        // Input of only spaces counts as empty.
        s.binding.searchInput.setText("  ");
        assertEquals("搜索", word(s.binding.actionText));
        click(s.binding.actionText); // an empty keyword goes back to the hot list
        assertTrue(waitFor(() -> s.adapter.getItemCount() == 3));
        assertEquals(View.VISIBLE, s.binding.leftPanel.getVisibility());

        // A new screen reads the stored history back, so its first tag is the last search.
        assertEquals("总裁之", tags(searchScreen()).get(0)); // history is kept for the next visit
    }
}
