/*
 * Checks how the home screen fills its current-network header, saved list and nearby list from
 * scans. It also covers scan and Wi-Fi state broadcasts, missing location permission, location
 * turned off and pull-to-refresh. listRules tests the WiFiManager rules behind the lists directly.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;

import com.vr9.cv62.tvl.bean.WiFiInfo;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.wifi.WiFiManager;

import feature.shared.app.base.util.SignalLevelComparator;

import org.junit.Test;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeListTest extends AppTestBase {

    /**
     * Six scans: Home and Office on WPA2, Cafe open twice with different BSSIDs, Library on WEP,
     * and one open network with an empty SSID, which the lists are expected to drop.
     */
    static void networksInRange() {
        wifi().setWifiEnabled(true);
        shadowOf(wifi()).setScanResults(new ArrayList<>(Arrays.asList(
                scan("Home", "00:00:00:00:00:01", -65, "[WPA2-PSK-CCMP][ESS]"),
                scan("Office", "00:00:00:00:00:02", -50, "[WPA2-PSK-CCMP][ESS]"),
                scan("Cafe", "00:00:00:00:00:03", -80, "[ESS]"),
                scan("Cafe", "00:00:00:00:00:04", -90, "[ESS]"),
                scan("Library", "00:00:00:00:00:05", -55, "[WEP][ESS]"),
                scan("", "00:00:00:00:00:06", -30, "[ESS]"))));
        // Home is saved in the system and currently connected; Office is saved only in the app's
        // own store, with its password.
        WifiConfiguration home = new WifiConfiguration();
        home.SSID = "\"Home\"";
        wifi().addNetwork(home);
        connectedTo("Home", "00:00:00:00:00:01", -65);
        WiFiInfo office = new WiFiInfo();
        office.setSSID("Office");
        office.setPassword("office-pass");
        office.save();
        // Fixes the shadow's signal level at 80 percent; the header test expects the full white
        // icon from it.
        ShadowWifiManager.setSignalLevelInPercent(0.8f);
    }

    @Test
    public void homeListsCurrentSavedAndNearbyNetworks() {
        allowLocation();
        networksInRange();
        MainActivity main = startHome();
        HomeFragment home = main.homeFragment;

        assertEquals("Home", home.tv_wifi_item.getText().toString());
        assertEquals(View.VISIBLE, home.csl_connect_wifi.getVisibility());
        assertEquals(R.mipmap.icon_sign_full_white, shadowOf(home.iv_wifi_sign.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, home.ll_my_wifi.getVisibility());
        assertEquals(Arrays.asList("Home", "Office"), rows(home.rc_wifi_saved));
        // Worked example: the empty SSID is dropped, Cafe's two scans merge into one, and the
        // saved Home and Office leave the nearby list. Library at -55 then sorts above Cafe at
        // -80.
        assertEquals(Arrays.asList("Library", "Cafe"), rows(home.rc_wifi_nearby));
    }

    @Test
    public void scanBroadcastRefreshesAndWifiOffShowsClosedPanel() {
        allowLocation();
        networksInRange();
        HomeFragment home = startHome().homeFragment;

        // A later scan broadcast rebuilds both lists: Home stays saved and the new open Park is
        // the only nearby row.
        shadowOf(wifi()).setScanResults(new ArrayList<>(Arrays.asList(
                scan("Home", "00:00:00:00:00:01", -65, "[WPA2-PSK-CCMP][ESS]"),
                scan("Park", "00:00:00:00:00:07", -60, "[ESS]"))));
        broadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        assertEquals(Arrays.asList("Home"), rows(home.rc_wifi_saved));
        assertEquals(Arrays.asList("Park"), rows(home.rc_wifi_nearby));

        // No results at all show the no-Wi-Fi panel with the refresh wording.
        shadowOf(wifi()).setScanResults(new ArrayList<>());
        broadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        assertEquals(View.VISIBLE, home.csl_no_wifi.getVisibility());
        assertEquals(home.getString(R.string.refresh), home.tv_refresh.getText().toString());

        // Wi-Fi turning off switches to the open_the_wifi wording, hides the list and marks the
        // header unlined.
        broadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        assertEquals(View.VISIBLE, home.csl_no_wifi.getVisibility());
        assertEquals(View.GONE, home.refresh_view.getVisibility());
        assertEquals(home.getString(R.string.open_the_wifi), home.tv_refresh.getText().toString());
        assertEquals(home.getString(R.string.unlined), home.tv_state_wifi.getText().toString());

        // With the radio really off, tapping the panel's button asks first and enables Wi-Fi only
        // after confirming.
        wifi().setWifiEnabled(false);
        click(home.requireActivity(), R.id.tv_refresh);
        assertEquals(home.getString(R.string.tip_open_wifi), text(home.requireActivity(), R.id.tv_content));
        click(home.requireActivity(), R.id.tv_sure);
        assertTrue(wifi().isWifiEnabled());
    }

    /**
     * Without location permission, the permission panel replaces the list; its button shows the
     * location tip, and confirming requests code 1011.
     */
    @Test
    public void noLocationPermissionShowsPanelUntilGranted() {
        networksInRange();
        MainActivity main = startHome();
        HomeFragment home = main.homeFragment;
        assertEquals(View.VISIBLE, home.csl_no_permission.getVisibility());
        assertEquals(View.GONE, home.refresh_view.getVisibility());

        click(main, R.id.tv_open_permission);
        assertEquals(main.getString(R.string.tip_location), text(main, R.id.tv_content));
        click(main, R.id.tv_sure);
        assertEquals(1011, shadowOf(main).getLastRequestedPermission().requestCode);

        // Granting in the shadow and then delivering the result hides the panel and loads the
        // nearby list.
        allowLocation();
        main.onRequestPermissionsResult(1011, HomeFragment.locationPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle(10);
        assertEquals(View.GONE, home.csl_no_permission.getVisibility());
        assertEquals(Arrays.asList("Library", "Cafe"), rows(home.rc_wifi_nearby));
    }

    /**
     * Location permission without the location service prompts with tip_location_service, and
     * confirming opens the system location settings.
     */
    @Test
    public void locationServiceOffAsksForLocationSettings() {
        allowLocation();
        shadowOf((android.location.LocationManager) wifiContext().getSystemService(android.content.Context.LOCATION_SERVICE)).setLocationEnabled(false);
        MainActivity main = startHome();
        assertEquals(main.getString(R.string.tip_location_service), text(main, R.id.tv_content));
        click(main, R.id.tv_sure);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    /**
     * Beginning a refresh rescans, replaces the nearby list and ends the refreshing state within
     * 100 ms of looper time.
     */
    @Test
    public void pullDownRescans() {
        allowLocation();
        networksInRange();
        HomeFragment home = startHome().homeFragment;
        shadowOf(wifi()).setScanResults(new ArrayList<>(Arrays.asList(scan("Park", "00:00:00:00:00:07", -60, "[ESS]"))));
        home.refresh_view.beginRefreshing();
        idle(100);
        assertEquals(Arrays.asList("Park"), rows(home.rc_wifi_nearby));
        assertTrue(!home.refresh_view.refreshing);
    }

    @Test
    public void listRules() {
        WiFiManager manager = WiFiManager.getInstance(wifiContext());
        // Worked example: the empty SSID is dropped and the two A scans keep the stronger one,
        // BSSID 4 at -40, leaving A then B.
        List<ScanResult> unique = manager.removeDuplicates(Arrays.asList(
                scan("A", "1", -70, ""), scan("", "2", -10, ""), scan("B", "3", -60, ""), scan("A", "4", -40, "")));
        assertEquals(2, unique.size());
        assertEquals("4", unique.get(0).BSSID);
        assertEquals("B", unique.get(1).SSID);

        // WPA-PSK and RSN-SAE both read as WPA, "[WEP]" as WEP, and a bare "[ESS]" as None.
        assertEquals("WPA", manager.getEncryptionType(scan("A", "1", 0, "[WPA-PSK-TKIP][ESS]")));
        assertEquals("WPA", manager.getEncryptionType(scan("A", "1", 0, "[RSN-SAE-CCMP][ESS]")));
        assertEquals("WEP", manager.getEncryptionType(scan("A", "1", 0, "[WEP][ESS]")));
        assertEquals("None", manager.getEncryptionType(scan("A", "1", 0, "[ESS]")));

        // A at -40 sorts ahead of B at -60.
        List<ScanResult> sorted = new ArrayList<>(unique);
        sorted.sort(new SignalLevelComparator());
        assertEquals("A", sorted.get(0).SSID);
    }

    /**
     * The Robolectric application, used as context for the WiFiManager singleton and the system
     * services.
     */
    static android.content.Context wifiContext() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
