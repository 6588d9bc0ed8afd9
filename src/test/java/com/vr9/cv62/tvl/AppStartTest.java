/*
 * Starts the splash screen on a fresh Robolectric app and checks the first-run path: the
 * application instance exists, the app name is shown, and the privacy terms appear shortly after.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.vr9.cv62.tvl.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstRunStartsAtSplashWithPrivacyDialog() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(App.getInstance());
        assertEquals("WiFi Helper", splash.tv_splash_name.getText().toString());

        // Runs 200 ms of posted main-looper work so the privacy dialog is on screen before its
        // content is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TextView content = splash.findViewById(R.id.tv_content);
        assertEquals(splash.getString(R.string.privacy_content), content.getText().toString());
    }
}
