package feature.shared.app.base.util;

/**
 * The app's dialog callback under the name the home screen uses.
 */
public interface DialogListener extends com.vr9.cv62.tvl.util.DialogCallback {
}
