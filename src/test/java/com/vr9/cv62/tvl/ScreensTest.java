/*
 * Robolectric tests for the screens that the home fragment opens: speed test, safety check and
 * network detail, plus the in-app web page. Each test starts home through home(), taps a row,
 * takes the intent MainActivity started and builds that activity itself with open(), because
 * Robolectric only records started intents. The speed test runs against a JDK HttpServer on a free
 * localhost port, and waitForResult polls until the result text leaves its pending string.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.DhcpInfo;
import android.os.Looper;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.sun.net.httpserver.HttpServer;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.InetSocketAddress;

public class ScreensTest extends AppTestBase {

    /**
     * Grants location and puts networks in range before starting MainActivity, so the fragment has
     * a connected network; the tests below expect it to be named Home.
     */
    HomeFragment home() {
        allowLocation();
        HomeListTest.networksInRange();
        return startHome().homeFragment;
    }

    /**
     * setup() runs create, start and resume with the given intent, so extras such as name and url
     * reach the activity.
     */
    static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Polls at most 200 times at 50 ms (about 10 s), letting the main looper run each time so
     * results posted from a worker thread are applied; if the text never changes, the pending
     * string is returned.
     */
    static String waitForResult(DetailActivity activity, String pending) throws InterruptedException {
        for (int i = 0; i < 200 && activity.tv_content.getText().toString().equals(pending); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity.tv_content.getText().toString();
    }

    @Test
    public void speedTestMeasuresLocalServerAndReportsFailure() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress; only
        // /file has a context, so /missing gets the server's 404.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/file", exchange -> {
            // The response declares its length and sends exactly 256 KiB of zeros, so the client
            // reads a complete body of known size.
            exchange.sendResponseHeaders(200, 256 * 1024);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[256 * 1024]);
            }
        });
        server.start();
        try {
            HomeFragment home = home();
            click(home.requireActivity(), R.id.tv_speed_test);
            Intent intent = shadowOf(home.requireActivity()).getNextStartedActivity();
            assertEquals("Home", intent.getStringExtra("name"));

            // The download URL is read from SpUtil under speed_test_url, so it is stored before
            // the activity is opened, because the measurement begins as soon as the activity
            // exists.
            SpUtil.putString("speed_test_url", "http://localhost:" + server.getAddress().getPort() + "/file");
            SpeedTestActivity test = open(SpeedTestActivity.class, intent);
            assertEquals("Home", test.tv_title.getText().toString());
            String result = waitForResult(test, test.getString(R.string.speed_testing));
            // Expects the rate in KB/s and the latency in ms on two lines; the text is passed as
            // the assertion message so a mismatch shows what was produced.
            assertTrue(result, result.matches("(?s)Download: [0-9.]+ KB/s\nLatency: \\d+ ms"));

            SpUtil.putString("speed_test_url", "http://localhost:" + server.getAddress().getPort() + "/missing");
            // btn_action reruns the measurement, now against a path with no context, and the run
            // must end in the speed_failed string.
            test.btn_action.performClick();
            assertEquals(test.getString(R.string.speed_failed), waitForResult(test, test.getString(R.string.speed_testing)));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void safetyCheckRatesOpenRiskyAndWpaSafe() {
        HomeFragment home = home();
        click(home.requireActivity(), R.id.tv_check_safe);
        Intent intent = shadowOf(home.requireActivity()).getNextStartedActivity();
        SafetyCheckActivity check = open(SafetyCheckActivity.class, intent);
        // The default connection from home() is rated WPA and safe, and the verdict forms the end
        // of the text.
        assertTrue(check.tv_content.getText().toString().contains("Encryption: WPA (safe)"));
        assertTrue(check.tv_content.getText().toString().endsWith(check.getString(R.string.safety_verdict_safe)));

        // connectedTo switches the connection to Cafe; after btn_action reruns the check it must
        // be reported with no encryption and a risky verdict.
        connectedTo("Cafe", "00:00:00:00:00:03", -80);
        check.btn_action.performClick();
        assertTrue(check.tv_content.getText().toString().contains("Encryption: None (risky)"));
        assertTrue(check.tv_content.getText().toString().endsWith(check.getString(R.string.safety_verdict_risky)));
    }

    @Test
    public void networkDetailShowsConnectionAndDisconnectReturns101() {
        HomeFragment home = home();
        MainActivity main = (MainActivity) home.requireActivity();
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0101A8C0;
        dhcp.dns1 = 0x0808A8C0;
        shadowOf(wifi()).setDhcpInfo(dhcp);
        click(main, R.id.tv_network_detail);
        Intent intent = shadowOf(main).getNextStartedActivity();
        NetworkDetailActivity detail = open(NetworkDetailActivity.class, intent);
        String text = detail.tv_content.getText().toString();
        assertTrue(text, text.startsWith("Name: Home\nBSSID: 00:00:00:00:00:01\n"));
        assertTrue(text, text.contains("Gateway: 192.168.1.1\nDNS: 192.168.8.8\n"));
        assertTrue(text, text.contains("Signal: -65 dBm") && text.endsWith("Encryption: WPA"));

        // Disconnect finishes the detail screen with result code 101.
        detail.btn_action.performClick();
        assertEquals(101, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
        // Robolectric does not deliver the result by itself, so receiveResult hands it to
        // MainActivity with the intent that started the detail screen; only then does the home
        // state read disconnected.
        shadowOf(main).receiveResult(intent, 101, null);
        assertEquals(main.getString(R.string.disconnected), home.tv_state_wifi.getText().toString());
    }

    @Test
    public void adGateRunsRewardSequenceBeforeOpeningTheScreen() {
        // With ads on, a gated row first shows the ad offer, and the safety check starts only
        // after the reward sequence has run for about 3400 ms.
        BFYMethod.showAdState = true;
        HomeFragment home = home();
        click(home.requireActivity(), R.id.tv_cancle); // the start-up ad offer
        click(home.requireActivity(), R.id.tv_check_safe);
        assertEquals(home.getString(R.string.ad_content), text(home.requireActivity(), R.id.tv_content));
        click(home.requireActivity(), R.id.tv_sure);
        idle(200);
        // At 200 ms nothing has started yet and the cl_show_ad_over_tips view is showing.
        assertEquals(null, shadowOf(home.requireActivity()).getNextStartedActivity());
        assertEquals(android.view.View.VISIBLE, ((MainActivity) home.requireActivity()).cl_show_ad_over_tips.getVisibility());
        idle(3200);
        assertEquals(SafetyCheckActivity.class.getName(), shadowOf(home.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webPageLoadsTheUrl() {
        // The url extra is what the web view loads; the shadow WebView only records the URL and
        // fetches nothing.
        MyWebViewActivity web = open(MyWebViewActivity.class, new Intent().putExtra("url", "https://example.org/a"));
        assertEquals("https://example.org/a", shadowOf(web.web_view).getLastLoadedUrl());
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
    }
}
