/*
 * Pins down UserUtils's rules against the login library's stored state: what counts as logged in,
 * which pages open and with what, what a login attempt saves for merging, and how the coin balance
 * is clamped. Every test starts from AppTestCase's reset, so the stores are empty and the network
 * is up unless a test goes offline.
 */
package com.example.a14409.overtimerecord.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.example.a14409.overtimerecord.AppTestCase;
import com.example.a14409.overtimerecord.presenter.Constents;
import com.snmi.lib.ui.splash.ADConstant;
import com.snmi.login.ui.MemberVipActivity;
import com.snmi.login.ui.UVerifyPhoneActivity;
import com.snmi.login.ui.UserLoginActivity;
import com.snmi.login.ui.utils.AppLoginUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class UserUtilsTest extends AppTestCase {

    @Test
    public void loginNeedsTheSuccessFlagAStoredUserAndForIsLoginTheBuiltUserInfo() {
        // With an empty store the user is not logged in, and the user id falls back to an empty
        // string rather than null.
        assertFalse(UserUtils.isLoginFirst());
        assertEquals("", UserUtils.getUserId());

        // The success flag alone is not enough; a userLogin record must also exist.
        loginStore().putBoolean("userSuccess", true).commit();
        assertFalse("no stored user", UserUtils.isLoginWithoutBuild());

        // The reverse: with a stored user but the flag false, getUserId still reads u7 from the
        // JSON, yet isLoginFirst stays false.
        loginStore().putBoolean("userSuccess", false).putString("userLogin", "{\"userid\":\"u7\"}").commit();
        assertFalse("no success flag", UserUtils.isLoginFirst());
        assertEquals("u7", UserUtils.getUserId());

        // With both present, isLoginFirst and isLoginWithoutBuild are true, while isLogin also
        // requires sp_buildUserInfoSuccess in the default SPUtils store.
        logIn("u7");
        assertTrue(UserUtils.isLoginFirst());
        assertTrue(UserUtils.isLoginWithoutBuild());
        assertFalse("user info not built", UserUtils.isLogin());

        SPUtils.getInstance().put(UserUtils.sp_buildUserInfoSuccess, true);
        assertTrue(UserUtils.isLogin());
    }

    @Test
    public void vipPageOpensAndReportsWhereFrom() {
        // Opens MemberVipActivity and reports the given source string through ApiUtils.report.
        UserUtils.goToVipActivity(activity, "mine_vip");

        assertEquals(MemberVipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Collections.singletonList("report mine_vip"), logs("ApiUtils"));
    }

    @Test
    public void offlineLoginShowsAToastAndOpensNothing() {
        // Offline, openLoginActivity is still set true, but a toast explains the problem, no page
        // is started and the merge lists stay null.
        goOffline();

        UserUtils.goToLoginActivity(activity);
        // Idle the main looper so that anything goToLoginActivity posted has run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(UserUtils.openLoginActivity);
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("当前网络不可用~", message.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(Constents.overTimesForMerge);
    }

    @Test
    public void loginKeepsTheLocalRowsAndOpensTheLoginPageForItsResult() {
        // Online, goToLoginActivity saves all three tables in id order: index 0 holds id 1 (the
        // earlier overtime date, wage 25.0) and index 1 holds id 2 (priceTypeId 2, name 周末).
        insertRows();

        UserUtils.goToLoginActivity(activity);

        assertEquals(2, Constents.overTimesForMerge.size());
        assertEquals("2026-12-01", Constents.overTimesForMerge.get(0).date);
        assertEquals(2, Constents.overTimesForMerge.get(1).priceTypeId);
        assertEquals(25.0, Constents.hourlyWorksForMerge.get(0).hourlyWage, 0);
        assertEquals("周末", Constents.priceTypeBeansForMerge.get(1).name);
        // The login page is started for a result with request code 10010 and carries the app id,
        // the one-tap key (empty here) and the Umeng key as extras.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10010, started.requestCode);
        Intent intent = started.intent;
        assertEquals(UserLoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("WX_APP_ID_PLACEHOLDER", intent.getStringExtra("user_WxAppid"));
        assertEquals("", intent.getStringExtra("AuthSDKInfoStr"));
        assertEquals("UMENG_LOGIN_APPKEY_PLACEHOLDER", intent.getStringExtra("UMENG_APPKEY"));
    }

    @Test
    public void oneTapLoginNeedsTheSwitchAndItsKey() {
        // The one-tap switch alone still opens the ordinary login page, because ONE_LOGIN is
        // empty.
        AppLoginUtils.showOneLogin = true;
        UserUtils.goToLoginActivity(activity);
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Once the key is also set, UVerifyPhoneActivity opens for a result instead and receives
        // the key as AuthSDKInfoStr.
        ADConstant.ONE_LOGIN = "one-login-key";
        UserUtils.goToLoginActivity(activity);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10010, started.requestCode);
        assertEquals(UVerifyPhoneActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("one-login-key", started.intent.getStringExtra("AuthSDKInfoStr"));
    }

    @Test
    public void coinsAddUpAndNeverGoBelowZero() {
        // Coins accumulate, and a deduction larger than the balance stops at zero: 6 minus 9 gives
        // 0, not -3.
        UserUtils.addCoin(5);
        UserUtils.addCoin(3);
        assertEquals(8, UserUtils.getCoin());
        UserUtils.addCoin(-2);
        assertEquals(6, UserUtils.getCoin());
        UserUtils.addCoin(-9);
        assertEquals(0, UserUtils.getCoin());
    }
}
