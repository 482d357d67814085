// Stand-in for the Umeng analytics settings: the channel is the app's UMENG_CHANNEL meta-data.
package com.umeng.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class AnalyticsConfig {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
            Log.i("AnalyticsConfig", "channel " + channel);
            return channel;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
