/*
 * Fetches this app's ad configuration from a server and stores the banner unit id in mData for
 * AdManager to use. call builds a high-priority request carrying the package name in a pkg_name
 * header, attaches a JSON listener and hands the request to DownloadManager's queue. Both the
 * error and the success path end by calling the caller's callback with the activity, so startup
 * continues whether or not the fetch worked.
 */
package com.yalantis.ucrop.ads;

import android.app.Activity;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DownloadError;
import unnamed.DownloadManager;
import unnamed.DownloadRequest;
import unnamed.JsonListener;
import unnamed.Priority;
import unnamed.ResponseType;
import unnamed.AppPreferences;
import unnamed.StringHelper;

public class Utility {

    // Requests the ad configuration for this package and reports back through the callback.
    public static void call(final Activity context  , final AdIntManager.CallBack mCallback) {
        Log.w("fat", "ucrop  call ---");

        String url = AppPreferences.serverUrl("https://config.example/getAppData/getDetails2.php");
        DownloadRequest.RequestBuilder requestBuilder = new DownloadRequest.RequestBuilder<>(url);
        String packageName = context.getPackageName();
        requestBuilder.headers.put("pkg_name", packageName);
        requestBuilder.priority = Priority.HIGH;
        DownloadRequest request = new DownloadRequest<>(requestBuilder);
        JsonListener listener = new JsonListener() {
            @Override
            public void onError(DownloadError error) {
                Log.w("fat", StringHelper.newBuilder("ucrop loadServerApps onError ").append(error.errorCode).toString());
                Log.w("fat", "ucrop loadServerApps onError " + error.serverMessage);
                Log.w("fat", "ucrop loadServerApps onError " + error.getLocalizedMessage());
                Log.w("fat", "ucrop loadServerApps onError " + error.errorDetail);
                Log.w("fat", "ucrop loadServerApps onError " + error.getMessage());
                // On any download error the defaults are applied and the callback still runs.
                mData.setDefaultData();
                mCallback.onCallBack(context);
            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    String jsonObj = "" + jsonObject;
                    Log.w("fat", "jsonObj= " + jsonObj);
                    // Only the first entry of admob_data and its banner_id are read; other mData
                    // ids keep their values. A missing key or an empty array throws JSONException,
                    // which the catch below handles like a download error.
                    JSONArray admob_data = jsonObject.getJSONArray("admob_data");
                    JSONObject jOb = admob_data.getJSONObject(0);
                    mData.ADMOB_BANNER_ID = jOb.getString("banner_id");
                    mCallback.onCallBack(context);
                    Log.w("fat", "ucrop  ADMOB_APP_ID ---" + mData.ADMOB_APP_ID);
                    Log.w("fat", "ucrop  ABnner_APP_ID ---" + mData.ADMOB_BANNER_ID);


                } catch (Exception e) {
                    e.printStackTrace();
                    mData.setDefaultData();
                    mCallback.onCallBack(context);
                }


            }
        };

        // The response type and listener are set before enqueueing, so the reply is parsed as a
        // JSONObject and delivered to this listener.
        request.responseType = ResponseType.JSON_OBJECT;
        request.listener = listener;
        DownloadManager.getInstance().enqueue(request);

    }

}
