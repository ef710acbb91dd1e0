/*
 * Plain data holder for one statement entry with five String fields ref_id, tr_amt, des, status
 * and tran_dt, each with a getter and setter; no value is parsed or validated.
 */
package com.draleria.app2026.Model.Stmt;

public class StmtList {
    String ref_id, tr_amt, des,status,tran_dt;

    public StmtList() {
    }

    /**
     * Argument order must match ref_id, tr_amt, des, status, tran_dt, since all five are Strings
     * and a swap still compiles.
     */
    public StmtList(String ref_id, String tr_amt, String des, String status, String tran_dt) {
        this.ref_id = ref_id;
        this.tr_amt = tr_amt;
        this.des = des;
        this.status = status;
        this.tran_dt = tran_dt;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public String getTr_amt() {
        return tr_amt;
    }

    public void setTr_amt(String tr_amt) {
        this.tr_amt = tr_amt;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTran_dt() {
        return tran_dt;
    }

    public void setTran_dt(String tran_dt) {
        this.tran_dt = tran_dt;
    }
}
