/*
 * Logs failed native ad loads for the home screen; only the failure callback is overridden, so
 * other ad events keep AdListener's behaviour.
 */
package unnamed;

import android.util.Log;

import com.drarivel.malayalamtypingkeyboard.activity.MainActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Load events of the home screen's native ad; a failed load leaves its container empty.
 */
public class NativeAdListener extends AdListener {
    /**
     * Held for the screen; onAdFailedToLoad does not use it.
     */
    public MainActivity activity;

    public NativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.w("msg", "native onAdFailedToLoad " + errorCode);
    }
}
