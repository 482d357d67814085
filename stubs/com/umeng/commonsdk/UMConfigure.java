// Stand-in for the start of the Umeng analytics SDK: there is no analytics service here, it only
// logs what it got.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String appKey) {
        Log.i("UMConfigure", "init " + deviceType + " " + appKey);
    }

    public static void setLogEnabled(boolean enabled) {
        Log.i("UMConfigure", "log " + enabled);
    }

    public static void setEncryptEnabled(boolean enabled) {
        Log.i("UMConfigure", "encrypt " + enabled);
    }
}
