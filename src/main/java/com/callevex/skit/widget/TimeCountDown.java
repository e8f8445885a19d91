package com.callevex.skit.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Verification-code button text that counts down 60 seconds: it is disabled while counting, shows
 * the seconds left ("59s", "58s", ...) once a second, and is enabled again at the end. The
 * listener hears start, every tick, finish and cancel.
 */
public class TimeCountDown extends AppCompatTextView {

    public interface OnTimerCountDownListener {
        void onCountDownStart();

        void onCountDownFinish();

        void onCountDownTick(int seconds);

        void onCountDownCancel();
    }

    public static final int SECONDS = 60;

    private OnTimerCountDownListener listener;
    private CountDownTimer timer;

    public TimeCountDown(Context context) {
        super(context);
    }

    public TimeCountDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeCountDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTimerCountDownListener(OnTimerCountDownListener listener) {
        this.listener = listener;
    }

    /** Starts counting from 60; a count already running starts over. */
    public void startCountDown() {
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        setText(SECONDS + "s");
        if (listener != null) {
            listener.onCountDownStart();
        }
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded so the ticks read 60, 59, ... despite small timer delays.
                int seconds = (int) Math.round(millisUntilFinished / 1000.0);
                setText(seconds + "s");
                if (listener != null) {
                    listener.onCountDownTick(seconds);
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                setEnabled(true);
                if (listener != null) {
                    listener.onCountDownFinish();
                }
            }
        };
        timer.start();
    }

    /** Whether a count is running. */
    public boolean isCounting() {
        return timer != null;
    }

    /** Stops a running count and enables the view again. Does nothing when no count runs. */
    public void cancelCountDown() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = null;
        setEnabled(true);
        if (listener != null) {
            listener.onCountDownCancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
