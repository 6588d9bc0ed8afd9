/*
 * Tests the ways the home screen joins a network: tapping an open or a password-protected nearby
 * network, tapping a saved one, and scanning a QR code. Each test opens the home screen over the
 * networks from HomeListTest.networksInRange with location allowed. It then drives taps, dialogs,
 * system broadcasts and the registered network callback, and checks the header text, its colours
 * and the stored passwords.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.bertsir.zbar.QrManager;

import com.vr9.cv62.tvl.bean.WiFiInfo;
import com.vr9.cv62.tvl.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class ConnectTest extends AppTestBase {
    /**
     * Kept so a test can pause, stop and destroy the activity itself.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;
    HomeFragment home;

    @Before
    public void openHome() {
        allowLocation();
        HomeListTest.networksInRange();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(600);
        main = controller.get();
        home = main.homeFragment;
    }

    /**
     * Finds the row by its shown SSID. A name with no laid-out row gives index -1 and a null
     * child, so the click throws.
     */
    void tap(RecyclerView list, String ssid) {
        int index = rows(list).indexOf(ssid);
        list.getChildAt(index).performClick();
        idle(10);
    }

    /**
     * First network callback registered with ConnectivityManager; iterator().next() throws if no
     * attempt registered one.
     */
    static ConnectivityManager.NetworkCallback networkRequest() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        return shadowOf(manager).getNetworkCallbacks().iterator().next();
    }

    /**
     * Reads the app's LitePal store; null means no row has that SSID.
     */
    static String storedPassword(String ssid) {
        for (WiFiInfo info : LitePal.findAll(WiFiInfo.class)) {
            if (info.getSSID().equals(ssid)) {
                return info.getPassword();
            }
        }
        return null;
    }

    /**
     * A connecting header means: status text starting with the connecting string, the SSID as the
     * name, and green name text. startsWith allows any suffix after that string.
     */
    boolean connecting(String ssid) {
        return home.tv_state_wifi.getText().toString().startsWith(main.getString(R.string.connecting_no_dot))
                && home.tv_wifi_name.getText().toString().equals(ssid)
                && home.tv_wifi_name.getCurrentTextColor() == main.getResources().getColor(R.color.color_green);
    }

    @Test
    public void openNetworkConnectsOnTap() {
        // Cafe is open, so the tap starts connecting with no password dialog and adds a
        // configuration with key management NONE.
        tap(home.rc_wifi_nearby, "Cafe");
        assertTrue(connecting("Cafe"));
        WifiConfiguration added = wifi().getConfiguredNetworks().get(wifi().getConfiguredNetworks().size() - 1);
        assertEquals("\"Cafe\"", added.SSID);
        assertTrue(added.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));

        // Reports the link as up through the network-state broadcast, which should move the header
        // to connected and show the connected-network panel.
        connectedTo("Cafe", "00:00:00:00:00:03", -80);
        broadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        assertEquals(View.VISIBLE, home.csl_connect_wifi.getVisibility());
        assertEquals("Cafe", home.tv_wifi_item.getText().toString());
        assertEquals(main.getString(R.string.connected), home.tv_state_wifi.getText().toString());
    }

    @Test
    public void openNetworkFailsOnTimeoutAndOnAuthenticationError() {
        // With no connection info nothing reports success, so after 11 s of looper time the
        // attempt ends as unlined.
        shadowOf(wifi()).setConnectionInfo(null);
        tap(home.rc_wifi_nearby, "Cafe");
        idle(11000);
        assertEquals(main.getString(R.string.unlined), home.tv_state_wifi.getText().toString());

        tap(home.rc_wifi_nearby, "Cafe");
        // An association step followed by a disconnect carrying ERROR_AUTHENTICATING is expected
        // to end as unlined with sureDialog shown.
        broadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_STATE, (android.os.Parcelable) SupplicantState.ASSOCIATING));
        broadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_STATE, (android.os.Parcelable) SupplicantState.DISCONNECTED)
                .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING));
        assertEquals(main.getString(R.string.unlined), home.tv_state_wifi.getText().toString());
        assertTrue(home.sureDialog.isShow());
    }

    @Test
    public void aNewTapOrLeavingStopsTheEarlierAttempt() {
        // Worked timing: the second tap comes at 6 s and the check at 12 s. That is past the 11 s
        // that ends the first attempt, so still connecting shows the second tap restarted the
        // timeout.
        tap(home.rc_wifi_nearby, "Cafe");
        idle(6000);
        tap(home.rc_wifi_nearby, "Cafe");
        idle(6000);
        assertTrue(connecting("Cafe"));

        // Destroys the activity during a saved-network attempt. Eleven seconds later the
        // fragment's views are released without a crash and no network callback is left
        // registered.
        tap(home.rc_wifi_saved, "Office");
        controller.pause().stop().destroy();
        idle(11000);
        assertNull(home.tv_state_wifi);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(shadowOf(manager).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void passwordDialogTogglesRefusesEmptyAndStoresOnSuccess() {
        // Library is WEP-secured, so the tap opens the password dialog.
        tap(home.rc_wifi_nearby, "Library");
        EditText password = main.findViewById(R.id.et_pwd);
        click(main, R.id.iv_pwd_switch);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(R.mipmap.icon_pwd_show, shadowOf(((android.widget.ImageView) main.findViewById(R.id.iv_pwd_switch)).getDrawable()).getCreatedFromResId());
        click(main, R.id.iv_pwd_switch);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // An empty password raises the input_password toast and the dialog stays, so et_pwd is
        // still found.
        click(main, R.id.tv_sure);
        assertEquals(main.getString(R.string.input_password), ShadowToast.getTextOfLatestToast());
        assertTrue(main.findViewById(R.id.et_pwd) != null);

        password.setText("library-pass");
        click(main, R.id.tv_sure);
        assertNull(main.findViewById(R.id.et_pwd));
        assertTrue(connecting("Library"));
        connectedTo("Library", "00:00:00:00:00:05", -55);
        // Network 7 becoming available completes the attempt: the typed password is stored exactly
        // once for Library and the header names it.
        networkRequest().onAvailable(ShadowNetwork.newInstance(7));
        idle(10);
        assertEquals("library-pass", storedPassword("Library"));
        assertEquals(1, LitePal.findAll(WiFiInfo.class).stream().filter(i -> i.getSSID().equals("Library")).count());
        assertEquals("Library", home.tv_wifi_item.getText().toString());
    }

    @Test
    public void savedNetworkTapToastsWhenConnectedElseUsesStoredPassword() {
        // Home is the current connection, so tapping it only toasts currently_connected followed
        // by the SSID.
        tap(home.rc_wifi_saved, "Home");
        assertEquals(main.getString(R.string.currently_connected) + "Home", ShadowToast.getTextOfLatestToast());

        // Office has a stored password from networksInRange, which is used without a dialog.
        tap(home.rc_wifi_saved, "Office");
        assertTrue(connecting("Office"));
        assertEquals("office-pass", home.pendingPassword);
        // An unavailable network ends the attempt as unlined and leaves no stored password for
        // Office.
        networkRequest().onUnavailable();
        idle(10);
        assertNull(storedPassword("Office"));
        assertEquals(main.getString(R.string.unlined), home.tv_state_wifi.getText().toString());
    }

    @Test
    public void qrCodeNeedsCameraThenConnectsOrOpensPage() {
        // The scan button first explains why the camera is needed. Confirming requests the
        // permission with code 1012, and a denial toasts no_permission.
        click(main, R.id.iv_scan_connect);
        assertEquals(main.getString(R.string.tip_camera), text(main, R.id.tv_content));
        click(main, R.id.tv_sure);
        assertEquals(1012, shadowOf(main).getLastRequestedPermission().requestCode);
        String[] camera = {Manifest.permission.CAMERA};
        main.onRequestPermissionsResult(1012, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        main.onRequestPermissionsResult(1012, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        // The QR text is a link whose param carries URL-encoded Base64 JSON with wifiName and
        // wifiPassword; scanning it connects to Guest with guest-pass.
        String code = Base64.encodeToString("{\"wifiName\":\"Guest\",\"wifiPassword\":\"guest-pass\"}".getBytes(), Base64.NO_WRAP);
        QrManager.getInstance().onScanned("https://h5.wifi-share.example/app/wifi/wifiAnalyzer.html?param=" + Uri.encode(code));
        assertTrue(connecting("Guest"));
        assertEquals("guest-pass", home.pendingPassword);

        // Any other scanned link opens MyWebViewActivity with the text as its url extra.
        home.startQrScan();
        QrManager.getInstance().onScanned("https://example.org/page");
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/page", page.getStringExtra("url"));
    }
}
