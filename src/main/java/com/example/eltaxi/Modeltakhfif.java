package com.example.eltaxi;

/**
 * One discount code of the user, every field kept as text.
 */
public class Modeltakhfif {

    String code, selfcunt, pm, time;

    /**
     * The arguments follow the keys Takhfif reads: code, selfcunt, pm, time.
     */
    public Modeltakhfif(String code, String selfcunt, String pm, String time) {
        this.code = code;
        this.selfcunt = selfcunt;
        this.pm = pm;
        this.time = time;
    }
    public String getCode() {
        return code;
    }
    public String getSelfcunt() {
        return selfcunt;
    }
    public String getPm() {
        return pm;
    }
    public String getTime() {
        return time;
    }
}
