// Stand-in for the maker's ad library (not served): the splash and pop-ad listener type; with no
// ad to show the library calls onAdFail at once.
package com.bfy.adlibrary.impl;

public interface AdCloseCallback {
    void onAdClose();

    void onAdFail();
}
