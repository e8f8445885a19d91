package com.callevex.skit.widget.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.callevex.skit.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * One page of the vertical video feed. Its children come from the page layout (cover image with
 * id thumb_image, author, like and favourite controls, texts); on top of them it adds a play icon
 * shown while the video is paused and a loading spinner. As a control component of the player it
 * hides the cover once the video plays.
 */
public class TikTokView extends FrameLayout implements IControlComponent {

    private ImageView playIcon;
    private ProgressBar loading;
    private View thumb;

    public TikTokView(Context context) {
        this(context, null);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureOverlays();
    }

    private void ensureOverlays() {
        if (playIcon != null) {
            return;
        }
        thumb = findViewById(R.id.thumb_image);
        int size = (int) (56 * getResources().getDisplayMetrics().density + 0.5f);
        playIcon = new ImageView(getContext());
        playIcon.setImageDrawable(new PlayDrawable());
        playIcon.setVisibility(GONE);
        addView(playIcon, new LayoutParams(size, size, Gravity.CENTER));
        loading = new ProgressBar(getContext());
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Sets the page's loading display from the screen: with show, the spinner fades in over
     * fadeMillis while loading and fades out when not; without show it is hidden at once.
     */
    public void updatePlayState(int fadeMillis, boolean show, boolean isLoading) {
        ensureOverlays();
        loading.animate().cancel();
        if (show && isLoading) {
            if (loading.getVisibility() != VISIBLE) {
                loading.setAlpha(0f);
                loading.setVisibility(VISIBLE);
            }
            loading.animate().alpha(1f).setDuration(fadeMillis).start();
        } else if (show && loading.getVisibility() == VISIBLE) {
            loading.animate().alpha(0f).setDuration(fadeMillis).withEndAction(new Runnable() {
                @Override
                public void run() {
                    loading.setVisibility(GONE);
                }
            }).start();
        } else {
            loading.setVisibility(GONE);
        }
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        // Taps on the page go to the screen's listener, which drives the player; the page does not.
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        ensureOverlays();
        switch (playState) {
            case VideoView.STATE_IDLE:
                if (thumb != null) {
                    thumb.setVisibility(VISIBLE);
                }
                playIcon.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                if (thumb != null) {
                    thumb.setVisibility(GONE);
                }
                playIcon.setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
                if (thumb != null) {
                    thumb.setVisibility(GONE);
                }
                playIcon.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    /** Translucent white triangle pointing right. */
    private static final class PlayDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PlayDrawable() {
            paint.setColor(Color.parseColor("#CCFFFFFF"));
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            Path path = new Path();
            path.moveTo(b.left + b.width() * 0.25f, b.top + b.height() * 0.15f);
            path.lineTo(b.right - b.width() * 0.1f, b.exactCenterY());
            path.lineTo(b.left + b.width() * 0.25f, b.bottom - b.height() * 0.15f);
            path.close();
            canvas.drawPath(path, paint);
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
            return PixelFormat.TRANSLUCENT;
        }
    }
}
