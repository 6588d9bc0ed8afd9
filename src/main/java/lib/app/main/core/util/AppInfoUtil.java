/*
 * Adds two lookups to the app's common helpers. One returns the installed version code, or 0 if
 * the package cannot be found. The other returns the "adJson" remote parameter, or an empty string
 * when it is not set.
 */
package lib.app.main.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.vr9.cv62.tvl.util.CommonUtil;

/**
 * The app's version and ad settings.
 */
public class AppInfoUtil extends CommonUtil {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getAdConfig() {
        return BFYConfig.getOtherParamsForKey("adJson", "");
    }
}
