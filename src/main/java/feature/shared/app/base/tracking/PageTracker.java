/*
 * Sends an analytics event named "page" whose value is the given page name, attributed to the
 * activity.
 */
package feature.shared.app.base.tracking;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts the pages a user reaches.
 */
public class PageTracker {
    public static void track(Activity activity, String page) {
        MobclickAgent.onEvent(activity, "page", page);
    }
}
