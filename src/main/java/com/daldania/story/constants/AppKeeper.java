package com.daldania.story.constants;

import android.app.Application;

import com.daldania.story.entity.AppUpdateInfo;

/**
 * App-wide state: the Application and a few values shared between screens for this run.
 */
public class AppKeeper {
    private static Application app;

    /**
     * Set by SplashActivity once the app was entered through the splash screen.
     */
    public static boolean isNormalEnter;

    /**
     * The update info last fetched for the share row; null until then.
     */
    public static AppUpdateInfo shareUpdateInfo;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
