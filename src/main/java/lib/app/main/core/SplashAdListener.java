/*
 * Ad callback for the splash screen. Closing the ad and failing to show it both call
 * SplashActivity.navigateNext, so the splash moves on either way.
 */
package lib.app.main.core;

import com.bfy.adlibrary.impl.AdCloseCallback;
import com.vr9.cv62.tvl.SplashActivity;

/**
 * Goes home when the splash ad ends or could not be shown.
 */
public class SplashAdListener implements AdCloseCallback {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClose() {
        SplashActivity.navigateNext(activity);
    }

    @Override
    public void onAdFail() {
        SplashActivity.navigateNext(activity);
    }
}
