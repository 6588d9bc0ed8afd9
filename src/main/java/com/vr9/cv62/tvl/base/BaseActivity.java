/*
 * Base activity for the app's screens: subclasses give a layout through getLayout and set up views
 * in initView, which the BFYBaseActivity overrides getBaseLayout and initBaseView hand off to.
 * Setup binds views with ButterKnife and creates an optional presenter; onDestroy detaches that
 * presenter, unbinds the views and drops the input manager. It also offers a process-wide 500 ms
 * click throttle, a press-scale touch effect and hiding the soft keyboard on finish.
 */
package com.vr9.cv62.tvl.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;

import per.goweii.anylayer.AnyLayer;

public abstract class BaseActivity<PRESENTER extends BasePresenter> extends BFYBaseActivity {
    public PRESENTER mPresenter;

    public Unbinder bind;

    public InputMethodManager imm;

    public Activity activity;

    public AnyLayer mAnyLayer;

    @LayoutRes
    public abstract int getLayout();

    @Override
    public int getBaseLayout() {
        return getLayout();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Views are bound first so initView can use them. initView runs before activity and
        // mPresenter are assigned here, so it must not rely on them.
        bind = ButterKnife.bind(this);
        initView(savedInstanceState);
        activity = this;
        // createPresenter returns null unless overridden, so mPresenter can stay null; onDestroy
        // checks for that.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        getSwipeBackLayout();
        setBarForBlack();
    }

    public abstract void initView(Bundle savedInstanceState);

    private void initFitsSystemWindows() {
        ViewGroup contentView = findViewById(android.R.id.content);
        View mChildView = contentView.getChildAt(0);
        if (mChildView != null) {
            mChildView.setFitsSystemWindows(true);
        }
    }

    public PRESENTER createPresenter() {
        return null;
    }

    /**
     * Static, so the 500 ms window is shared by every activity rather than kept per screen.
     */
    public static long lastClickTime;

    /**
     * Returns true when the last accepted click was less than 500 ms away in either direction;
     * only accepted clicks move lastClickTime, so a burst of taps does not extend the window.
     * Example: accepted at 1000, a tap at 1300 gives true, a tap at 1600 gives false and becomes
     * the new mark. The first call compares against 0 and returns false.
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (Math.abs(timeD) < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void finish() {
        // The keyboard is hidden after super.finish; imm is looked up again if onDestroy has
        // already cleared it.
        super.finish();
        hideSoftKeyBoard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (null != bind) {
            bind.unbind();
        }

        imm = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The listener returns false, so the view's own click handling still runs after the scale
     * change.
     */
    public void addScaleTouch(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(0.8f).scaleY(0.8f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        v.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        // imm is fetched on first use and reset to null in onDestroy.
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (localView != null && imm != null) {
            //imm隐藏输入法，关闭软键盘
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initAnylayerShow() {

    }

    public void updatepushInfos(String token) {

    }

    public void switchAccount() {
    }
}
