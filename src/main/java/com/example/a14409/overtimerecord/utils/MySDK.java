/*
 * Starts the app's third-party SDKs in one pass from the application context. The order is the ad
 * SDK chosen by flag, the payment and login wrappers, analytics, a data sync, and last a global
 * RxJava error handler. Everything runs inside one try block. An exception in any step therefore
 * skips all later steps, including the error handler, and is only printed.
 */
package com.example.a14409.overtimerecord.utils;

import android.util.Log;

import com.example.a14409.overtimerecord.MyApplication;
import com.example.a14409.overtimerecord.utils.taku.TakuSDKUtil;
import com.snmi.baselibrary.utils.AppUtils;
import com.snmi.lib.ui.splash.ADConstant;
import com.snmi.lib.ui.splash.TTAdManagerHolder;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;
import com.weilu.pay.api.RxWxLogin;
import com.weilu.pay.api.RxWxPay;

import io.reactivex.plugins.RxJavaPlugins;

public class MySDK {

    /**
     * Private, so the class is used only through its static methods.
     */
    private MySDK() {

    }

    public static void initSdk() {
        try {
            if (ADConstant.USE_TAKU_AD) {
                TakuSDKUtil.initSDK(MyApplication.getAppContext());
            } else {
                TTAdManagerHolder.init(MyApplication.getAppContext());
            }
            // The payment and login wrappers both receive the app name, version name and package
            // name, all read from the same context.
            RxWxPay.init(MyApplication.getAppContext(), AppUtils.getAppName(MyApplication.getAppContext()), AppUtils.getVersionName(MyApplication.getAppContext()), AppUtils.getPackageName(MyApplication.getAppContext()));
            RxWxLogin.init(MyApplication.getAppContext(), AppUtils.getAppName(MyApplication.getAppContext()), AppUtils.getVersionName(MyApplication.getAppContext()), AppUtils.getPackageName(MyApplication.getAppContext()));
            UMConfigure.init(MyApplication.getAppContext(), UMConfigure.DEVICE_TYPE_PHONE, "UMENG_APP_KEY_PLACEHOLDER");
            UMConfigure.setLogEnabled(false);
            // Analytics log output is turned off and its encryption is turned on.
            UMConfigure.setEncryptEnabled(true);
            AnalyticsConfig.getChannel(MyApplication.getAppContext());
            UploadManager.getInstance().sysDataAll();

            setRxJavaErrorHandler();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setRxJavaErrorHandler() {
        // Replaces RxJava's default handling of undeliverable errors, which passes them to the
        // thread's uncaught handler; here they are printed and logged instead.
        RxJavaPlugins.setErrorHandler((e) -> {
            e.printStackTrace();
            Log.d("mrs", "===========setRxJavaErrorHandler===========" + e.getMessage());
        });
    }

}
