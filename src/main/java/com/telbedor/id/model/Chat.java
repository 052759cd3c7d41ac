package com.telbedor.id.model;

/**
 * One comment: its id, who wrote it, when, and its text.
 */
public class Chat {
    String id;
    String sender;
    String time;
    String chat;

    public Chat(String id, String sender, String time, String chat) {
        this.id = id;
        this.sender = sender;
        this.time = time;
        this.chat = chat;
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
