/*
 * Filled by Entezar from one offers element in the constructor's order: duration, distance,
 * carname, price, melicod. With no setters, a changed offer needs a new instance.
 */
package com.example.eltaxi;

/**
 * One driver's offer for a trip request, every field kept as text.
 */
public class Modeldriver {

    String duration, distance, carname, price, melicod;

    public Modeldriver(String duration, String distance, String carname, String price, String melicod) {
        this.duration = duration;
        this.distance = distance;
        this.carname = carname;
        this.price = price;
        this.melicod = melicod;
    }
    public String getDuration() {
        return duration;
    }
    public String getDistance() {
        return distance;
    }
    public String getCarname() {
        return carname;
    }
    public String getPrice() {
        return price;
    }
    public String getMelicod() {
        return melicod;
    }
}
