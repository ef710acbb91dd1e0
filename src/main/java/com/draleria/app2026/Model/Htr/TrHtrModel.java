/*
 * Holds one fund request row, with a getter and setter per field and no checks, so each field
 * stays null until set.
 */
package com.draleria.app2026.Model.Htr;

/**
 * One fund request row. pnt is the amount as text; status is "pending", "rejected" or other.
 */
public class TrHtrModel {
    String fnd_id;
    String dt_tm;
    /**
     * Amount as text, so summing or comparing amounts means parsing it first, for example "500" to
     * 500.
     */
    String pnt;
    String particuler;
    /**
     * Plain text with no set of allowed values enforced here, so any other word passes through
     * unchanged.
     */
    String status;

    public TrHtrModel() {
    }

    public String getFnd_id() {
        return fnd_id;
    }

    public void setFnd_id(String fnd_id) {
        this.fnd_id = fnd_id;
    }

    public String getDt_tm() {
        return dt_tm;
    }

    public void setDt_tm(String dt_tm) {
        this.dt_tm = dt_tm;
    }

    public String getPnt() {
        return pnt;
    }

    public void setPnt(String pnt) {
        this.pnt = pnt;
    }

    public String getParticuler() {
        return particuler;
    }

    public void setParticuler(String particuler) {
        this.particuler = particuler;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
