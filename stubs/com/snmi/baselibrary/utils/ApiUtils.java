// Stand-in for the base library's backend calls (event reporting and cloud sync). There is no
// server here: each call logs what it got under the tag ApiUtils.
package com.snmi.baselibrary.utils;

import android.util.Log;

public class ApiUtils {

    public static void report(String event) {
        Log.i("ApiUtils", "report " + event);
    }

    public static void syncData(String userId, String table, String json) {
        Log.i("ApiUtils", "sync " + table + " user=" + userId + " " + json);
    }
}
