package com.jalnovio.us.events;

/**
 * An event for the screens (posted through EventBus).
 */
public class MessageEvent extends BaseEvent {
}
