/*
 * Runs on a worker thread and steps a value from startValue to endValue inclusive. It sleeps 35 ms
 * before each step and posts a ProgressUpdater to the handler; with 0 to 100 that is 101 posts
 * over about 3.5 seconds.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

import android.app.ProgressDialog;
import android.os.Handler;

public class ProgressRunnable implements Runnable {

    public final Handler handler;
    public int startValue;
    public int endValue;

    public final ProgressDialog dialog;

    public ProgressRunnable(CustomThemeActivity activity, final int startValue, final int endValue, Handler handler, ProgressDialog dialog) {

        this.handler = handler;
        this.dialog = dialog;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public void run() {
        for (int i = startValue; i <= endValue; i++) {
            try {
                // An interruption is only logged, and the loop carries on.
                Thread.sleep(35);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handler.post(new ProgressUpdater(this, i));
        }
    }

}
