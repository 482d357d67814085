/*
 * Starts the Taku ad SDK with the fixed app id and key; StartupTest expects this exactly once at
 * launch while Taku ads are on.
 */
package com.example.a14409.overtimerecord.utils.taku;

import android.content.Context;

import com.thinkup.core.api.TUSDK;

/**
 * Taku 广告 SDK 初始化
 */
public class TakuSDKUtil {

    private static final String APP_ID = "TAKU_APP_ID_PLACEHOLDER";
    private static final String APP_KEY = "TAKU_APP_KEY_PLACEHOLDER";

    public static void initSDK(Context context) {
        TUSDK.init(context, APP_ID, APP_KEY);
    }
}
