/*
 * Forwards to DialogUtil.showTipDialog, where type picks the tip and the callback is passed
 * through unchanged.
 */
package lib.app.main.core.util;

import android.app.Activity;

import com.vr9.cv62.tvl.util.DialogUtil;

/**
 * The permission dialog under the name the splash screen uses.
 */
public class PermissionDialog {
    public static void show(Activity activity, int type, DialogCallback callback) {
        DialogUtil.showTipDialog(activity, type, callback);
    }
}
