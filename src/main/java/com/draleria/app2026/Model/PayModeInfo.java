/*
 * Mutable bean of five strings, pmi_id, google_pay, phone_p, paytm and app_id, each stored and
 * returned unchanged by its getter and setter.
 */
package com.draleria.app2026.Model;

public class PayModeInfo {

    String pmi_id ;
    String google_pay ;
    String phone_p ;
    String paytm ;
    String app_id ;

    /**
     * Leaves all five fields null until setters or reflection fill them.
     */
    public PayModeInfo(){

    }

    /**
     * Five String parameters in field order. The three middle values share a type, so a misordered
     * call compiles and stores values under the wrong fields.
     */
    public PayModeInfo(String pmi_id, String google_pay, String phone_p, String paytm, String app_id) {
        this.pmi_id = pmi_id;
        this.google_pay = google_pay;
        this.phone_p = phone_p;
        this.paytm = paytm;
        this.app_id = app_id;
    }

    public String getPmi_id() {
        return pmi_id;
    }

    public void setPmi_id(String pmi_id) {
        this.pmi_id = pmi_id;
    }

    public String getGoogle_pay() {
        return google_pay;
    }

    public void setGoogle_pay(String google_pay) {
        this.google_pay = google_pay;
    }

    public String getPhone_p() {
        return phone_p;
    }

    public void setPhone_p(String phone_p) {
        this.phone_p = phone_p;
    }

    public String getPaytm() {
        return paytm;
    }

    public void setPaytm(String paytm) {
        this.paytm = paytm;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
}
