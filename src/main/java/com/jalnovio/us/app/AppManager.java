/*
 * Keeps one shared Stack of activities for the whole process, which callers push onto and remove
 * from as screens open and close. exitApp asks every tracked activity to finish and then forgets
 * them all.
 */
package com.jalnovio.us.app;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities; exitApp finishes them all.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activities = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.push(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes only the first equal entry, so an activity pushed twice stays tracked once.
        activities.remove(activity);
    }

    public void exitApp() {
        // finish() only requests closing and destruction happens later, so the stack is cleared at
        // once instead of waiting for removeActivity calls.
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
