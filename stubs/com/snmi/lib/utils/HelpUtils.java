// Stand-in for the ad library's helper that opens the VIP purchase page.
package com.snmi.lib.utils;

import android.app.Activity;
import android.content.Intent;

import com.snmi.login.ui.MemberVipActivity;

public class HelpUtils {

    public static void onVipClick(Activity activity) {
        activity.startActivity(new Intent(activity, MemberVipActivity.class));
    }
}
