package com.daldania.story;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.daldania.story.activity.SplashActivity;
import com.daldania.story.constants.AppKeeper;

/**
 * Sends a process the system restored straight into an inner screen back through
 * SplashActivity: AppKeeper.isNormalEnter is set only by SplashActivity, so any other activity
 * created while it is false restarts the app from SplashActivity in a cleared task and finishes.
 */
public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private final Application application;

    public ActivityLifecycleHandler(Application application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof SplashActivity || AppKeeper.isNormalEnter) {
            return;
        }
        Intent intent = new Intent(application, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        application.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
