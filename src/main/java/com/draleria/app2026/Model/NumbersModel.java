/*
 * Holds three strings, spn_id, num and mx, through plain getters and setters; the empty
 * constructor leaves all three null.
 */
package com.draleria.app2026.Model;

public class NumbersModel {
    String spn_id;
    String num;
    String mx;

    public NumbersModel(){

    }

    /**
     * Parameters follow field order: spn_id, num, then mx.
     */
    public NumbersModel(String spn_id, String num, String mx) {
        this.spn_id = spn_id;
        this.num = num;
        this.mx = mx;
    }

    public String getSpn_id() {
        return spn_id;
    }

    public void setSpn_id(String spn_id) {
        this.spn_id = spn_id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getMx() {
        return mx;
    }

    public void setMx(String mx) {
        this.mx = mx;
    }
}
