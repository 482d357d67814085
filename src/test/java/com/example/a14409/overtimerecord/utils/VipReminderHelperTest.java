/*
 * Tests when VipReminderHelper shows its renewal dialog and what the dialog's buttons do. store
 * rewrites both preference stores from scratch with the login flag, VIP flag, lifetime flag, plan
 * name and expiry text. Expiry strings are built from the current time with the same pattern and
 * the default time zone, so results do not depend on the day the suite runs. The cases cover the
 * six-day window, the plans that are excluded, unparseable expiry text, a daylight-saving shift,
 * the once-per-day rule and the optional listener.
 */
package com.example.a14409.overtimerecord.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.example.a14409.overtimerecord.AppTestCase;
import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.ui.view.VipRenewalReminderDialog;
import com.snmi.login.ui.MemberVipActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class VipReminderHelperTest extends AppTestCase {

    /**
     * Adds whole 24-hour spans to the current instant, so the time of day carries over: inDays(3)
     * at 10:00 gives 10:00 three days later, unless a clock change lies between.
     */
    private static Date inDays(int days) {
        return new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days));
    }

    /**
     * Formats in the default zone at call time, so the zone swap in the window test changes the
     * text it produces.
     */
    private static String expiry(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }

    private static void store(boolean loggedIn, boolean vip, boolean lifetime, String name, String expire) {
        // Both stores are cleared, so no earlier state survives. The mark that limits the dialog
        // to once a day lives in one of them, which is why a second dialog can appear in the
        // listener test after store is called again.
        SPUtils.getInstance().clear();
        loginStore().clear().putBoolean("userSuccess", loggedIn).putBoolean("isVip", vip)
                .putBoolean("isVipLife", lifetime).putString("vipName", name).putString("vipExpire", expire).commit();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void reminderForAPlanEndingSoonOpensTheVipPageOncePerDay() {
        // Three days left on a monthly, non-lifetime plan falls inside the window, so the dialog
        // appears.
        Date end = inDays(3);
        store(true, true, false, "您已经是月度会员", expiry(end));

        VipReminderHelper.showReminderDialog(activity);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("会员即将到期", text(dialog, R.id.tv_title));
        // The expiry appears to the minute, without seconds, after the label prefix.
        assertEquals("到期时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(end),
                text(dialog, R.id.tv_expire_time));
        assertFalse(shadowOf(dialog).isCancelable());

        // Renewal closes the dialog and opens the VIP page with a kfNumber extra.
        dialog.findViewById(R.id.tv_renewal).performClick();
        assertFalse(dialog.isShowing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberVipActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("kefusj0", intent.getStringExtra("kfNumber"));

        // Same day and same state: the second call shows nothing, so only one dialog was ever
        // shown.
        VipReminderHelper.showReminderDialog(activity);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void shouldShowReminderOnlyForAPlanThatEndsWithinSixDaysOrHasEnded() {
        String soon = expiry(inDays(3));
        // Because store resets everything, each case differs from a showing state in one respect:
        // logged out, not VIP, lifetime flag set, 终 or 免广告 in the plan name, or an empty expiry,
        // and each of these suppresses the reminder.
        store(false, true, false, "月度会员", soon);
        assertFalse("logged out", VipReminderHelper.shouldShowReminder(activity));
        store(true, false, false, "", soon);
        assertFalse("not VIP", VipReminderHelper.shouldShowReminder(activity));
        store(true, true, true, "", soon);
        assertFalse("lifetime", VipReminderHelper.shouldShowReminder(activity));
        store(true, true, false, "您已经是终身会员", soon);
        assertFalse("终 in the name", VipReminderHelper.shouldShowReminder(activity));
        store(true, true, false, "免广告会员", soon);
        assertFalse("免广告 in the name", VipReminderHelper.shouldShowReminder(activity));
        store(true, true, false, "月度会员", "");
        assertFalse("no expiry", VipReminderHelper.shouldShowReminder(activity));
        // Exactly seven days ahead is outside the window, while six days is inside (checked
        // below), so the cut-off lies between them.
        store(true, true, false, "月度会员", expiry(inDays(7)));
        assertFalse("7 days left", VipReminderHelper.shouldShowReminder(activity));
        // Installs a zone at offset 0 whose one-hour daylight time begins at 02:00 three days from
        // today and ends on the first of the month six months later.
        TimeZone zone = TimeZone.getDefault();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 3);
        TimeZone.setDefault(new SimpleTimeZone(0, "clocks go forward in 3 days", day.get(Calendar.MONTH),
                day.get(Calendar.DAY_OF_MONTH), 0, 7200000, (day.get(Calendar.MONTH) + 6) % 12, 1, 0, 7200000));
        try {
            // Seven calendar days ahead at noon, with an hour lost on the way. Depending on the
            // current time, that is less than seven times 24 hours of real time, so the test
            // requires the helper to count calendar days rather than floor the elapsed
            // milliseconds; noon keeps the target clear of both midnight and the 02:00 switch.
            day = Calendar.getInstance();
            day.add(Calendar.DATE, 7);
            day.set(Calendar.HOUR_OF_DAY, 12);
            store(true, true, false, "月度会员", expiry(day.getTime()));
            assertFalse("7 days left across a clock change", VipReminderHelper.shouldShowReminder(activity));
        } finally {
            // The default zone is JVM-wide, so it is restored even when the assertion fails, to
            // keep it from leaking into later tests.
            TimeZone.setDefault(zone);
        }

        store(true, true, false, "月度会员", expiry(inDays(6)));
        assertTrue("6 days left", VipReminderHelper.shouldShowReminder(activity));
        // A plan that has already ended also shows the reminder, and so does an expiry text that
        // cannot be parsed.
        store(true, true, false, "月度会员", expiry(inDays(-2)));
        assertTrue("expired", VipReminderHelper.shouldShowReminder(activity));
        store(true, true, false, "月度会员", "下个月");
        assertTrue("unparseable counts as -1 days", VipReminderHelper.shouldShowReminder(activity));
    }

    @Test
    public void anEndedPlanGetsTheExpiredTitle() {
        // The expiry is written with slashes instead of dashes; a plan two days past its end gets
        // the expired title instead of the ending-soon one.
        store(true, true, false, "年度会员", expiry(inDays(-2)).replace('-', '/'));

        VipReminderHelper.showReminderDialog(activity);

        assertEquals("会员已过期", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
    }

    @Test
    public void laterDismissesAndTellsTheCallersListenerIfAny() {
        store(true, true, false, "季度会员", expiry(inDays(1)));
        int[] later = new int[1];
        // The listener only counts Later clicks; its renewal callback does nothing here.
        VipReminderHelper.showReminderDialog(activity, new VipRenewalReminderDialog.OnDialogClickListener() {
            @Override
            public void onRenewalClick() {
            }

            @Override
            public void onLaterClick() {
                later[0]++;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Later dismisses the dialog and calls onLaterClick exactly once.
        dialog.findViewById(R.id.tv_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, later[0]);

        // Calling store again clears the once-per-day mark, so a second dialog can be shown.
        store(true, true, false, "季度会员", expiry(inDays(1)));
        // With a null listener, Later still dismisses the dialog, the counter is unchanged and no
        // page is opened.
        VipReminderHelper.showReminderDialog(activity, null);
        Dialog plain = ShadowDialog.getLatestDialog();
        plain.findViewById(R.id.tv_close).performClick();
        assertFalse(plain.isShowing());
        assertEquals(1, later[0]);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void vipTypeNamesThePlan() {
        // getVipType returns null when the user is not VIP or the name is empty, and the lifetime
        // flag wins over the name. Names containing 月度, 年度 or 季度 map to that plan's 会员 name even
        // when written with VIP. Any other name comes back without its 您已经是 prefix.
        store(true, false, false, "月度会员", "");
        assertNull(VipReminderHelper.getVipType(activity));
        store(true, true, true, "", "");
        assertEquals("终身会员", VipReminderHelper.getVipType(activity));
        store(true, true, false, "您已经是月度VIP", "");
        assertEquals("月度会员", VipReminderHelper.getVipType(activity));
        store(true, true, false, "年度VIP", "");
        assertEquals("年度会员", VipReminderHelper.getVipType(activity));
        store(true, true, false, "季度VIP", "");
        assertEquals("季度会员", VipReminderHelper.getVipType(activity));
        store(true, true, false, "您已经是超级会员", "");
        assertEquals("超级会员", VipReminderHelper.getVipType(activity));
        store(true, true, false, "", "");
        assertNull(VipReminderHelper.getVipType(activity));
    }
}
