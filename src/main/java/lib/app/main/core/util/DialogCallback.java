package lib.app.main.core.util;

/**
 * The app's dialog callback under the name the splash screen uses.
 */
public interface DialogCallback extends com.vr9.cv62.tvl.util.DialogCallback {
}
