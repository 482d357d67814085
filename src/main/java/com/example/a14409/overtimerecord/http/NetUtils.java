/*
 * Answers whether the device has an active network that is connected; when there is no active
 * network at all it returns false.
 */
package com.example.a14409.overtimerecord.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean iConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
