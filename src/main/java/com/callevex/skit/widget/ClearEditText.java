/*
 * Adds a drawn clear button to an edit field. updateClearIcon sets or removes the icon in the
 * right compound-drawable slot whenever the text or focus changes, and onTouchEvent empties the
 * field when a release lands on the icon. Whether the icon is showing is read back from that slot
 * rather than kept in a field, so isClearIconVisible and updateClearIcon must both use slot 2.
 */
package com.callevex.skit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that shows a clear icon at its right end while it has focus and holds text; a tap on
 * the icon empties the field.
 */
public class ClearEditText extends AppCompatEditText {

    private final Drawable clearIcon;
    /**
     * Set from onFocusChanged. It starts false, so the icon stays hidden until the field first
     * gains focus.
     */
    private boolean focused;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 18dp to whole pixels, rounding to nearest; at density 2.0 this gives 36. The
        // bounds must be set here because setCompoundDrawables draws the icon at its own bounds.
        int size = (int) (18 * getResources().getDisplayMetrics().density + 0.5f);
        clearIcon = new ClearDrawable();
        clearIcon.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Brings the icon in line with any initial text set before the watcher existed; the field
        // is not focused yet, so the icon is hidden.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        this.focused = focused;
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconVisible()) {
            // The icon area is the right padding strip that holds the compound drawable.
            int iconLeft = getWidth() - getPaddingRight() - clearIcon.getBounds().width();
            // Example: with a width of 600, right padding 20 and a 36px icon, iconLeft is 544, and
            // taps from 544 to 580 plus the drawable padding count as hits.
            if (event.getX() >= iconLeft && event.getX() <= getWidth() - getPaddingRight() + getCompoundDrawablePadding()) {
                // Emptying the text fires onTextChanged, which removes the icon again.
                setText("");
                // The release is consumed, so the base class does not treat it as a tap inside the
                // text.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isClearIconVisible() {
        // The check compares references, so only this instance of the icon counts as visible.
        return getCompoundDrawables()[2] == clearIcon;
    }

    private void updateClearIcon() {
        // clearIcon is null while the super constructor sets the initial text.
        if (clearIcon == null) {
            return;
        }
        boolean show = focused && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged; only the right slot
        // changes.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    /** Grey circle with a white cross, drawn in code. */
    private static final class ClearDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            // The radius is half the smaller side. For 36px, r is 18, the stroke is 3.6 and each
            // arm of the cross reaches 7.2 from the centre.
            float r = Math.min(b.width(), b.height()) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#C7C7CC"));
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(r / 5f);
            float d = r * 0.4f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // The area outside the circle is left transparent, so the drawable reports itself as
            // translucent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
