/*
 * Exercises AdUtils.showBannerAd with a container that already holds a stray view and a hidden
 * close button. Depending on USE_TAKU_AD and the stored isVip flag, each test checks which banner
 * ends up as the container's only child, the refresh interval passed on, and the close button's
 * visibility.
 */
package com.example.a14409.overtimerecord.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.a14409.overtimerecord.AppTestCase;
import com.snmi.lib.ui.splash.ADConstant;
import com.thinkup.banner.api.TUBannerView;

import org.junit.Before;
import org.junit.Test;

import java.util.Collections;

public class AdUtilsTest extends AppTestCase {

    private FrameLayout fl_ad;
    private ImageView iv_close;

    @Before
    public void views() {
        fl_ad = new FrameLayout(activity);
        // The stray child shows that each path clears the container instead of appending to it.
        fl_ad.addView(new View(activity));
        iv_close = new ImageView(activity);
        iv_close.setVisibility(View.GONE);
    }

    @Test
    public void takuBannerFillsTheContainerAndCloseEmptiesIt() {
        AdUtils.showBannerAd(activity, "home", fl_ad, iv_close);

        assertEquals(1, fl_ad.getChildCount());
        assertTrue(fl_ad.getChildAt(0) instanceof TUBannerView);
        // In this state AdUtils passes a refresh interval of 120 to the Taku banner.
        assertEquals(Collections.singletonList("loadAd TAKU_BANNER_PLACEMENT_PLACEHOLDER refresh=120"), logs("TUBannerView"));
        assertEquals(View.VISIBLE, iv_close.getVisibility());

        // The click runs the listener TakuBannerUtil set, which empties the container and hides
        // the button.
        iv_close.performClick();
        assertEquals(0, fl_ad.getChildCount());
        assertEquals(View.GONE, iv_close.getVisibility());
    }

    @Test
    public void csjBannerWhenTakuIsOff() {
        ADConstant.USE_TAKU_AD = false;

        AdUtils.showBannerAd(activity, "home", fl_ad, iv_close);

        // The other SDK's path also leaves exactly one banner, gets the same 120 interval, and
        // never creates a Taku view.
        assertEquals(1, fl_ad.getChildCount());
        assertEquals(Collections.singletonList("banner home refresh=120"), logs("BannerAdCsjUtils"));
        assertTrue(logs("TUBannerView").isEmpty());
    }

    @Test
    public void vipGetsAnEmptiedContainerAndNoAd() {
        // With isVip set, AdUtils shows no ad, still clears the container, and leaves the close
        // button hidden.
        loginStore().putBoolean("isVip", true).commit();

        AdUtils.showBannerAd(activity, "home", fl_ad, iv_close);

        assertEquals(0, fl_ad.getChildCount());
        assertTrue(logs("TUBannerView").isEmpty());
        assertEquals(View.GONE, iv_close.getVisibility());
    }
}
