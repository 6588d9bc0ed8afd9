/*
 * The home pop ad reports back here. A closed ad needs nothing, while a failed one hands the
 * stored activity to MainActivity.triggerShowAd.
 */
package com.vr9.cv62.tvl;

import com.bfy.adlibrary.impl.AdCloseCallback;

/**
 * The home pop ad's listener: when no pop ad could be shown, the app's own ad dialog shows instead.
 */
public class HomePopAdCallback implements AdCloseCallback {
    public final MainActivity activity;

    public HomePopAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClose() {
    }

    @Override
    public void onAdFail() {
        MainActivity.triggerShowAd(activity);
    }
}
