package feature.shared.app.base.util;

import com.vr9.cv62.tvl.util.SpUtil;

/**
 * The app's one preference store under the name the home screen uses.
 */
public class PreferenceUtil extends SpUtil {
}
