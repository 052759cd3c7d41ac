/*
 * One event row from get_event. MainActivity passes event_id, event_name, event_date and event_url
 * in the order the constructor takes them, and since all four are Strings, swapped arguments would
 * compile but mix up the fields.
 */
package com.telbedor.id.model;

/**
 * One contest event; event_url answers its classes.
 */
public class Event {
    String event_id;
    String event_name;
    String event_date;
    String event_url;

    public Event(String event_id, String event_name, String event_date, String event_url) {
        this.event_id = event_id;
        this.event_name = event_name;
        this.event_date = event_date;
        this.event_url = event_url;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public String getEvent_date() {
        return event_date;
    }

    public String getEvent_url() {
        return event_url;
    }
}
