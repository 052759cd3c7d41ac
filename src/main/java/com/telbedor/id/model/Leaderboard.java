/*
 * Set once from the "event" and "url" keys of a get_leaderboard row; nothing here changes it
 * afterwards.
 */
package com.telbedor.id.model;

/**
 * One event of the leaderboard; url answers its list of Juara.
 */
public class Leaderboard {
    String event;
    String url;

    public Leaderboard(String event, String url) {
        this.event = event;
        this.url = url;
    }

    public String getEvent() {
        return event;
    }

    public String getUrl() {
        return url;
    }
}
