/*
 * Static helpers with no shared state. They cover yyyy-MM-dd date strings for the once-a-day
 * ad-free check, calls into the backend configuration and Umeng analytics libraries, and the
 * package's version name. They also check the device maker and read or open the location service
 * settings.
 */
package com.vr9.cv62.tvl.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CommonUtil {

    /**
     * The member-for-today check: true on the day that hideAdsForMember stored as "freeDay".
     */
    public static boolean isAdDisabled() {
        // Both sides are yyyy-MM-dd strings in the device's time zone, so the match lasts only
        // until local midnight. A missing key falls back to an empty string, which never equals a
        // formatted date.
        return formatDate(System.currentTimeMillis()).equals(SpUtil.getString("freeDay", ""));
    }

    /** The remote pop-ad switch: "on" shows the library's pop ad, anything else the app's own. */
    public static String getPopAdSwitch() {
        // Falls back to "off" when no remote value is known.
        return BFYConfig.getOtherParamsForKey("popAdSwitch", "off");
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onClickEvent(Context context, String eventId) {
        // Click events go through the same analytics call as any other event.
        onEvent(context, eventId);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup yields an empty name instead of an exception.
            return "";
        }
    }

    public static String formatDate(long time) {
        // A fresh formatter on each call avoids sharing a SimpleDateFormat across threads;
        // Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time);
    }

    /** The day days after date (both yyyy-MM-dd). */
    public static String getDateAfterDays(String date, int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        try {
            // A string that does not parse becomes an IllegalArgumentException carrying that
            // string, so callers handle no checked exception.
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
        // Calendar rolls over months and years, so the last day of a month plus 1 gives the first
        // of the next, and negative days go backwards.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }

    /** MIUI's keyboards ignore a textPassword input type set in the layout. */
    public static boolean needsPasswordInputType() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // From API 28 a single call gives the master switch; before that, either the GPS or the
        // network provider being on counts as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return manager.isLocationEnabled();
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static void openLocationSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
