/*
 * Process-wide static values. selectedTitle and selectedAppsJson are written before
 * MoreAppActivity starts and keep their last values until the next write.
 */
package unnamed;

/**
 * The exit page's shared state: the extras an app row shows (rating, size, update time, version),
 * and the section a header tap hands to MoreAppActivity.
 */
public class MoreAppsState {
    public static String[] firstExtraChoices = {"4.2", "4.4", "4.5", "4.7", "4.8"};
    public static String[] secondExtraChoices = {"3.2 MB", "4.8 MB", "6.5 MB", "8.1 MB"};
    public static String[] thirdExtraChoices = {"Updated 2 days ago", "Updated last week", "Updated last month"};
    public static String[] fourthExtraChoices = {"1.0.4", "1.2.0", "2.0.1", "2.3.5"};
    public static String selectedTitle = "";
    /**
     * An empty JSON array until a section is chosen.
     */
    public static String selectedAppsJson = "[]";
}
