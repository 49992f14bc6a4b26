/*
 * Holds one trip row for the Pishin list as plain strings: trip id, driver name and car text,
 * picture URL, start and end addresses, price, time, date and level. Values are set through the
 * constructor and read back through getters, and the setters allow later changes. No field is
 * parsed or checked, so values such as the price stay in the text form they arrived in.
 */
package com.example.eltaxi;

public class Modelpishin {

    /**
     * Fields are package-private, so classes in this package can read them directly as well as
     * through the getters.
     */
    String idsafar, drivercar, divername, driverpicurl, level;
    String startadres;
    String endadress;
    String pricesafar, timesafar, datesafar;

    /**
     * Parameter order differs from the field declarations: divername comes before drivercar and
     * timesafar before datesafar, so positional callers must follow this list. Pishin passes the
     * same combined date-and-time string for both timesafar and datesafar.
     */
    public Modelpishin(String idsafar, String divername, String drivercar, String driverpicurl, String startadres, String endadress, String pricesafar, String timesafar, String datesafar, String  level) {
        this.idsafar = idsafar;
        this.divername = divername;
        this.drivercar = drivercar;
        this.driverpicurl = driverpicurl;
        this.startadres = startadres;
        this.endadress = endadress;
        this.pricesafar = pricesafar;
        this.datesafar=datesafar;
        this.timesafar = timesafar;
        this.level = level;
    }

    public String getIdsafar() {
        return idsafar;
    }
    public void setIdsafar(String idsafar) {
        this.idsafar = idsafar;
    }

    public String getDivername() {
        return divername;
    }

    public void setDivername(String divername) {
        this.divername = divername;
    }

    public String getDrivercar() {
        return drivercar;
    }

    public void setDrivercar(String drivercar) {
        this.drivercar = drivercar;
    }

    public String getDriverpicurl() {
        return driverpicurl;
    }

    public void setDriverpicurl(String driverpicurl) {
        this.driverpicurl = driverpicurl;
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

    public String getPricesafar() {
        return pricesafar;
    }

    public void setPricesafar(String pricesafar) {
        this.pricesafar = pricesafar;
    }

    public String getTimesafar() {
        return timesafar;
    }
    public void setTimesafar(String timesafar) {
        this.timesafar = timesafar;
    }
    /**
     * level is kept as text and is the last constructor argument.
     */
    public String getLevel() {
        return level;
    }
    public void setLevel(String level) {
        this.level = level;
    }
    public String getDatesafar() {
        return datesafar;
    }
    public void setDatesafar(String datesafar) {
        this.datesafar = datesafar;
    }


}
