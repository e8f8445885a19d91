/*
 * Builds a one-row password field in code: an EditText taking the spare width, a 20dp eye
 * ImageView and a link TextView, with hint and link text read from the layout's plain android
 * attributes. A tap on the eye flips passwordVisible through setPasswordVisible, which resets the
 * input type, keeps the cursor at the end and swaps in a new EyeDrawable. Every text edit is
 * forwarded to the TextChangedListener. The field starts hidden because the constructor ends by
 * calling setPasswordVisible(false).
 */
package com.callevex.skit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Password field with an eye icon that shows or hides the password, and an optional text link at
 * the right end. The layout's android:hint becomes the field's hint and android:text the link text;
 * without android:text the link is hidden.
 */
public class ShowPasswordView extends LinearLayout {

    /**
     * Namespace of the framework attributes. They are read straight from the AttributeSet because
     * the view declares no styleable of its own.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /**
     * Receives the whole field text after every change, including changes made through setText.
     */
    public interface TextChangedListener {
        void onTextChanged(String text);
    }

    public interface OnTextClickListener {
        void onClick(View view);
    }

    private final EditText input;
    private final ImageView eye;
    private final TextView link;
    /**
     * True while the password shows as plain text; only setPasswordVisible writes it.
     */
    private boolean passwordVisible;
    private TextChangedListener textChangedListener;

    public ShowPasswordView(Context context) {
        this(context, null);
    }

    public ShowPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        input = new EditText(context);
        input.setBackground(null);
        input.setSingleLine(true);
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        input.setPadding(0, 0, 0, 0);
        // Width 0 with weight 1 lets the field take whatever width the eye and the link leave.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        eye = new ImageView(context);
        int size = dp(20);
        LayoutParams eyeParams = new LayoutParams(size, size);
        eyeParams.leftMargin = dp(8);
        addView(eye, eyeParams);

        link = new TextView(context);
        link.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        link.setTextColor(Color.parseColor("#585DFE"));
        LayoutParams linkParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linkParams.leftMargin = dp(12);
        addView(link, linkParams);

        // A view built in code has no attributes, so it gets no hint and no link text.
        if (attrs != null) {
            input.setHint(attributeText(context, attrs, "hint"));
            link.setText(attributeText(context, attrs, "text"));
        }
        // isEmpty also covers a missing android:text, where attributeText returned null.
        link.setVisibility(TextUtils.isEmpty(link.getText()) ? GONE : VISIBLE);

        eye.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPasswordVisible(!passwordVisible);
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the starting state of hidden text and a crossed eye; until this call the eye has no
        // image.
        setPasswordVisible(false);
    }

    /** The typed password. */
    public String getText() {
        return input.getText().toString();
    }

    public void setText(String text) {
        input.setText(text);
    }

    public void setTextChangedListener(TextChangedListener listener) {
        this.textChangedListener = listener;
    }

    /** Listener for taps on the link text. */
    public void setTextOnClickListener(final OnTextClickListener listener) {
        // Each call replaces the earlier click listener. With a null listener the link stays
        // clickable but taps do nothing.
        link.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    private void setPasswordVisible(boolean visible) {
        passwordVisible = visible;
        // Both variants keep TYPE_CLASS_TEXT, so only the masking changes between the two states.
        input.setInputType(InputType.TYPE_CLASS_TEXT | (visible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // Changing the input type moves the cursor to the start; it is put back at the end.
        input.setSelection(input.getText().length());
        // A new drawable is needed each time, since EyeDrawable fixes its open flag when it is
        // built.
        eye.setImageDrawable(new EyeDrawable(visible));
    }

    /**
     * A resource reference wins; otherwise the literal attribute value is returned, or null when
     * the attribute is absent.
     */
    private static CharSequence attributeText(Context context, AttributeSet attrs, String name) {
        int resId = attrs.getAttributeResourceValue(ANDROID_NS, name, 0);
        if (resId != 0) {
            return context.getText(resId);
        }
        return attrs.getAttributeValue(ANDROID_NS, name);
    }

    /**
     * Rounds to the nearest pixel: 20dp at density 2.625 is 52.5, plus 0.5 gives 53.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Eye outline with a pupil; crossed out while the password is hidden. */
    private static final class EyeDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final boolean open;

        EyeDrawable(boolean open) {
            this.open = open;
            paint.setColor(Color.parseColor("#999999"));
            paint.setStyle(Paint.Style.STROKE);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float w = b.width();
            float h = b.height();
            // The stroke scales with the icon but never drops below 1px; a 53px box gives about
            // 4.4px.
            paint.setStrokeWidth(Math.max(1f, w / 12f));
            // The outline spans 90% of the width and the middle half of the height; the pupil is a
            // circle of 12% of the smaller side, at the centre.
            canvas.drawOval(new RectF(b.left + w * 0.05f, b.top + h * 0.25f, b.right - w * 0.05f, b.bottom - h * 0.25f), paint);
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), Math.min(w, h) * 0.12f, paint);
            if (!open) {
                // The slash runs from near the bottom-left to near the top-right, inset 10% on
                // each side.
                canvas.drawLine(b.left + w * 0.1f, b.bottom - h * 0.1f, b.right - w * 0.1f, b.top + h * 0.1f, paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            // This is only a size hint; the ImageView's fixed 20dp box sets the bounds actually
            // drawn.
            return 48;
        }

        @Override
        public int getIntrinsicHeight() {
            return 48;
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
            // Translucent because only the strokes are painted and the rest of the bounds stays
            // clear.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
