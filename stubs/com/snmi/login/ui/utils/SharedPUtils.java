// Stand-in for the login library's stored login state. It reads the SharedPreferences file
// "snmi_login", which only the login library (here: a test) writes. Keys: userSuccess (boolean),
// userLogin (the user as JSON, e.g. {"userid":"1"}), isVip (boolean), isVipLife (boolean),
// vipName (String), vipExpire (String, yyyy-MM-dd HH:mm:ss). Unset means logged out and not VIP.
package com.snmi.login.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.GsonUtils;
import com.snmi.login.ui.bean.UserBean;

public class SharedPUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("snmi_login", Context.MODE_PRIVATE);
    }

    public static boolean getUserSuccess(Context context) {
        return sp(context).getBoolean("userSuccess", false);
    }

    public static UserBean.User getUserLogin(Context context) {
        String json = sp(context).getString("userLogin", null);
        return json == null ? null : GsonUtils.fromJson(json, UserBean.User.class);
    }

    public static boolean getIsVip(Context context) {
        return sp(context).getBoolean("isVip", false);
    }

    public static boolean getIsVipLife(Context context) {
        return sp(context).getBoolean("isVipLife", false);
    }

    public static String getVipName(Context context) {
        return sp(context).getString("vipName", "");
    }

    public static String getVipExpire(Context context) {
        return sp(context).getString("vipExpire", "");
    }
}
