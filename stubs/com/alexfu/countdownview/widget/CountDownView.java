/*
 * Small replacement of the countdown library, which no registry here serves: shows the time left
 * as mm:ss; start runs or resumes it, stop pauses it, and reaching zero tells the listener.
 */
package com.alexfu.countdownview.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alexfu.countdownview.core.TimerListener;

import java.util.Locale;

/**
 * Counts down against a deadline in uptime milliseconds: a main-thread tick recomputes the time
 * left at most once a second and shows whole seconds rounded up as mm:ss, so 1500 ms shows 00:02;
 * on zero it stops and calls the listener.
 */
public class CountDownView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimerListener listener;
    private long remaining;
    private long deadline;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining = Math.max(0, deadline - SystemClock.uptimeMillis());
            show();
            if (remaining == 0) {
                running = false;
                if (listener != null) {
                    listener.timerElapsed();
                }
            } else {
                handler.postDelayed(this, Math.min(remaining, 1000));
            }
        }
    };

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    public void setInitialTime(long millis) {
        remaining = millis;
        deadline = SystemClock.uptimeMillis() + millis;
        show();
    }

    public void start() {
        if (!running) {
            running = true;
            deadline = SystemClock.uptimeMillis() + remaining;
            handler.post(tick);
        }
    }

    public void stop() {
        if (running) {
            running = false;
            handler.removeCallbacks(tick);
            remaining = Math.max(0, deadline - SystemClock.uptimeMillis());
            show();
        }
    }

    private void show() {
        long seconds = (remaining + 999) / 1000;
        setText(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
