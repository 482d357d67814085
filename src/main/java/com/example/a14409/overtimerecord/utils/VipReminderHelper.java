/*
 * Decides whether a non-lifetime member near or past expiry should see the renewal dialog, at most
 * once a day, and shows it. shouldShowReminder runs its checks in order and, as its last step,
 * records today's date in preferences, so the call itself uses up the day's reminder. Both
 * showReminderDialog overloads call it first and then read the expiry again to build the dialog;
 * they differ only in who handles the buttons. getVipType separately maps stored membership data
 * to a display label.
 */
package com.example.a14409.overtimerecord.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.example.a14409.overtimerecord.ui.view.VipRenewalReminderDialog;
import com.snmi.login.ui.MemberVipActivity;
import com.snmi.login.ui.utils.AppUtilsDevices;
import com.snmi.login.ui.utils.SharedPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * VIP续费提醒辅助类
 * 用于判断是否需要显示续费提醒，并显示续费提醒弹框
 */
public class VipReminderHelper {

    private static final String TAG = "VipReminderHelper";
    /**
     * Holds the yyyyMMdd string of the last day on which a reminder passed all checks; it is
     * compared by exact string match.
     */
    private static final String KEY_LAST_REMIND_DATE = "vip_reminder_last_date"; // 上次提醒日期
    private static final String DATE_FORMAT = "yyyyMMdd"; // 日期格式

    /**
     * 检查是否应该显示续费提醒
     * 条件：
     * 1. 用户已登录
     * 2. 是会员且不是终身会员
     * 3. 且剩余时间 < 7天或已经过期
     * 4. VIP类型不是"终身"或"免广告"
     * 5. 今天尚未提醒过
     */
    public static boolean shouldShowReminder(Context context) {
        // 检查是否登录
        if (!SharedPUtils.getUserSuccess(context)) {
            // Only the success flag is checked here, unlike UserUtils.isLogin, which also needs a
            // stored user.
            return false;
        }

        // 检查会员状态
        boolean isVip = SharedPUtils.getIsVip(context);
        boolean isLifetimeVip = SharedPUtils.getIsVipLife(context);
        
        // 如果不是会员，不显示提醒
        if (!isVip) {
            return false;
        }

        // 如果是终身会员，不显示提醒
        if (isLifetimeVip) {
            return false;
        }

        // 检查VIP类型是否为"终身"或"免广告"
        // 如果VIP名称包含"终身"或"免广告"，不显示提醒
        String vipName = SharedPUtils.getVipName(context);
        // Any name containing 终 is excluded, not only names with the full lifetime wording; names
        // containing 免广告 are excluded too.
        if (!TextUtils.isEmpty(vipName) && (vipName.contains("终") || vipName.contains("免广告"))) {
            return false;
        }

        // 获取到期时间
        String vipExpire = SharedPUtils.getVipExpire(context);
        if (TextUtils.isEmpty(vipExpire)) {
            // No stored expiry means no reminder, and no date parsing is attempted.
            return false;
        }

        // 计算剩余天数
        int remainingDays = getRemainingDays(vipExpire);
        
        // 获取当前时间（用于日志）
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String currentTime = sdf.format(new Date());
        
        // 详细日志：输出到期时间和当前时间
        Log.d(TAG, "=== 会员过期提醒 ===");
        Log.d(TAG, "会员到期时间: " + vipExpire);
        Log.d(TAG, "当前时间: " + currentTime);
        Log.d(TAG, "剩余天数: " + remainingDays);
        Log.d(TAG, "==================");
        
        // 只在剩余天数 < 7天或已过期时才提醒
        boolean shouldRemind = remainingDays < 7;
        if (!shouldRemind) {
            return false;
        }

        // 检查今天是否已经提醒过（静默校验）
        if (!shouldRemindToday(context)) {
            return false;
        }

        return true;
    }

    /**
     * 计算剩余天数
     * @param expireTime 到期时间字符串，格式：yyyy/MM/dd HH:mm:ss 或 yyyy-MM-dd HH:mm:ss
     * @return 剩余天数，如果已过期返回负数，解析失败返回-1
     */
    private static int getRemainingDays(String expireTime) {
        try {
            Date expireDate = null;
            
            // 尝试多种日期格式解析
            String[] formats = {
                "yyyy-MM-dd HH:mm:ss",
                "yyyy/MM/dd HH:mm:ss",
                "yyyy-MM-dd",
                "yyyy/MM/dd"
            };

            // Order matters: parse(String) accepts trailing text, so a date-only pattern would
            // also match a full timestamp. The full patterns therefore come first, and a date-only
            // value fails them with a ParseException and falls through to the date-only ones.
            for (String format : formats) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
                    expireDate = sdf.parse(expireTime);
                    if (expireDate != null) {
                        Log.d(TAG, "成功解析日期格式: " + format + ", 原始值: " + expireTime);
                        break;
                    }
                } catch (ParseException e) {
                    // 继续尝试下一个格式
                }
            }

            if (expireDate == null) {
                Log.e(TAG, "无法解析日期格式: " + expireTime);
                return -1;
            }

            // 将到期日期和当前日期都设置为当天的00:00:00，只比较日期部分
            Calendar expireCal = Calendar.getInstance();
            expireCal.setTime(expireDate);
            // Clearing the time of day on both sides makes the result count calendar days; expiry
            // at 23:59 tomorrow with now at 00:01 today still gives 1.
            expireCal.set(Calendar.HOUR_OF_DAY, 0);
            expireCal.set(Calendar.MINUTE, 0);
            expireCal.set(Calendar.SECOND, 0);
            expireCal.set(Calendar.MILLISECOND, 0);

            Calendar nowCal = Calendar.getInstance();
            nowCal.set(Calendar.HOUR_OF_DAY, 0);
            nowCal.set(Calendar.MINUTE, 0);
            nowCal.set(Calendar.SECOND, 0);
            nowCal.set(Calendar.MILLISECOND, 0);

            long diff = expireCal.getTimeInMillis() - nowCal.getTimeInMillis();
            // Past expiry dates give negative values, e.g. yesterday gives -1. Rounded, as a clock
            // change makes a day 23 or 25 hours long.
            int days = (int) Math.round(diff / (1000.0 * 60 * 60 * 24));
            
            // 调试日志
            Log.d(TAG, "日期计算 - 到期日期: " + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(expireDate) 
                + ", 当前日期: " + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())
                + ", 剩余天数: " + days);
            
            return days;
        } catch (Exception e) {
            Log.e(TAG, "计算剩余天数时发生异常: " + e.getMessage(), e);
            e.printStackTrace();
            // Any other failure also returns -1, the same result as a parse failure.
            return -1;
        }
    }

    /**
     * 检查今天是否应该提醒（静默校验，同一天只提醒一次）
     */
    private static boolean shouldRemindToday(Context context) {
        String today = getTodayString();
        String lastRemindDate = SPUtils.getInstance().getString(KEY_LAST_REMIND_DATE, "");

        // 如果今天已经提醒过，不再提醒
        if (today.equals(lastRemindDate)) {
            return false;
        }

        // 记录本次提醒日期
        SPUtils.getInstance().put(KEY_LAST_REMIND_DATE, today);
        return true;
    }

    /**
     * 获取今天的日期字符串（yyyyMMdd）
     */
    private static String getTodayString() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        // Uses the default time zone, the same one the Calendar instances in getRemainingDays use.
        return sdf.format(new Date());
    }

    /**
     * 显示续费提醒弹框
     */
    public static void showReminderDialog(Context context) {
        // Returns early on the same day after one reminder has passed the checks, because the
        // check itself records the date.
        if (!shouldShowReminder(context)) {
            return;
        }

        String vipExpire = SharedPUtils.getVipExpire(context);
        // The expired flag and the display string come from library helpers; the flag picks the
        // dialog's wording, and an empty display string hides the expiry line.
        boolean isExpired = AppUtilsDevices.DateTimeSP(vipExpire);
        String formattedExpireTime = AppUtilsDevices.Date2ms(vipExpire);
        
        // 计算剩余天数并打印日志
        int remainingDays = getRemainingDays(vipExpire);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String currentTime = sdf.format(new Date());
        
        // 详细日志：输出到期时间和当前时间
        Log.d(TAG, "=== 显示会员过期提醒弹框 ===");
        Log.d(TAG, "会员到期时间: " + vipExpire);
        Log.d(TAG, "格式化到期时间: " + formattedExpireTime);
        Log.d(TAG, "当前时间: " + currentTime);
        Log.d(TAG, "剩余天数: " + remainingDays);
        Log.d(TAG, "是否已过期: " + isExpired);
        Log.d(TAG, "==========================");

        VipRenewalReminderDialog dialog = new VipRenewalReminderDialog(
            context,
            formattedExpireTime,
            isExpired
        );

        dialog.setOnDialogClickListener(new VipRenewalReminderDialog.OnDialogClickListener() {
            @Override
            public void onRenewalClick() {
                // 打开会员购买页面
                Intent intent = new Intent(context, MemberVipActivity.class);
                // The renewal screen receives a fixed kfNumber extra.
                intent.putExtra("kfNumber", "kefusj0");
                context.startActivity(intent);
            }

            @Override
            public void onLaterClick() {
            }
        });

        dialog.show();
    }

    /**
     * 显示续费提醒弹框（带自定义点击事件）
     */
    public static void showReminderDialog(Context context, VipRenewalReminderDialog.OnDialogClickListener listener) {
        if (!shouldShowReminder(context)) {
            return;
        }

        String vipExpire = SharedPUtils.getVipExpire(context);
        boolean isExpired = AppUtilsDevices.DateTimeSP(vipExpire);
        String formattedExpireTime = AppUtilsDevices.Date2ms(vipExpire);
        
        // 计算剩余天数并打印日志
        int remainingDays = getRemainingDays(vipExpire);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String currentTime = sdf.format(new Date());
        
        // 详细日志：输出到期时间和当前时间
        Log.d(TAG, "=== 显示会员过期提醒弹框（带监听器）===");
        Log.d(TAG, "会员到期时间: " + vipExpire);
        Log.d(TAG, "格式化到期时间: " + formattedExpireTime);
        Log.d(TAG, "当前时间: " + currentTime);
        Log.d(TAG, "剩余天数: " + remainingDays);
        Log.d(TAG, "是否已过期: " + isExpired);
        Log.d(TAG, "====================================");

        VipRenewalReminderDialog dialog = new VipRenewalReminderDialog(
            context,
            formattedExpireTime,
            isExpired
        );

        // The caller's listener replaces the default renewal handling; null is accepted because
        // the dialog checks for it before calling back.
        dialog.setOnDialogClickListener(listener);
        dialog.show();
    }

    /**
     * 获取会员类型名称，非会员返回null
     */
    public static String getVipType(Context context) {
        boolean isVip = SharedPUtils.getIsVip(context);
        if (!isVip) {
            return null;
        }

        // Lifetime status decides before the name is looked at.
        if (SharedPUtils.getIsVipLife(context)) {
            return "终身会员";
        }

        // 从用户信息中获取VIP名称
        String vipName = SharedPUtils.getVipName(context);
        if (!TextUtils.isEmpty(vipName)) {
            // 提取VIP类型（月度/年度等）
            if (vipName.contains("月度")) {
                return "月度会员";
            } else if (vipName.contains("年度")) {
                return "年度会员";
            } else if (vipName.contains("季度")) {
                return "季度会员";
            }
            // Unmatched names are returned with the 您已经是 prefix removed; for example, 您已经是超级会员
            // becomes 超级会员.
            return vipName.replace("您已经是", "");
        }

        // Also returns null for a member whose stored name is empty.
        return null;
    }
}
