/*
 * Stores the application context in a static field during onCreate, then starts the utility
 * library and MySDK, so static helpers anywhere can reach a context.
 */
package com.example.a14409.overtimerecord;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.example.a14409.overtimerecord.utils.MySDK;

public class MyApplication extends Application {

    private static Context context;

    /**
     * Null until onCreate has run.
     */
    public static Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Utils.init(this);
        MySDK.initSdk();
    }
}
