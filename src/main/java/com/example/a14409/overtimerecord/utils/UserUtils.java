/*
 * Gathers login checks, navigation to the login and membership screens, and a locally stored coin
 * balance. Login state is read from the login library's shared preferences plus one extra
 * preference flag. Before the login screen opens for result with request code 10010, three local
 * tables are snapshotted into shared static fields for later merging. The coin balance lives under
 * one preference key that addCoin and getCoin share.
 */
package com.example.a14409.overtimerecord.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.a14409.overtimerecord.MyApplication;
import com.example.a14409.overtimerecord.entity.DB;
import com.example.a14409.overtimerecord.http.NetUtils;
import com.example.a14409.overtimerecord.presenter.Constents;
import com.snmi.baselibrary.utils.ApiUtils;
import com.snmi.lib.ui.splash.ADConstant;
import com.snmi.login.ui.UVerifyPhoneActivity;
import com.snmi.login.ui.UserLoginActivity;
import com.snmi.login.ui.bean.UserBean;
import com.snmi.login.ui.utils.AppLoginUtils;
import com.snmi.login.ui.utils.SharedPUtils;

public class UserUtils {

    public static int MINIAPP_MONEY_RECORD = 1;
    public static int MINIAPP_DIARY = 2;


    /**
     * 是否登录
     */
    public static boolean isLoginFirst() {
        // Same test as isLoginWithoutBuild: both a success flag and a stored user object must be
        // present.
        return SharedPUtils.getUserSuccess(MyApplication.getAppContext()) && SharedPUtils.getUserLogin(MyApplication.getAppContext()) != null;
    }

    /**
     * Preference key whose boolean must be true for isLogin; it reads false when never written.
     */
    public static String sp_buildUserInfoSuccess = "buildUserInfoSuccess";

    /**
     * 是否登录
     * {@link #isLoginWithoutBuild()}
     */
    public static boolean isLogin() {
        // Stricter than isLoginWithoutBuild because it also needs the build-user-info flag, so a
        // user whose info build never succeeded counts as logged out here.
        return SharedPUtils.getUserSuccess(MyApplication.getAppContext()) && SharedPUtils.getUserLogin(MyApplication.getAppContext()) != null && SPUtils.getInstance().getBoolean(sp_buildUserInfoSuccess);
    }

    public static boolean isLoginWithoutBuild() {
        return SharedPUtils.getUserSuccess(MyApplication.getAppContext()) && SharedPUtils.getUserLogin(MyApplication.getAppContext()) != null;
    }

    public static String getUserId() {
        UserBean.User user = SharedPUtils.getUserLogin(MyApplication.getAppContext());
        if (user != null) {

            Log.i("snmitest", "1111111111111userid" + user.getUserid());

            return user.getUserid();
        }
        // Returns an empty string, not null, when no user is stored, so callers can compare or
        // concatenate without a null check.
        return "";
    }

    public static void goToVipActivity(Activity activity, String from) {
        com.snmi.lib.utils.HelpUtils.onVipClick(activity);

        // The from tag is reported after the membership page is requested, so each entry point is
        // counted under its own tag.
        ApiUtils.report(from);
    }

    public static boolean openLoginActivity;

    public static void goToLoginActivity(Activity activity) {
        // Set before the network check, so it is true even when the offline toast returns early.
        openLoginActivity = true;

        if (!NetUtils.iConnected(activity)) {
            ToastUtils.showShort("当前网络不可用~");
            return;
        }
        // The three tables are read before the login screen opens, so their current rows are held
        // in Constents for merging once a result comes back.
        Constents.overTimesForMerge = DB.overtimeDao().select();

        Constents.hourlyWorksForMerge = DB.workDao().select();

        Constents.priceTypeBeansForMerge = DB.priceTypeDao().select();


        Log.i("snmitest", "wxid=====" + MetaDataUtils.getMetaDataInApp("wxAppid"));

        // The phone-verification screen is used only when one-tap login is enabled and its config
        // string is nonempty; otherwise the regular login screen opens with the same extras.
        if (AppLoginUtils.showOneLogin && !TextUtils.isEmpty(ADConstant.ONE_LOGIN)) {
            Intent intent = new Intent(activity, UVerifyPhoneActivity.class);
            intent.putExtra("user_WxAppid", MetaDataUtils.getMetaDataInApp("wxAppid"));
            intent.putExtra("AuthSDKInfoStr", ADConstant.ONE_LOGIN);
            intent.putExtra("UMENG_APPKEY", "UMENG_LOGIN_APPKEY_PLACEHOLDER");
            // Both branches use request code 10010, so the calling activity must match that code
            // in onActivityResult.
            activity.startActivityForResult(intent, 10010);

        } else {
            Intent intent = new Intent(activity, UserLoginActivity.class);
            intent.putExtra("user_WxAppid", MetaDataUtils.getMetaDataInApp("wxAppid"));
            intent.putExtra("AuthSDKInfoStr", ADConstant.ONE_LOGIN);
            intent.putExtra("UMENG_APPKEY", "UMENG_LOGIN_APPKEY_PLACEHOLDER");
            activity.startActivityForResult(intent, 10010);
        }
    }

    public static void goToMiniAppByType(Context context, int type) {
    }

    public static void goToTaskActivity(Context context, String report) {
        // The overloads fill in defaults, isCountDown false and name empty, and all end in the
        // four-argument version.
        goToTaskActivity(context, report, false);
    }

    public static void goToTaskActivity(Context context, String report, String name) {
        goToTaskActivity(context, report, false, name);
    }

    public static void goToTaskActivity(Context context, String report, boolean isCountDown) {
        goToTaskActivity(context, report, isCountDown, "");
    }

    public static void goToTaskActivity(Context context, String report, boolean isCountDown, String name) {
    }

    public static void addCoin(int addCoin) {
        int coinLoc = SPStaticUtils.getInt("TaskCoinAccount", 0);

        Log.i("snmiteste", "addCoin1----" + coinLoc);

        // Negative amounts deduct, and the balance is floored at zero; for example, a stored 5
        // plus -8 gives -3, so 0 is stored.
        coinLoc += addCoin;
        if (coinLoc >= 0) {
            SPStaticUtils.put("TaskCoinAccount", coinLoc);
        } else {
            SPStaticUtils.put("TaskCoinAccount", 0);
        }
        Log.i("snmiteste", "addCoin2----" + getCoin());

    }

    public static int getCoin() {
        // Reads the same key that addCoin writes, defaulting to 0 when unset.
        return SPStaticUtils.getInt("TaskCoinAccount", 0);
    }
}
