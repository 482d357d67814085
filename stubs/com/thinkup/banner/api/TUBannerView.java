// Stand-in for the Taku banner view: there is no ad service here. loadAd shows a plain placeholder
// banner with the word 广告 and logs the placement and refresh interval.
package com.thinkup.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TUBannerView extends FrameLayout {

    private String placementId;
    private int refreshInterval;

    public TUBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * @param seconds 自动刷新间隔
     */
    public void setRefreshInterval(int seconds) {
        this.refreshInterval = seconds;
    }

    public void loadAd() {
        TextView banner = new TextView(getContext());
        banner.setText("广告");
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(Color.rgb(0xFF, 0x8F, 0x00));
        banner.setTextColor(Color.WHITE);
        removeAllViews();
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, 150));
        Log.i("TUBannerView", "loadAd " + placementId + " refresh=" + refreshInterval);
    }
}
