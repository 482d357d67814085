// Stand-in for the ad library's switches: which ad SDK to use, the banner refresh interval while
// the app is under audit, and the one-tap login key (none).
package com.snmi.lib.ui.splash;

public class ADConstant {
    public static boolean USE_TAKU_AD = true;
    public static int AD_AUDITING_DURATION = 30;
    public static String ONE_LOGIN = "";
}
