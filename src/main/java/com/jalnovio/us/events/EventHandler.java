package com.jalnovio.us.events;

import com.jalnovio.us.utils.log.Logger;

/**
 * App-level handling of posted events: each one is written to the app log.
 */
public class EventHandler {
    private static final EventHandler instance = new EventHandler();

    public static EventHandler getInstance() {
        return instance;
    }

    public void dispatch(BaseEvent event) {
        Logger.debug("event " + event);
    }
}
