/*
 * Builds tag views from a list and places them in rows that wrap. setKeywords creates the styled
 * TextViews, and setTags adapts its listener and delegates to it. onMeasure and onLayout apply the
 * same wrapping rule with the same spacing, so a change to one must be copied to the other, or the
 * measured height will not match where the children end up.
 */
package com.callevex.skit.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Flow layout of search keyword tags: tags fill a row left to right and wrap onto the next row.
 * A tap on a tag reports its text.
 */
public class HotLayout extends ViewGroup {

    public interface OnKeywordClickListener {
        void onKeywordClick(String keyword);
    }

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    /**
     * An 8dp gap, used both between tags in a row and between rows.
     */
    private final int spacing;

    public HotLayout(Context context) {
        this(context, null);
    }

    public HotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    /**
     * Replaces the tags with one per keyword (null entries are skipped). With hotMode the tags are
     * drawn in the highlight colour.
     */
    public void setKeywords(List keywords, boolean hotMode, final OnKeywordClickListener listener) {
        // Old tags are removed even when keywords is null, which leaves the layout empty.
        removeAllViews();
        if (keywords == null) {
            return;
        }
        for (Object keyword : keywords) {
            if (keyword == null) {
                continue;
            }
            // toString turns any element into its label, and the listener receives this same
            // string.
            final String text = keyword.toString();
            TextView tag = new TextView(getContext());
            tag.setText(text);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tag.setTextColor(hotMode ? Color.parseColor("#FD2F62") : Color.parseColor("#333333"));
            tag.setPadding(dp(12), dp(6), dp(12), dp(6));
            tag.setSingleLine(true);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(14));
            background.setColor(hotMode ? Color.parseColor("#1AFD2F62") : Color.parseColor("#F5F5F5"));
            tag.setBackground(background);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is allowed: the tags are still drawn and taps do nothing.
                    if (listener != null) {
                        listener.onKeywordClick(text);
                    }
                }
            });
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Same as setKeywords, reporting taps through an OnTagClickListener. */
    public void setTags(List tags, boolean hotMode, final OnTagClickListener listener) {
        setKeywords(tags, hotMode, new OnKeywordClickListener() {
            @Override
            public void onKeywordClick(String keyword) {
                if (listener != null) {
                    listener.onTagClick(keyword);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width never wraps, so every tag goes on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A row wraps only after it holds at least one tag, so a tag wider than the line gets
            // a row of its own. Example: with a 300px line, 16px spacing and tags of 120, 120 and
            // 100, the row reaches 256, then 256 + 16 + 100 = 372 exceeds 300, so the third tag
            // starts a new row.
            if (lineWidth > 0 && lineWidth + spacing + w > maxLineWidth) {
                totalHeight += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? spacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            widest = Math.max(widest, lineWidth);
        }
        // The last row is added after the loop; with no visible children the height is just the
        // padding.
        totalHeight += lineHeight;
        // EXACTLY uses the given width. AT_MOST uses the widest row plus padding, capped at the
        // given size. UNSPECIFIED uses the content width.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(widest + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // This matches the measure test: x is past the left padding only when the row already
            // holds a tag, and x already includes the trailing spacing, so x + w > maxRight is the
            // same check as lineWidth + spacing + w > maxLineWidth.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            // Spacing is added after every tag, but it matters only when another tag follows on
            // the same row.
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels, rounding to nearest, in the same way as ClearEditText.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
