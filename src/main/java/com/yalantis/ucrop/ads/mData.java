/*
 * Static holder of the ad ids AdManager reads; Utility.call fills ADMOB_BANNER_ID from the server
 * reply, while ADMOB_INTERSTITIAL_ID starts null and the others start empty.
 */
package com.yalantis.ucrop.ads;

public class mData {

    public static  String ADMOB_INTERSTITIAL_ID;
    public static String ADMOB_APP_ID = "";
    public static String ADMOB_BANNER_ID = "";
    public static String ADMOB_REWARDED_ID = "";
    public static String ADMOB_NATIVE_ID = "";
    public static String STARTAPP_APP_ID = "";


    public static void setDefaultData() {
    }


}
