// Stand-in for Firebase JobDispatcher (not to be had here): when a job may run, as a window in seconds from now.
package com.firebase.jobdispatcher;

public final class Trigger {
    public final int mWindowStart;
    public final int mWindowEnd;

    private Trigger(int windowStart, int windowEnd) {
        mWindowStart = windowStart;
        mWindowEnd = windowEnd;
    }

    public static Trigger executionWindow(int windowStart, int windowEnd) {
        return new Trigger(windowStart, windowEnd);
    }
}
