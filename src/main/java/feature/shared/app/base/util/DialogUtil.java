/*
 * Inherits the app's dialog helpers and adds showPermissionDialog, which just forwards to
 * showTipDialog with the same type and listener.
 */
package feature.shared.app.base.util;

import com.vr9.cv62.tvl.base.BaseActivity;

/**
 * The app's dialogs under the name the home screen uses.
 */
public class DialogUtil extends com.vr9.cv62.tvl.util.DialogUtil {

    public static void showPermissionDialog(BaseActivity activity, int type, DialogListener listener) {
        showTipDialog(activity, type, listener);
    }
}
