/*
 * startTest disables the button and runs one download on a new thread. The result or failure text
 * is posted back to the UI thread, which enables the button again, so the button cannot start a
 * second test while one runs.
 */
package com.vr9.cv62.tvl;

import android.os.SystemClock;

import com.vr9.cv62.tvl.util.SpUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Measures the download speed of the network named by the "name" extra: it reads the test URL (the
 * "speed_test_url" setting) on a worker thread for at most 10 s or 10 MB, and shows the speed and
 * the time to the first byte.
 */
public class SpeedTestActivity extends DetailActivity {
    public static final long MAX_MILLIS = 10_000;
    public static final long MAX_BYTES = 10L * 1024 * 1024;

    @Override
    public void initDetail() {
        tv_title.setText(getIntent().getStringExtra("name"));
        showAction(R.string.test_again, v -> startTest());
        startTest();
    }

    public void startTest() {
        btn_action.setEnabled(false);
        tv_content.setText(R.string.speed_testing);
        // A stored "speed_test_url" preference overrides the address from the resources.
        String url = SpUtil.getString("speed_test_url", getString(R.string.speed_test_url));
        new Thread(() -> {
            String text;
            try {
                long start = SystemClock.elapsedRealtime();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                long bytes = 0;
                long latency;
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[16 * 1024];
                    // Latency is taken after the first read returns, so it covers connecting, the
                    // response headers and the first chunk.
                    int read = in.read(buffer);
                    latency = SystemClock.elapsedRealtime() - start;
                    // The limits are checked before each chunk is counted, so the total can pass
                    // MAX_BYTES by up to one 16 KB buffer; a first read of -1 leaves bytes at 0.
                    while (read != -1 && bytes < MAX_BYTES && SystemClock.elapsedRealtime() - start < MAX_MILLIS) {
                        bytes += read;
                        read = in.read(buffer);
                    }
                } finally {
                    connection.disconnect();
                }
                // At least 1 ms, to avoid dividing by zero. The speed is in KB/s: 5 MB in 2000 ms
                // gives 5242880 × 1000 / 1024 / 2000 = 2560.
                long millis = Math.max(1, SystemClock.elapsedRealtime() - start);
                text = getString(R.string.speed_result, bytes * 1000f / 1024f / millis, latency);
            } catch (Exception e) {
                // Any failure, including a bad URL or a 5 s connect or read timeout, gives the
                // failed text.
                text = getString(R.string.speed_failed);
            }
            String result = text;
            runOnUiThread(() -> {
                tv_content.setText(result);
                btn_action.setEnabled(true);
            });
        }).start();
    }
}
