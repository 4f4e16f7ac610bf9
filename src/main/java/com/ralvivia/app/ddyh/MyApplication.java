package com.ralvivia.app.ddyh;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.lorreren.octopus.aspirit.main.OctopusManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {

    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "zsrp", UMConfigure.DEVICE_TYPE_PHONE,"");
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        OctopusManager.getInstance().init(this, "YOUR_PARTNER_CODE", "YOUR_PARTNER_KEY");
    }

    public static Context getContext() {
        return mContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
