package lib.app.main.core.util;

import com.vr9.cv62.tvl.util.SpUtil;

/**
 * The app's one preference store under the name the splash screen uses.
 */
public class PrefsUtil extends SpUtil {
}
