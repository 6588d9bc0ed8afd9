/*
 * Robolectric tests of the settings and about screens, built directly rather than reached through
 * home. They tap each row and check the started intent's class, action or data, and they check
 * that accepting the membership offer from settings disables ads and hides that row. The about
 * test also covers the update row's guard against quick repeated taps through lastClickTime, the
 * privacy point that clears once the PrivacyPolicy link is opened, and rows that behave
 * differently after onResume has run again.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.vr9.cv62.tvl.util.CommonUtil;
import com.vr9.cv62.tvl.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingsAboutTest extends AppTestBase {

    @Test
    public void settingsRowsOpenTheirTargets() {
        BFYMethod.showAdState = true;
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.rly_l_about);
        assertEquals(AboutActivity.class, nextStarted(setting));
        click(setting, R.id.rly_share);
        Intent share = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        click(setting, R.id.rly_score);
        // The store link is built from the app's own package id.
        assertEquals("market://details?id=com.vr9.cv62.tvl", shadowOf(setting).getNextStartedActivity().getDataString());

        // This is the same offer-accept path as on home, but the grant is checked right after
        // tv_sure without running the looper.
        click(setting, R.id.csl_setting_pro);
        click(setting, R.id.tv_sure);
        assertTrue(CommonUtil.isAdDisabled());
        assertEquals(View.GONE, setting.findViewById(R.id.csl_setting_pro).getVisibility());
    }

    @Test
    public void aboutShowsVersionAndHandlesItsRows() {
        // PrivacyPolicy set to 2 keeps iv_point visible until the privacy row is opened, which
        // stores 2 under HomeFragment_point and hides the point.
        BFYConfig.otherParams.put("PrivacyPolicy", "2");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.0.0 / " + AppConfig.relyVersion, about.tv_about_version.getText().toString());
        assertNull(about.findViewById(R.id.btn_update));

        // Two quick taps on the update row show the latest-version toast only once, because the
        // second tap falls inside the click guard.
        click(about, R.id.rl_about_update);
        click(about, R.id.rl_about_update);
        assertEquals(about.getString(R.string.lastest_version), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        assertEquals(View.VISIBLE, about.iv_point.getVisibility());
        click(about, R.id.rl_test_google);
        assertEquals("2", SpUtil.getString("HomeFragment_point", "0"));
        assertEquals(View.GONE, about.iv_point.getVisibility());
        assertEquals(Intent.ACTION_VIEW, shadowOf(about).getNextStartedActivity().getAction());
        click(about, R.id.rl_about_notice);
        // The notice row starts nothing here; after onResume runs again it opens
        // AboutNoticeActivity.
        assertNull(shadowOf(about).getNextStartedActivity());

        about.onResume();
        click(about, R.id.rl_about_notice);
        assertEquals(AboutNoticeActivity.class, nextStarted(about));
        // Setting a normal update in the stub before onResume makes the update row show the update
        // dialog with its close button visible, unlike the forced update in MemberAdsTest.
        BFYMethod.updateType = Enum.ShowUpdateType.ShowUpdateTypeNormalUpdate;
        about.onResume();
        click(about, R.id.rl_setting_score);
        assertEquals(ContactUsActivity.class, nextStarted(about));
        // Zeroing lastClickTime clears the repeated-tap guard so that this tap is handled.
        about.lastClickTime = 0;
        click(about, R.id.rl_about_update);
        assertEquals(View.VISIBLE, about.findViewById(R.id.iv_data_error_close).getVisibility());
        click(about, R.id.iv_about_back);
        assertTrue(about.isFinishing());
    }
}
