/*
 * Holds one static flag, shared across the process and false until set.
 */
package lib.app.main.core.util;

/**
 * Where the app was started from.
 */
public class AppState {
    public static boolean fromSplash;
}
