/*
 * Shows the privacy title and text through DialogUtil.showDialog. The context is cast to Activity,
 * so any other context type throws ClassCastException.
 */
package lib.app.main.core.util;

import android.app.Activity;
import android.content.Context;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.util.DialogUtil;

/**
 * The privacy terms a first run must agree to.
 */
public class PrivacyDialog {
    public static void show(Context context, DialogCallback callback) {
        DialogUtil.showDialog((Activity) context, R.string.privacy_title, R.string.privacy_content, callback);
    }
}
