/*
 * Base class for the home-screen tests. Every test starts from cleared singletons and library
 * flags, then builds its scene from Robolectric shadows of the Wi-Fi, location and connectivity
 * services. Helpers advance the main looper, fake scan results and a connected network, and read
 * back what the screens show.
 */
package com.vr9.cv62.tvl;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.vr9.cv62.tvl.wifi.WiFiManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Resets the process-wide state that a new app process would not have, and small helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetProcessState() {
        // Drops the WiFiManager singleton so the next getInstance builds one for this test's
        // application instead of keeping the last test's.
        WiFiManager.instance = null;
        // Clears the remote parameters and resets the ad, review, banner, update and active-window
        // state to off or none, so each test sees the same defaults.
        BFYConfig.otherParams.clear();
        BFYMethod.showAdState = false;
        BFYMethod.reviewState = false;
        com.bfy.adlibrary.BFYAdMethod.bannerFilled = false;
        BFYMethod.updateType = Enum.ShowUpdateType.ShowUpdateTypeNone;
        BFYMethod.activeWindowType = Enum.ShowActiveWindowType.ShowActiveWindowTypeNone;
    }

    /**
     * Runs the main-looper tasks due within millis of simulated time; nothing really sleeps.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks the view and lets the main looper run what the click posted. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(10);
    }

    /**
     * Returns null instead of failing when the activity has no view with that id, for example
     * after a dialog has closed.
     */
    public static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    public static WifiManager wifi() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Builds a scan result at 2412 MHz. The capabilities decide the encryption type; for example,
     * "[ESS]" reads as open.
     */
    public static ScanResult scan(String ssid, String bssid, int level, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.level = level;
        result.capabilities = capabilities;
        result.frequency = 2412;
        return result;
    }

    /** Connects the radio to ssid, as the system would report it. */
    public static void connectedTo(String ssid, String bssid, int rssi) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID is wrapped in quotes, and network id 1 with state COMPLETED marks the link as
        // established.
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf(info).setBSSID(bssid);
        shadowOf(info).setRssi(rssi);
        shadowOf(info).setNetworkId(1);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi()).setConnectionInfo(info);
    }

    public static void allowLocation() {
        // Grants both location permissions and switches the location service on; the home tests
        // show a permission panel or a service prompt when either is missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    public static void broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle(10);
    }

    /**
     * Builds and resumes the main activity, then runs 600 ms of the main looper so the home
     * screen's first load completes.
     */
    public static MainActivity startHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(600);
        return main;
    }

    /** The names in a list's rows, as laid out on the screen. */
    public static List<String> rows(RecyclerView list) {
        // Measures at 1080 pixels wide with unbounded height, so every row is laid out as a child.
        // Without this layout pass the list has no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_wifi_name)).getText().toString());
        }
        return names;
    }

    /**
     * Returns null when nothing was started, Object.class when the intent has no explicit
     * component, and otherwise the started class.
     */
    public static Class<?> nextStarted(Activity activity) {
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? Object.class : classOf(intent.getComponent().getClassName());
    }

    /**
     * Wraps an unknown class name in IllegalStateException so callers of the helper need no
     * checked exception.
     */
    static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
