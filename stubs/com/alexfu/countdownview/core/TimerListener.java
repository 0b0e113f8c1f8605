/* Part of the small replacement of the countdown library: see CountDownView. */
package com.alexfu.countdownview.core;

public interface TimerListener {
    void timerElapsed();
}
