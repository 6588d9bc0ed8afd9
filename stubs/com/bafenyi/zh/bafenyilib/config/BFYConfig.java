// Stand-in for the maker's backend library (not served). The remote parameters are a plain map
// that starts empty; only a test or a run fills it.
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class BFYConfig {
    public static final Map<String, String> otherParams = new HashMap<>();
    public static String adServer = "";
    public static String appName;
    public static String packageName;
    public static Application application;

    public static void init(String name, String pkg, String appId, String appSecret, String versionName,
                            String versionCode, String channel, Application app) {
        appName = name;
        packageName = pkg;
        application = app;
    }

    public static String getOtherParamsForKey(String key, String defaultValue) {
        String value = otherParams.get(key);
        return value == null ? defaultValue : value;
    }

    public static String getAdServer() {
        return adServer;
    }
}
