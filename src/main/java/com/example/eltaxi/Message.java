/*
 * Holds one chat message, identified by its own id and by a ticketId, along with its content,
 * sender and date. The setters and the no-argument constructor let it be filled field by field.
 * senderType decides whether the message counts as the admin's or the user's.
 */
package com.example.eltaxi;

public class Message {
    private int id;
    private int ticketId;
    private String content;
    private String senderName;
    private String senderType;
    private String date;

    /**
     * Leaves the ints at 0 and the strings null until the setters fill them.
     */
    public Message() {}

    public Message(int id, int ticketId, String content, String senderName, String senderType, String date) {
        this.id = id;
        this.ticketId = ticketId;
        this.content = content;
        this.senderName = senderName;
        this.senderType = senderType;
        this.date = date;
    }

    // Getter methods
    public int getId() { return id; }
    public int getTicketId() { return ticketId; }
    public String getContent() { return content; }
    public String getSenderName() { return senderName; }
    public String getSenderType() { return senderType; }
    public String getDate() { return date; }

    // Setter methods
    public void setId(int id) { this.id = id; }
    public void setTicketId(int ticketId) { this.ticketId = ticketId; }
    public void setContent(String content) { this.content = content; }
    public void setSenderName(String senderName) { this.senderName = senderName; }
    public void setSenderType(String senderType) { this.senderType = senderType; }
    public void setDate(String date) { this.date = date; }

    // Utility methods
    public boolean isAdmin() {
        // Calling equals on the literal makes this null-safe; the match is exact and
        // case-sensitive, so "Admin" or null gives false.
        return "admin".equals(senderType);
    }

    public boolean isUser() {
        // isAdmin and isUser are both false for any other senderType, such as null.
        return "user".equals(senderType);
    }

    @Override
    public String toString() {
        // Text fields are quoted, and a null field prints as 'null'.
        return "Message{" +
                "id=" + id +
                ", ticketId=" + ticketId +
                ", content='" + content + '\'' +
                ", senderName='" + senderName + '\'' +
                ", senderType='" + senderType + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
