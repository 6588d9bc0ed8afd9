// Stand-in for the maker's ad library (not served). No ad is ever shown: each call tells its
// listener at once that the ad failed or is hidden, so the app goes on. bannerFilled (false) is
// the remote answer whether a banner would fill its container; only a test or a run changes it.
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.AdCloseCallback;
import com.bfy.adlibrary.impl.BannerAdCallback;

public class BFYAdMethod {
    public static String adConfig = "";
    public static boolean bannerFilled = false;

    public static void initAd(Context context, String appName, boolean debug, String config, boolean init) {
        adConfig = config;
    }

    public static void MainShowEyeData(Activity activity) {
    }

    public static void showSplashAd(Activity activity, ViewGroup container, String adId, String adType, boolean isPro,
                                    String params, AdCloseCallback callback) {
        callback.onAdFail();
    }

    public static void showHomePopAd(Activity activity, String adServer, String adJson, boolean isPro, String popAd,
                                     AdCloseCallback callback) {
        callback.onAdFail();
    }

    public static void showBannerAd(Activity activity, boolean isHome, String adServer, String adJson, ViewGroup container,
                                    BannerAdCallback callback) {
        if (bannerFilled) {
            callback.onShow();
        } else {
            callback.onHide();
        }
    }
}
