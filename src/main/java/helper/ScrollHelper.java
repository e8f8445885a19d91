/*
 * A stateless singleton whose only work is choosing the scroll call that pins the row to the top.
 */
package helper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a list so that a row is at its top (the sidebar letter jump).
 */
public class ScrollHelper {

    private static final ScrollHelper INSTANCE = new ScrollHelper();

    public static ScrollHelper getInstance() {
        return INSTANCE;
    }

    public void scrollToPosition(RecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // scrollToPositionWithOffset with offset 0 aligns the row with the top edge. The plain
        // scrollToPosition fallback only brings it into view, possibly at the bottom.
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }
}
