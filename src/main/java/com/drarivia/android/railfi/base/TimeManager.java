package com.drarivia.android.railfi.base;

import android.os.Handler;
import android.os.Looper;

/** Countdowns on the main thread. */
public class TimeManager {

    public interface TimeOutOperation {
        /** The countdown has ended. */
        void timeOut();

        /** Called at the start and then once a second with the seconds that remain. */
        void callbackPerSecond(int currRestSec);
    }

    public static void timeOutCallback(final int seconds, final TimeOutOperation operation) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            private int rest = seconds;

            @Override
            public void run() {
                if (rest <= 0) {
                    operation.timeOut();
                    return;
                }
                operation.callbackPerSecond(rest--);
                handler.postDelayed(this, 1000);
            }
        });
    }
}
