/*
 * Shows text as a short toast, using the application instance as context so callers need no
 * Context of their own.
 */
package feature.common.app.base;

import android.widget.Toast;

import com.vr9.cv62.tvl.application.App;

/**
 * A short toast.
 */
public class ToastUtil {
    public static void show(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
