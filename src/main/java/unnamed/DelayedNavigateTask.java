/*
 * A Runnable that, when it runs, calls showInputMethodPicker on the held TakePermission screen and
 * does nothing else.
 */
package unnamed;

import com.drarivel.malayalamtypingkeyboard.activity.TakePermission;

/**
 * Runs when the keyboard has just been enabled from the settings screen: moves on to the choose
 * step by showing the input method picker.
 */
public class DelayedNavigateTask implements Runnable {
    public final TakePermission activity;

    public DelayedNavigateTask(TakePermission activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showInputMethodPicker();
    }
}
