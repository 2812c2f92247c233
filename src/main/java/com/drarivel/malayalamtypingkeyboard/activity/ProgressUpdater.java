/*
 * Applies one posted step to the dialog on the handler's thread. It dismisses the dialog once it
 * reads 100, so a range ending below 100 leaves it open.
 */
package com.drarivel.malayalamtypingkeyboard.activity;

public class ProgressUpdater implements Runnable {

    public final int progress;

    public final ProgressRunnable runnable;

    public ProgressUpdater(ProgressRunnable runnable, final int progress) {
        this.runnable = runnable;
        this.progress = progress;
    }

    @Override
    public void run() {
        runnable.dialog.setProgress(progress);
        if (runnable.dialog.getProgress() == 100) {
            runnable.dialog.dismiss();
        }
    }

}
