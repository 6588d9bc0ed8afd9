/*
 * Application class that, in onCreate, stores itself in the static instance and then initialises
 * crash reporting, the BFY config, analytics pre-init and ads, after MultiDex is installed in
 * attachBaseContext.
 */
package com.vr9.cv62.tvl.application;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.vr9.cv62.tvl.R;

import f.c.a.a.d_2;
import lib.app.main.core.util.AppInfoUtil;

import org.litepal.LitePalApplication;

public class App extends LitePalApplication {

    public static App instance;

    public static synchronized App getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned right after super.onCreate, so getInstance returns null before this point; the
        // BFY and ad calls below read it.
        instance = this;

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        BFYConfig.init(instance.getResources().getString(R.string.app_name),
                instance.getPackageName(), "YOUR_BFY_APP_ID",
                "YOUR_BFY_APP_SECRET", AppInfoUtil.getVersionName(instance), AppInfoUtil.getVersionCode(instance) + "", "huawei", instance);

        // Only pre-initialises analytics here; SplashActivity calls UMConfigure.init later, once
        // the phone-state checks pass.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "huawei");
        // The value from d_2.a() gets an "_android" suffix here; SplashActivity calls initAd again
        // later with other arguments.
        BFYAdMethod.initAd(instance, d_2.a() + "_android", true,AppInfoUtil.getAdConfig(),true);
    }
}
