package com.example.administrator.zgscsc;

import android.app.Application;
import android.content.Context;

/**
 * The manifest's application; hands its context to the Volley queues made outside an activity.
 */
public class AppApplication extends Application {
    private static AppApplication sApp;

    /**
     * getApp() returns null until this has run; MapNaviUtils.isInstalled reads the package manager
     * through it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The context is the application's, so holding it statically does not keep any activity
        // alive.
        sApp = this;
    }

    public static Context getApp() {
        return sApp;
    }
}
