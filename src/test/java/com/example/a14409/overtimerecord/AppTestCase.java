/*
 * Base class for the Robolectric tests. Before each test it wipes the default preference store,
 * closes and drops DB's cached helper, sets the ad and login switches and the merge lists back to
 * their defaults, and builds a fresh Activity. Helpers let a test fake a login by writing the
 * login library's preferences, cut the network through the ConnectivityManager shadow, seed two
 * rows per table and read back log messages by tag.
 */
package com.example.a14409.overtimerecord;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;

import com.blankj.utilcode.util.SPUtils;
import com.example.a14409.overtimerecord.entity.DB;
import com.example.a14409.overtimerecord.presenter.Constents;
import com.example.a14409.overtimerecord.utils.UserUtils;
import com.snmi.lib.ui.splash.ADConstant;
import com.snmi.login.ui.utils.AppLoginUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The app booted from its manifest, with the static state that outlives a test reset, and an
 * activity of the app's own to call the jobs from.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected Activity activity;

    @Before
    public void resetStaticState() throws Exception {
        SPUtils.getInstance().clear();
        // helper is private static in DB, so reflection is needed to reach it. Closing releases
        // the previous test's connection, and nulling makes the next Dao call build a Helper on
        // the current test's application context.
        Field helper = DB.class.getDeclaredField("helper");
        helper.setAccessible(true);
        if (helper.get(null) != null) {
            ((SQLiteOpenHelper) helper.get(null)).close();
        }
        helper.set(null, null);
        // Static fields outlive the per-test reset, so each goes back to what the tests assume:
        // Taku ads on, an empty one-tap key, the one-tap switch off, the login-page flag off and
        // no merge lists.
        ADConstant.USE_TAKU_AD = true;
        ADConstant.ONE_LOGIN = "";
        AppLoginUtils.showOneLogin = false;
        UserUtils.openLoginActivity = false;
        Constents.overTimesForMerge = null;
        Constents.hourlyWorksForMerge = null;
        Constents.priceTypeBeansForMerge = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The login library's stored state, which only it writes in the app. */
    protected static SharedPreferences.Editor loginStore() {
        // The preference file and keys the login checks read (userSuccess, userLogin, isVip and so
        // on). edit() gives a fresh editor on each call, and commit writes synchronously, so the
        // very next read sees the change.
        return MyApplication.getAppContext().getSharedPreferences("snmi_login", Context.MODE_PRIVATE).edit();
    }

    protected static void logIn(String userId) {
        // userLogin holds JSON whose userid field is what UserUtils.getUserId returns; the id is
        // pasted in unescaped, so a quote in it would break the JSON.
        loginStore().putBoolean("userSuccess", true).putString("userLogin", "{\"userid\":\"" + userId + "\"}").commit();
    }

    protected static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, NetUtils.iConnected returns false for the rest of the test.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Two rows in each table, written with the higher id first. */
    protected static void insertRows() {
        // This select opens the database through DB's Helper, so the tables exist before the raw
        // inserts below.
        DB.overtimeDao().select();
        SQLiteDatabase db = MyApplication.getAppContext().openOrCreateDatabase("overtime.db", Context.MODE_PRIVATE, null);
        // Id 2 is written before id 1, so a test can tell that select orders by id rather than by
        // insertion; ids line up across tables, so overtime 2 uses price type 2.
        db.execSQL("INSERT INTO overtime (id, date, hours, price_type_id) VALUES (?, ?, ?, ?), (?, ?, ?, ?)",
                new Object[]{2, "2026-12-02", 3.0, 2, 1, "2026-12-01", 2.5, 1});
        db.execSQL("INSERT INTO hourly_work (id, date, hours, hourly_wage) VALUES (?, ?, ?, ?), (?, ?, ?, ?)",
                new Object[]{2, "2026-12-04", 4.0, 30.0, 1, "2026-12-03", 6.0, 25.0});
        db.execSQL("INSERT INTO price_type (id, name, multiple) VALUES (?, ?, ?), (?, ?, ?)",
                new Object[]{2, "周末", 2.0, 1, "工作日", 1.5});
        db.close();
    }

    /**
     * Messages logged under the tag, in the order they were logged.
     */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
