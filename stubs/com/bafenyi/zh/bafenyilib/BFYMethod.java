// Stand-in for the maker's backend library (not served). No server is asked: each remote answer
// (ad switch, review state, update type, score/share window) is a plain field with a fixed
// default that only a test or a run changes; links open as ordinary intents.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;

public class BFYMethod {
    public static boolean showAdState = false;
    public static boolean reviewState = false;
    public static boolean phoneState = false;
    public static Enum.ShowUpdateType updateType = Enum.ShowUpdateType.ShowUpdateTypeNone;
    public static Enum.ShowActiveWindowType activeWindowType = Enum.ShowActiveWindowType.ShowActiveWindowTypeNone;
    public static String adConfig = "";

    public interface StatusCallback {
        void onResult(String status);
    }

    public interface SplashCallback {
        void onResult(boolean status, String adId, String adType);
    }

    public interface ActiveWindowCallback {
        void onResult(Enum.ShowActiveWindowType type);
    }

    public interface UpdateCallback {
        void onResult(Enum.ShowUpdateType type);
    }

    /** Reports the start; with no ad to show the splash callback gets status false and no ad id. */
    public static void splashReportStatistical(Activity activity, StatusCallback statusCallback, SplashCallback splashCallback) {
        statusCallback.onResult(adConfig);
        splashCallback.onResult(false, "", "");
    }

    public static boolean isShowAdState() {
        return showAdState;
    }

    public static boolean isReviewState() {
        return reviewState;
    }

    public static void setPhoneState(boolean state) {
        phoneState = state;
    }

    public static void showScoreOrShare(Activity activity, Object params, ActiveWindowCallback callback) {
        callback.onResult(activeWindowType);
    }

    public static void getUpdateType(boolean auto, boolean manual, UpdateCallback callback) {
        callback.onResult(updateType);
    }

    public static String getRelyVersion(String relyVersion) {
        return relyVersion;
    }

    public static void openUrl(Activity activity, Enum.UrlType type) {
        String url = BFYConfig.getOtherParamsForKey(type.name(), "https://" + activity.getPackageName() + "/" + type.name());
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, BFYConfig.appName + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, BFYConfig.appName));
    }

    public static void updateApk(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
