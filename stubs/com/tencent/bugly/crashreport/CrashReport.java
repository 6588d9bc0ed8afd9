// Stand-in for the Bugly crash report service. The served com.tencent.bugly:crashreport 4.1.9.3
// loads under Robolectric but prints errors at start (it reads /proc/<pid>/cmdline) and reports
// to its servers, which this machine cannot reach; here a crash is only logged.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    public static String appId;

    public static void initCrashReport(Context context, String id, boolean debug) {
        appId = id;
        Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Log.e("CrashReport", "crash in " + thread.getName(), error);
            if (next != null) {
                next.uncaughtException(thread, error);
            }
        });
    }
}
