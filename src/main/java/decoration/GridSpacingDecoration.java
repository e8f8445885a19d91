/*
 * Supplies per-item offsets from the adapter position and span count, then paints the paint colour
 * into exactly those offsets behind each child. getItemOffsets and onDraw share only spacing and
 * paint. onDraw recovers the gaps from the layout's decorated bounds rather than recomputing them.
 */
package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.util.DensityUtil;

/**
 * Even gaps of spacingDp between the cells of a grid (or the rows of a list), painted in a colour.
 * Outer edges get no gap.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap width in pixels, converted once from dp at construction.
     */
    private final int spacing;
    private final Paint paint = new Paint();

    public GridSpacingDecoration(Context context, int spacingDp, int colorRes) {
        this.spacing = DensityUtil.dp2px(context, spacingDp);
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any layout manager other than GridLayoutManager counts as one column, so a vertical list
        // gets only the top gaps between rows.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item that is no longer in the adapter returns with outRect untouched.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spans = spanCount(parent);
        // The column comes from the adapter position alone.
        int column = position % spans;
        // Each cell gives up the same total width, so all columns stay equally wide.
        outRect.left = column * spacing / spans;
        // With spacing 30 and 3 spans, the columns get left/right 0/20, 10/10 and 20/0. Every cell
        // loses 20 and the outer edges stay flush.
        outRect.right = spacing - (column + 1) * spacing / spans;
        // Items in the first row (positions below spans) get no top gap.
        outRect.top = position >= spans ? spacing : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Each child gets a fresh Rect, which getDecoratedBoundsWithMargins fills with the
            // child's bounds grown by its offsets and margins.
            Rect offsets = new Rect();
            parent.getDecoratedBoundsWithMargins(child, offsets);
            // The decorated bounds minus the child's own bounds are the gaps around it.
            canvas.drawRect(offsets.left, offsets.top, child.getLeft(), offsets.bottom, paint);
            canvas.drawRect(child.getRight(), offsets.top, offsets.right, offsets.bottom, paint);
            // The left and right strips already run the full decorated height, so the top strip
            // covers only the child's width and does not paint the corners twice.
            canvas.drawRect(child.getLeft(), offsets.top, child.getRight(), child.getTop(), paint);
        }
    }
}
