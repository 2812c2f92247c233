/*
 * A lazily created single instance that writes each event's category, action and label to the log;
 * any field never set prints as null.
 */
package unnamed;

import android.util.Log;

/**
 * Event log for the exit page. No analytics service is bundled, so events go to the log.
 */
public class Analytics {
    public static Analytics instance;

    /**
     * synchronized, so two threads cannot both create an instance.
     */
    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void logEvent(AnalyticsEvent event) {
        Log.i("Analytics", event.category + " | " + event.action + " | " + event.label);
    }
}
