/*
 * Logs only the creation and destruction of each activity, by its simple class name; the other
 * five callbacks exist only because the interface requires them and do nothing. The callbacks take
 * effect only once this object is registered with the Application.
 */
package com.jalnovio.us.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jalnovio.us.utils.log.Logger;

/**
 * Writes each activity's creation and destruction to the app log.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // getSimpleName drops the package, so two activities with the same class name in different
        // packages log identically.
        Logger.debug("created " + activity.getClass().getSimpleName());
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
        Logger.debug("destroyed " + activity.getClass().getSimpleName());
    }
}
