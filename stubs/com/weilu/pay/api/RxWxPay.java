// Stand-in for the start of WeChat pay (billing): there is no such service here, it only logs what it got.
package com.weilu.pay.api;

import android.content.Context;
import android.util.Log;

public class RxWxPay {

    public static void init(Context context, String appName, String versionName, String packageName) {
        Log.i("RxWxPay", "init " + appName + " " + versionName + " " + packageName);
    }
}
