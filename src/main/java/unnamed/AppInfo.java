/*
 * listFrom turns the server's JSON array into AppInfo objects and adds four display values picked
 * at random for each app. open logs a tap through Analytics and then sends the user to the app's
 * store listing.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Random;

/**
 * One app of the exit page: the server's app_name, icon_url, banner_url, pkg_name, app_desc and
 * app_tag, then the rating, size, update time and version drawn from MoreAppsState.
 */
public class AppInfo {
    public String appName;
    public String iconUrl;
    public String bannerUrl;
    public String packageName;
    public String description;
    public String tag;
    public String rating;
    public String size;
    public String updateTime;
    public String version;

    public AppInfo(String appName, String iconUrl, String bannerUrl, String packageName, String description,
                   String tag, String rating, String size, String updateTime, String version) {
        this.appName = appName;
        this.iconUrl = iconUrl;
        this.bannerUrl = bannerUrl;
        this.packageName = packageName;
        this.description = description;
        this.tag = tag;
        this.rating = rating;
        this.size = size;
        this.updateTime = updateTime;
        this.version = version;
    }

    /**
     * The apps of a JSON array as the server sends them; an unreadable array gives none.
     */
    public static ArrayList<AppInfo> listFrom(String json) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        // One generator serves the whole list; each app draws each of its four extra values
        // independently.
        Random random = new Random();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // Every listed key must be present; a missing one throws and ends the loop,
                // keeping the apps already read. The four choice arrays fill rating, size, update
                // time and version, in that order.
                apps.add(new AppInfo(o.getString("app_name"), o.getString("icon_url"), o.getString("banner_url"),
                        o.getString("pkg_name"), o.getString("app_desc"), o.getString("app_tag"),
                        MoreAppsState.firstExtraChoices[random.nextInt(MoreAppsState.firstExtraChoices.length)],
                        MoreAppsState.secondExtraChoices[random.nextInt(MoreAppsState.secondExtraChoices.length)],
                        MoreAppsState.thirdExtraChoices[random.nextInt(MoreAppsState.thirdExtraChoices.length)],
                        MoreAppsState.fourthExtraChoices[random.nextInt(MoreAppsState.fourthExtraChoices.length)]));
            }
        } catch (JSONException | NullPointerException e) {
            // JSONException and NullPointerException both end up here, so either failure returns
            // the apps parsed so far.
            e.printStackTrace();
        }
        return apps;
    }

    /**
     * Logs the tap under logPrefix and opens this app's store page: the market app, else the
     * https page.
     */
    public void open(Context context, String logPrefix) {
        AnalyticsEvent event = new AnalyticsEvent();
        // Category, action and label all carry the same text: the prefix, " Click ", then the app
        // name.
        event.setCategory(logPrefix + " Click " + appName);
        event.setAction(logPrefix + " Click " + appName);
        event.setLabel(logPrefix + " Click " + appName);
        Analytics.getInstance().logEvent(event);
        try {
            // The market scheme opens an installed store app; when there is none,
            // ActivityNotFoundException falls back to the web listing.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
