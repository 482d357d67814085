// Stand-in for the ad library's rules: the audit time and the ad-free state (never ad-free here).
package com.snmi.lib.ad;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AdManager {

    private static boolean adFree = false;

    /**
     * True once the given hour, e.g. 2025年11月20日11时, has passed.
     */
    public static boolean isOverAuditTime(String time) {
        try {
            Date audit = new SimpleDateFormat("yyyy年MM月dd日HH时", Locale.CHINA).parse(time);
            return !new Date().before(audit);
        } catch (ParseException e) {
            return false;
        }
    }

    public static boolean isAdFree() {
        return adFree;
    }
}
