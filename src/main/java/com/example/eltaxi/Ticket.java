/*
 * A plain holder for one support ticket. Fields stay at 0 or null until their setter is called.
 * userid and dateedit can be set but have no getter in this class.
 */
package com.example.eltaxi;

/**
 * A support ticket; the empty constructor and setters let the fields be filled one at a time.
 */
public class Ticket {
    private int id;
    private String title;
    private String model;
    private int userid;
    private String matn;
    private String date;
    private String dateedit;
    private String bakhsh;
    private String status;

    /**
     * No arguments, so a caller creates the ticket first and fills each field afterwards.
     */
    public Ticket() {}

    // Getter methods
    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getModel() { return model; }
    public String getMatn() { return matn; }
    public String getDate() { return date; }
    public String getBakhsh() { return bakhsh; }
    public String getStatus() { return status; }

    // Setter methods
    public void setId(int id) { this.id = id; }
    public void setTitle(String title) { this.title = title; }
    public void setModel(String model) { this.model = model; }
    public void setUserid(int userid) { this.userid = userid; }
    public void setMatn(String matn) { this.matn = matn; }
    public void setDate(String date) { this.date = date; }
    public void setDateedit(String dateedit) { this.dateedit = dateedit; }
    public void setBakhsh(String bakhsh) { this.bakhsh = bakhsh; }
    public void setStatus(String status) { this.status = status; }
}
