// Stand-in for the login library's date helpers for the VIP expiry time
// (yyyy-MM-dd HH:mm:ss or yyyy/MM/dd HH:mm:ss).
package com.snmi.login.ui.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtilsDevices {

    private static Date parse(String time) {
        for (String format : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"}) {
            try {
                return new SimpleDateFormat(format, Locale.getDefault()).parse(time);
            } catch (ParseException e) {
                // try the next format
            }
        }
        return null;
    }

    /**
     * True when the given time has already passed.
     */
    public static boolean DateTimeSP(String time) {
        Date date = parse(time);
        return date != null && date.before(new Date());
    }

    /**
     * The given time as yyyy-MM-dd HH:mm, or the text as it is when it is no such time.
     */
    public static String Date2ms(String time) {
        Date date = parse(time);
        return date == null ? time : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }
}
