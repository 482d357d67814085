/*
 * Puts a Taku banner into the given container and lets a close button remove it. The banner gets
 * the fixed placement id and the refresh interval, replaces whatever the container held, so
 * repeated calls leave a single banner, and then starts loading. The close button is shown, and a
 * tap empties the container and hides the button.
 */
package com.example.a14409.overtimerecord.utils.taku;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.thinkup.banner.api.TUBannerView;

/**
 * Taku 横幅广告
 */
public class TakuBannerUtil {

    private static final String BANNER_PLACEMENT_ID = "TAKU_BANNER_PLACEMENT_PLACEHOLDER";

    /**
     * @param duration 自动刷新间隔（秒）
     */
    public static void showBannerAd(Activity activity, FrameLayout fl_ad, ImageView iv_close, int duration) {
        TUBannerView bannerView = new TUBannerView(activity);
        bannerView.setPlacementId(BANNER_PLACEMENT_ID);
        bannerView.setRefreshInterval(duration);
        fl_ad.removeAllViews();
        fl_ad.addView(bannerView);
        bannerView.loadAd();

        iv_close.setVisibility(View.VISIBLE);
        iv_close.setOnClickListener(v -> {
            fl_ad.removeAllViews();
            iv_close.setVisibility(View.GONE);
        });
    }
}
