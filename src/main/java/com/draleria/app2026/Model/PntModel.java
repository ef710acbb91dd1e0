/*
 * Holds three strings, pm_id, ap and wp, with plain getters and setters. The empty constructor
 * leaves them null, and the three-argument constructor takes them in that order.
 */
package com.draleria.app2026.Model;

public class PntModel {
    String pm_id;
    String ap;
    String wp;
    public PntModel(){
    }

    public PntModel(String pm_id, String ap, String wp) {
        this.pm_id = pm_id;
        this.ap = ap;
        this.wp = wp;
    }

    public String getPm_id() {
        return pm_id;
    }

    public void setPm_id(String pm_id) {
        this.pm_id = pm_id;
    }

    public String getAp() {
        return ap;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public String getWp() {
        return wp;
    }

    public void setWp(String wp) {
        this.wp = wp;
    }
}
