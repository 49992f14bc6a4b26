package com.example.eltaxi;

/**
 * A place from the address search or the saved places, coordinates kept as text.
 */
public class Modelsearch {

    /**
     * "lang" holds the longitude. Selectedlocations sends it under the same key.
     */
    String title, address, lat, lang;

    public Modelsearch(String title, String address, String lat, String lang) {
        this.title = title;
        this.address = address;
        this.lat = lat;
        this.lang = lang;
    }
    public String getTitle() {
        return title;
    }
    public String getAddress() {
        return address;
    }
    public String getLat() {
        return lat;
    }
    public String getLang() {
        return lang;
    }
}
