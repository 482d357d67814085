/*
 * Fills a banner container with an ad, unless the user is a member or ads are switched off, in
 * which case the container is emptied. A flag picks one of two banner helpers. A check against a
 * fixed audit-time string chooses the last argument passed to either helper.
 */
package com.example.a14409.overtimerecord.utils;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.a14409.overtimerecord.utils.taku.TakuBannerUtil;
import com.snmi.lib.ad.AdManager;
import com.snmi.lib.ad.BannerAdCsjUtils;
import com.snmi.lib.ui.splash.ADConstant;
import com.snmi.login.ui.utils.SharedPUtils;

/**
 * 广告工具类
 */
public class AdUtils {
    
    /**
     * 显示横幅广告
     * @param activity 上下文
     * @param dislikeTag 标签
     * @param fl_ad 广告容器
     * @param iv_close 关闭按钮
     */
    public static void showBannerAd(Activity activity, String dislikeTag, FrameLayout fl_ad, ImageView iv_close) {
        // Clearing the container also removes any banner shown earlier, for example after the user
        // becomes a member.
        if (SharedPUtils.getIsVip(activity) || AdManager.isAdFree()) {
            fl_ad.removeAllViews();
            return;
        }

        if (ADConstant.USE_TAKU_AD) {
            // Once the fixed time string counts as passed, 120 is passed as the last argument;
            // before that, the shared audit constant is used.
            if (AdManager.isOverAuditTime("2025年11月20日11时")) {
                TakuBannerUtil.showBannerAd(activity, fl_ad, iv_close, 120);
            } else {
                TakuBannerUtil.showBannerAd(activity, fl_ad, iv_close, ADConstant.AD_AUDITING_DURATION);
            }
        } else {
            if (AdManager.isOverAuditTime("2025年11月20日11时")) {
                BannerAdCsjUtils.showBannerAd(activity, dislikeTag, fl_ad, iv_close, 120);
            } else {
                BannerAdCsjUtils.showBannerAd(activity, dislikeTag, fl_ad, iv_close, ADConstant.AD_AUDITING_DURATION);
            }
        }
    }
}
