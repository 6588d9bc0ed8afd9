/*
 * Robolectric tests of the start-up path. SplashActivity shows the privacy dialog and then a
 * phone-and-storage notice, requests permissions with code 1315, and after about 1500 ms starts
 * MainActivity, or FirstActivity in the test where Wi-Fi is off. Agreeing stores version 3 so that
 * later starts skip both dialogs, and the permission outcome is kept as PhoneState in SpUtil. The
 * FirstActivity tests cover its open-Wi-Fi button, which asks first when Wi-Fi is off and starts
 * MainActivity after about 2000 ms, as well as the settings icon, the privacy point and exiting
 * with a double back press.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.vr9.cv62.tvl.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SplashFlowTest extends AppTestBase {

    /**
     * These are the two permissions requested under code 1315; the results arrays passed back
     * below follow this order.
     */
    static final String[] PHONE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    SplashActivity startSplash() {
        // 200 ms of looper time lets start-up work scheduled on the main looper run before the
        // tests look at the dialogs.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(200);
        return splash;
    }

    @Test
    public void firstRunAgreeAndGrantArrivesAtHome() {
        wifi().setWifiEnabled(true);
        SplashActivity splash = startSplash();
        assertEquals(splash.getString(R.string.privacy_content), text(splash, R.id.tv_content));
        click(splash, R.id.tv_sure);
        // Version 3 marks the privacy terms as agreed; storedVersionSkipsTheDialogs shows that no
        // dialog appears once it is stored.
        assertEquals(3, SpUtil.getInt("version", 0));
        assertEquals(splash.getString(R.string.tip_phone_storage), text(splash, R.id.tv_content));
        click(splash, R.id.tv_sure);
        assertEquals(1315, shadowOf(splash).getLastRequestedPermission().requestCode);

        // Granting through the shadow application first makes the permission check agree with the
        // results handed to onRequestPermissionsResult.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE);
        splash.onRequestPermissionsResult(1315, PHONE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(SpUtil.getBoolean("PhoneState", false));
        // 1500 ms covers the delay before the next screen; by then MainActivity has been started
        // and is_close_show_home has been set true.
        idle(1500);
        assertEquals(MainActivity.class, nextStarted(splash));
        assertTrue(SpUtil.getBoolean("is_close_show_home", false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeFinishes() {
        SplashActivity splash = startSplash();
        click(splash, R.id.tv_cancle);
        assertTrue(splash.isFinishing());
        // Declining leaves version unset, so the privacy dialog comes back on the next start.
        assertEquals(0, SpUtil.getInt("version", 0));
    }

    @Test
    public void permissionDeniedGoesOnToFirstActivityWithWifiOff() {
        wifi().setWifiEnabled(false);
        SplashActivity splash = startSplash();
        click(splash, R.id.tv_sure);
        click(splash, R.id.tv_sure);
        // Denial leaves both the stub's phoneState and the stored PhoneState false, and with Wi-Fi
        // off the flow goes to FirstActivity.
        splash.onRequestPermissionsResult(1315, PHONE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertFalse(BFYMethod.phoneState);
        assertFalse(SpUtil.getBoolean("PhoneState", false));
        idle(1500);
        assertEquals(FirstActivity.class, nextStarted(splash));
    }

    @Test
    public void permissionDialogCancelRecordsPhoneStateOff() {
        // PhoneState starts true here so that the test proves the cancel on the notice writes
        // false rather than leaving the default.
        SpUtil.putBoolean("PhoneState", true);
        SplashActivity splash = startSplash();
        click(splash, R.id.tv_sure);
        click(splash, R.id.tv_cancle);
        assertFalse(SpUtil.getBoolean("PhoneState", true));
        idle(1500);
        assertEquals(MainActivity.class, nextStarted(splash));
    }

    @Test
    public void storedVersionSkipsTheDialogs() {
        SpUtil.putInt("version", 3);
        SplashActivity splash = startSplash();
        // With version 3 stored no dialog view is added, so the lookup gives null.
        assertNull(splash.findViewById(R.id.tv_content));
        idle(1500);
        assertEquals(MainActivity.class, nextStarted(splash));
    }

    @Test
    public void skipGoesHomeAtOnce() {
        SplashActivity splash = startSplash();
        // Skip starts MainActivity at once, with no looper time.
        splash.skipView.performClick();
        assertEquals(MainActivity.class, nextStarted(splash));
    }

    @Test
    public void openWifiWithWifiOnEntersHome() {
        wifi().setWifiEnabled(true);
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        click(first, R.id.tv_open_wifi);
        // With Wi-Fi on, the tap starts an animation on the icon, and MainActivity follows after
        // 2000 ms.
        assertTrue(first.iv_wifi_discorrect.getAnimation() != null);
        idle(2000);
        assertEquals(MainActivity.class, nextStarted(first));
        assertTrue(first.isFinishing());
    }

    @Test
    public void openWifiWithWifiOffAsksThenRetries() {
        wifi().setWifiEnabled(false);
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        click(first, R.id.tv_open_wifi);
        assertEquals(first.getString(R.string.tip_open_wifi), text(first, R.id.tv_content));
        // Cancel on the Wi-Fi prompt starts nothing even after the full 2000 ms; a second tap
        // confirmed with sure then reaches MainActivity.
        click(first, R.id.tv_cancle);
        idle(2000);
        assertNull(nextStarted(first));

        click(first, R.id.tv_open_wifi);
        click(first, R.id.tv_sure);
        idle(2000);
        assertEquals(MainActivity.class, nextStarted(first));
    }

    @Test
    public void firstActivitySettingsPointAndDoubleBack() {
        BFYConfig.otherParams.put("PrivacyPolicy", "2");
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The point shows while HomeFragment_point does not yet hold the PrivacyPolicy value 2.
        assertEquals(View.VISIBLE, first.iv_point.getVisibility());
        click(first, R.id.iv_setting);
        assertEquals(SettingActivity.class, nextStarted(first));

        first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the press_again_exit toast.
        assertEquals(first.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(first.isFinishing());
        first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(first.isFinishing());
    }
}
