/*
 * Presenters implement this one method, and the screen side calls it as it goes away.
 */
package com.vr9.cv62.tvl.base;

/**
 * A screen's presenter; detachView drops its hold on the view when the screen goes.
 */
public interface BasePresenter {
    void detachView();
}
