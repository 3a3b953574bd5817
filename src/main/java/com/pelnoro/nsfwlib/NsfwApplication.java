/*
 * Publishes the application as a static singleton holding the shared preferences, the first-launch
 * flag and the database manager that other classes reach through instance. onCreate must run
 * before ApiClient or any code touching instance, prefs or appManager. Subclasses supply base URL,
 * area code and debug mode.
 */
package com.pelnoro.nsfwlib;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.mapapi.SDKInitializer;
import com.pelnoro.database.AppManager;
import com.pelnoro.nsfwlib.mock.MockableRequest;

import wyp.library.util.Logger;

public abstract class NsfwApplication extends Application {

    /**
     * Set in onCreate; null until then.
     */
    public static NsfwApplication instance = null;

    public SharedPreferences prefs;

    public boolean isFirstLaunch = false;

    public static final String TAG = NsfwApplication.class.getSimpleName();

    public abstract boolean isDebugMode();

    /** 不带appContext.网络请求的根地址 **/
    public abstract String getBaseUrl();

    public abstract String getAreaCode();

    public AppManager appManager;

    public final String getNsfwPhoneUrl() {
        return this.getBaseUrl() + "nsfwPhone/";
    }

    /** 这些地址 不带 appContext **/
    /** 所有网络请求的同意地址 **/
    public final String getRootUrl() {
        return getBaseUrl();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.instance = this;
        // The preferences file is named after the concrete subclass's class name, so each app
        // subclass gets its own file.
        this.prefs = super.getSharedPreferences(this.getClass().getName(), Context.MODE_PRIVATE);
        this.isFirstLaunch = this.prefs.getBoolean("isFirstLaunch", true);
        // 初始化地图SDK
        SDKInitializer.initialize(this);

        // Turns off ApiClient's request logging and local mock data on every start.
        Logger.debugEnabled = false;
        MockableRequest.useLocalData = false;
        appManager = AppManager.getInstance();

    }

}
