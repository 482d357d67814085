/*
 * Checks what the application's launch and MySDK.initSdk leave behind, read from the log messages
 * the SDK classes write. One test inspects the launch Robolectric performs from the manifest. The
 * others change a switch or the stored login state, clear the log, and call initSdk again to see
 * which ad SDK starts and whether the three tables get synced.
 */
package com.example.a14409.overtimerecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.example.a14409.overtimerecord.utils.MySDK;
import com.snmi.lib.ui.splash.ADConstant;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

import io.reactivex.plugins.RxJavaPlugins;

public class StartupTest extends AppTestCase {

    @Test
    public void bootFromManifestRunsEveryStepOfInitSdk() {
        // Robolectric creates the manifest's Application before the test, so onCreate has already
        // stored it as the app context.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getAppContext());
        // With USE_TAKU_AD at its default of true, launch initialises Taku exactly once and
        // TTAdManagerHolder not at all.
        assertEquals(Collections.singletonList("init TAKU_APP_ID_PLACEHOLDER TAKU_APP_KEY_PLACEHOLDER"), logs("TUSDK"));
        assertTrue(logs("TTAdManagerHolder").isEmpty());
        // RxWxPay and RxWxLogin each log one init with the app label, version name and package
        // name read from the package manager.
        assertEquals(Collections.singletonList("init 加班记录 1.0 com.example.a14409.overtimerecord"), logs("RxWxPay"));
        assertEquals(Collections.singletonList("init 加班记录 1.0 com.example.a14409.overtimerecord"), logs("RxWxLogin"));
        assertTrue(UMConfigure.getInitStatus());
        assertEquals("UMENG_CHANNEL_PLACEHOLDER", AnalyticsConfig.getChannel(MyApplication.getAppContext()));

        // Without a global handler, RxJavaPlugins.onError would rethrow; a single log line under
        // mrs shows that launch installed a handler that logs the error instead.
        RxJavaPlugins.onError(new IllegalStateException("late error"));
        assertEquals(1, logs("mrs").size());
        assertTrue(logs("mrs").get(0).contains("late error"));
    }

    @Test
    public void initSdkStartsTheOtherAdSdkWhenTakuIsOff() {
        // Turning Taku off and clearing the launch's own log lines means the next initSdk call
        // alone decides which SDK starts.
        ADConstant.USE_TAKU_AD = false;
        ShadowLog.clear();

        MySDK.initSdk();

        assertEquals(Collections.singletonList("init com.example.a14409.overtimerecord"), logs("TTAdManagerHolder"));
        assertTrue(logs("TUSDK").isEmpty());
    }

    @Test
    public void syncHandsEveryTableWithTheUserIdWhenLoggedInAndOnline() {
        logIn("u42");
        // isLogin also needs this flag in the default SPUtils store, in addition to the stored
        // user.
        SPUtils.getInstance().put("buildUserInfoSuccess", true);
        insertRows();
        ShadowLog.clear();

        MySDK.initSdk();

        // The expected lines match UploadManager.sysDataAll: tables in the order overtime,
        // hourly_work, price_type, each row serialized by field name and sorted by id, so id 1
        // comes first even though it was inserted second.
        assertEquals(Arrays.asList(
                "sync overtime user=u42 [{\"id\":1,\"date\":\"2026-12-01\",\"hours\":2.5,\"priceTypeId\":1},"
                        + "{\"id\":2,\"date\":\"2026-12-02\",\"hours\":3.0,\"priceTypeId\":2}]",
                "sync hourly_work user=u42 [{\"id\":1,\"date\":\"2026-12-03\",\"hours\":6.0,\"hourlyWage\":25.0},"
                        + "{\"id\":2,\"date\":\"2026-12-04\",\"hours\":4.0,\"hourlyWage\":30.0}]",
                "sync price_type user=u42 [{\"id\":1,\"name\":\"工作日\",\"multiple\":1.5},"
                        + "{\"id\":2,\"name\":\"周末\",\"multiple\":2.0}]"), logs("ApiUtils"));
    }

    @Test
    public void syncSendsNothingWhenLoggedOutOrOffline() {
        insertRows();
        logIn("u42");
        ShadowLog.clear();
        // Logged in without buildUserInfoSuccess, isLogin is false, so no sync line appears.
        MySDK.initSdk();
        assertTrue("user info not built", logs("ApiUtils").isEmpty());

        SPUtils.getInstance().put("buildUserInfoSuccess", true);
        // Now fully logged in, but with no active network the sync is still skipped.
        goOffline();
        MySDK.initSdk();
        assertTrue("offline", logs("ApiUtils").isEmpty());
    }
}
