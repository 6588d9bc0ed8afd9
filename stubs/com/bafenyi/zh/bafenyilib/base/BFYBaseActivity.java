// Stand-in for the maker's base activity (not served): sets the layout, calls initBaseView (the
// app's base activity binds its views there) and then initAnylayerShow; hands permission results
// to permissionsLinsten. The swipe-back layout and the immersion bar are plain holders of their
// settings.
package com.bafenyi.zh.bafenyilib.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public abstract class BFYBaseActivity extends FragmentActivity {

    public interface PermissionsListener {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public static class SwipeBackLayout {
        public boolean enableGesture = true;

        public void setEnableGesture(boolean enable) {
            enableGesture = enable;
        }
    }

    /** Status bar settings: b(dark text, alpha) is stored, w() applies them. */
    public class ImmersionBar {
        public boolean darkText;

        public ImmersionBar b(boolean dark, float alpha) {
            darkText = dark;
            return this;
        }

        public void w() {
            getWindow().setStatusBarColor(darkText ? Color.WHITE : Color.BLACK);
            getWindow().getDecorView().setSystemUiVisibility(darkText ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
        }
    }

    public PermissionsListener permissionsLinsten;
    public ImmersionBar mImmersionBar = new ImmersionBar();
    public SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    public abstract int getBaseLayout();

    public abstract void initBaseView(Bundle savedInstanceState);

    public abstract void onPrepareCreate();

    public abstract void initAnylayerShow();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        onPrepareCreate();
        super.onCreate(savedInstanceState);
        setContentView(getBaseLayout());
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setBarForBlack() {
        mImmersionBar.b(true, 0f).w();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionsLinsten != null) {
            permissionsLinsten.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
