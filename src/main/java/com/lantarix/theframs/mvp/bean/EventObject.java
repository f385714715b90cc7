/*
 * Pairs an event type from Constant.EventType with an arbitrary payload object, both held in
 * public, mutable fields.
 */
package com.lantarix.theframs.mvp.bean;

import com.lantarix.theframs.util.Constant;

public class EventObject {

    public Constant.EventType eventType;

    public Object obj;

    public EventObject() {
    }

    public EventObject(Constant.EventType eventType, Object obj) {
        this.eventType = eventType;
        this.obj = obj;
    }
}
