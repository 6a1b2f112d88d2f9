/*
 * Draws elapsed playback on a 0 to 1000 scale by recomputing it every 50 ms from uptime instead of
 * asking the player; play restarts the timer, cancelProgressTimer freezes the bar, clear freezes
 * and zeroes it.
 */
package com.sk.weichat.ui.xrce;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The playback progress, run by a timer from the player's start and duration (ms). */
public class Xpreprogressbar extends ProgressBar {
    private long mStart;
    private long mDuration;
    private long mBegin;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long played = mStart + SystemClock.uptimeMillis() - mBegin;
            // Start 500, duration 2000, 250 ms later: 750 × 1000 / 2000 = 375; past the end it
            // holds at 1000 while the timer keeps reposting.
            setProgress((int) Math.min(getMax(), played * getMax() / mDuration));
            postDelayed(this, 50);
        }
    };

    public Xpreprogressbar(Context context, AttributeSet attrs) {
        super(context, attrs, 0, android.R.style.Widget_Material_ProgressBar_Horizontal);
        setMax(1000);
    }

    public void play(long start, long duration) {
        cancelProgressTimer();
        mStart = start;
        // At least 1, so the division in tick never divides by zero.
        mDuration = Math.max(duration, 1);
        mBegin = SystemClock.uptimeMillis();
        post(tick);
    }

    public void play(long duration) {
        // Resumes from the bar's position: progress 250 with duration 2000 gives a start of 500
        // ms.
        play(getProgress() * duration / getMax(), duration);
    }

    public void cancelProgressTimer() {
        removeCallbacks(tick);
    }

    public void clear() {
        cancelProgressTimer();
        setProgress(0);
    }
}
