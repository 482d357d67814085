// Stand-in for the CSJ banner ad: there is no ad service here. It puts a plain placeholder banner
// into the container, logs what it got, and its close button empties the container.
package com.snmi.lib.ad;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class BannerAdCsjUtils {

    public static void showBannerAd(Activity activity, String dislikeTag, FrameLayout fl_ad, ImageView iv_close, int duration) {
        TextView banner = new TextView(activity);
        banner.setText("广告");
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(Color.rgb(0x42, 0x85, 0xF4));
        banner.setTextColor(Color.WHITE);
        fl_ad.removeAllViews();
        fl_ad.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 150));
        Log.i("BannerAdCsjUtils", "banner " + dislikeTag + " refresh=" + duration);

        iv_close.setVisibility(View.VISIBLE);
        iv_close.setOnClickListener(v -> {
            fl_ad.removeAllViews();
            iv_close.setVisibility(View.GONE);
        });
    }
}
