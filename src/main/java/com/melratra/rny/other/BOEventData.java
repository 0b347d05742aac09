/*
 * Carries one message on the EventBus: an integer code saying what happened, a numeric id, and up
 * to two untyped payloads. Senders and receivers agree on the codes themselves; for example, 18
 * means a row in the owner's list was tapped and 6 means a rental was saved. Payloads default to
 * null, so receivers must cast them and check them.
 */
package com.melratra.rny.other;

/**
 * One event on the EventBus: a code saying what happened, an id, and optional payloads.
 */
public class BOEventData {
    /**
     * Public and mutable, and read directly by receivers such as HomeSellerActivity.
     */
    public int eventType;
    private long id;
    /**
     * For code 18 this holds the property id as a String.
     */
    private Object data;
    private Object object;

    public BOEventData(int eventType, long id) {
        this(eventType, id, null, null);
    }

    public BOEventData(int eventType, long id, Object data) {
        this(eventType, id, data, null);
    }

    public BOEventData(int eventType, long id, Object data, Object object) {
        this.eventType = eventType;
        this.id = id;
        this.data = data;
        this.object = object;
    }

    public long getId() {
        return id;
    }

    public Object getData() {
        return data;
    }

    public Object getObject() {
        return object;
    }
}
