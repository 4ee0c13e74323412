package com.jalnovio.us.events;

import android.content.Context;

/**
 * Root of the app's events; App sets the context before handing each to EventHandler.
 */
public class BaseEvent {
    protected Context context;

    public void setContext(Context context) {
        this.context = context;
    }
}
