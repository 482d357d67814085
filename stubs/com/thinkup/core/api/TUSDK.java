// Stand-in for the start of the Taku ad SDK: there is no ad service here, it only logs.
package com.thinkup.core.api;

import android.content.Context;
import android.util.Log;

public class TUSDK {

    public static void init(Context context, String appId, String appKey) {
        Log.i("TUSDK", "init " + appId + " " + appKey);
    }
}
