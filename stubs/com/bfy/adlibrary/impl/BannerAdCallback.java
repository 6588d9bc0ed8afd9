// Stand-in for the maker's ad library (not served): banner events.
package com.bfy.adlibrary.impl;

public interface BannerAdCallback {
    void onShow();

    void onHide();
}
