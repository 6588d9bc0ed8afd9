/*
 * dialog builds every layer the same way: centred, dimmed, fading in and out, and closable only by
 * its own buttons. The show methods fill a layout and bind its buttons. showTipDialog and
 * showAdDialog only pick texts and go through showDialog, while showUpdateDialog uses its own
 * layout and hands the update to the backend library.
 */
package com.vr9.cv62.tvl.util;

import android.animation.Animator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.vr9.cv62.tvl.R;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * The app's dialogs, laid over the activity with AnyLayer.
 */
public class DialogUtil {

    /**
     * Returns the builder unshown, so callers can bind data and clicks before show. With back and
     * outside taps disabled, a layout without a dismissing button cannot be closed by the user.
     */
    public static AnyLayer dialog(Activity activity, int layoutId) {
        return AnyLayer.with(activity)
                .contentView(layoutId)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(activity.getResources().getColor(R.color.dialog_bg))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createAlphaInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createAlphaOutAnim(content);
                    }
                });
    }

    /**
     * A title, a text and cancel / confirm, each closing the dialog before it answers.
     */
    public static void showDialog(Activity activity, int titleId, int contentId, DialogCallback callback) {
        dialog(activity, R.layout.dialog_tip)
                .bindData(layer -> {
                    ((TextView) layer.getView(R.id.tv_title)).setText(titleId);
                    ((TextView) layer.getView(R.id.tv_content)).setText(contentId);
                })
                .onClickToDismiss((layer, v) -> callback.onCancel(), R.id.tv_cancle)
                .onClickToDismiss((layer, v) -> callback.onConfirm(), R.id.tv_sure)
                .show();
    }

    /**
     * Why the app asks: 0 phone state and storage, 1 location, 3 camera, 4 and 7 Wi-Fi off,
     * 5 location service off.
     */
    public static void showTipDialog(Activity activity, int type, DialogCallback callback) {
        int contentId;
        switch (type) {
            case 0:
                contentId = R.string.tip_phone_storage;
                break;
            case 1:
                contentId = R.string.tip_location;
                break;
            case 3:
                contentId = R.string.tip_camera;
                break;
            case 5:
                contentId = R.string.tip_location_service;
                break;
            // Every type not listed, including 4 and 7, shows the open-Wi-Fi text.
            default:
                contentId = R.string.tip_open_wifi;
                break;
        }
        showDialog(activity, R.string.tip_title, contentId, callback);
    }

    /** The app's own ad offer: confirm runs onConfirm, cancel only closes. */
    public static void showAdDialog(Activity activity, Runnable onConfirm) {
        showDialog(activity, R.string.ad_title, R.string.ad_content, new DialogCallback() {
            // Cancel needs nothing beyond the dismissal that showDialog already does.
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                onConfirm.run();
            }
        });
    }

    /** A forced update hides the close button. */
    public static void showUpdateDialog(Activity activity, boolean isForceUpdate) {
        dialog(activity, R.layout.dialog_update)
                .bindData(layer -> layer.getView(R.id.iv_data_error_close).setVisibility(isForceUpdate ? View.GONE : View.VISIBLE))
                .onClickToDismiss(R.id.iv_data_error_close)
                .onClickToDismiss((layer, v) -> BFYMethod.updateApk(activity), R.id.btn_update)
                .show();
    }
}
