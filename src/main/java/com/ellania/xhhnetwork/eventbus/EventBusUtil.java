/*
 * Thin wrappers over the default EventBus: subscribers register and unregister, and sendEvent
 * posts an Event to those whose handlers accept it.
 */
package com.ellania.xhhnetwork.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 工具类
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }
}
