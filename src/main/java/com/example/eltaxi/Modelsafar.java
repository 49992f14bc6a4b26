/*
 * Holds one trip as strings: its id, two price values named price and eltaxiprice, start and end
 * addresses, and a level. The constructor sets every field, and the getters and setters read and
 * replace them one by one with no parsing or checks.
 */
package com.example.eltaxi;

public class Modelsafar {

    String idsafar;
    String price;
    String eltaxiprice;
    String startadres, endadress, level;

    /**
     * Arguments are positional and all strings, so swapping price and eltaxiprice at a call site
     * compiles but stores each in the other's field.
     */
    public Modelsafar(String idsafar, String price, String eltaxiprice, String startadres, String endadress, String level) {
        this.price = price;
        this.idsafar = idsafar;
        this.eltaxiprice = eltaxiprice;
        this.startadres = startadres;
        this.endadress = endadress;
        this.level =level;

    }
    public String getLevel() {
        return level;
    }
    public void setLevel(String level) {
        this. level =  level;
    }

    public String getStartadres() {
        return startadres;
    }
    public void setStartadres(String startadres) {
        this.startadres = startadres;
    }
    public String getEndadress() {
        return endadress;
    }
    public void setEndadress(String endadress) {
        this.endadress = endadress;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getEltaxiprice() {
        return eltaxiprice;
    }
    public void setEltaxiprice(String eltaxiprice) {
        this.eltaxiprice = eltaxiprice;
    }
    public String getIdsafar() {
        return idsafar;
    }
    public void setIdsafar(String idsafar) {
        this.idsafar = idsafar;
    }



}
