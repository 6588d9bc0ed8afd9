// Stand-in for the Umeng analytics SDK. The served com.umeng.umsdk:common 9.5.2 cannot load
// under Robolectric (its classes fail the JVM's bytecode verification); here the settings are kept.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static String appKey;
    public static boolean initialized;
    public static boolean processEvent;

    public static void preInit(Context context, String key, String channel) {
        appKey = key;
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static void setProcessEvent(boolean enable) {
        processEvent = enable;
    }
}
