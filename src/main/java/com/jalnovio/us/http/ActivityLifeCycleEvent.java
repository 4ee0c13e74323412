package com.jalnovio.us.http;

/**
 * Lifecycle moments a presenter publishes; requests end when the awaited one arrives.
 */
public enum ActivityLifeCycleEvent {
    CREATE,
    DESTROY
}
