/*
 * Three mutable strings describing one event; Analytics.logEvent reads the fields directly, and
 * any field not set stays null.
 */
package unnamed;

public class AnalyticsEvent {
    public String category;
    public String action;
    public String label;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
