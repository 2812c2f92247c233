/*
 * Two JSON arrays of ids; either is null until assigned.
 */
package unnamed;

import org.json.JSONArray;

/**
 * Ids of the notifications and in-app messages that an outcome is credited to.
 */
public class OutcomeIds {
    public JSONArray notificationIds;
    public JSONArray inAppMessageIds;
}
