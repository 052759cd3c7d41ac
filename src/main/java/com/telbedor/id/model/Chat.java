/*
 * Holds one comment as read from the server. The fields are fixed at construction, and only
 * member_id, sender, time and chat have getters, so id is kept but not exposed.
 */
package com.telbedor.id.model;

/**
 * One comment: its id, who wrote it (name and member id), when, and its text.
 */
public class Chat {
    String id;
    String sender;
    String time;
    String chat;
    int member_id;

    public Chat(String id, String sender, String time, String chat, int member_id) {
        this.id = id;
        this.sender = sender;
        this.time = time;
        this.chat = chat;
        this.member_id = member_id;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getSender() {
        return sender;
    }

    public String getTime() {
        return time;
    }

    public String getChat() {
        return chat;
    }
}
