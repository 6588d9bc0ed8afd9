package feature.shared.app.base.util;

/**
 * The app's helpers under the name the home screen uses.
 */
public class CommonUtil extends com.vr9.cv62.tvl.util.CommonUtil {
}
