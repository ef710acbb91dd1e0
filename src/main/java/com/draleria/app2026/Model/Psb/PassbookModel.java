/*
 * Plain data holder for one passbook row: five String fields tr_date, particuler, pre_amount,
 * tr_amount and cur_amount, each with a getter and setter. Nothing is parsed or checked, so
 * amounts and dates stay in whatever text form they arrive.
 */
package com.draleria.app2026.Model.Psb;

public class PassbookModel {
    /**
     * Package-private fields; the no-argument constructor leaves all five null until setters run.
     */
    String tr_date, particuler, pre_amount,tr_amount,cur_amount;

    public PassbookModel() {
    }

    public PassbookModel(String tr_date, String particuler, String pre_amount, String tr_amount, String cur_amount) {
        this.tr_date = tr_date;
        this.particuler = particuler;
        this.pre_amount = pre_amount;
        this.tr_amount = tr_amount;
        this.cur_amount = cur_amount;
    }

    public String getTr_date() {
        return tr_date;
    }

    public void setTr_date(String tr_date) {
        this.tr_date = tr_date;
    }

    public String getParticuler() {
        return particuler;
    }

    public void setParticuler(String particuler) {
        this.particuler = particuler;
    }

    public String getPre_amount() {
        return pre_amount;
    }

    public void setPre_amount(String pre_amount) {
        this.pre_amount = pre_amount;
    }

    public String getTr_amount() {
        return tr_amount;
    }

    public void setTr_amount(String tr_amount) {
        this.tr_amount = tr_amount;
    }

    public String getCur_amount() {
        return cur_amount;
    }

    public void setCur_amount(String cur_amount) {
        this.cur_amount = cur_amount;
    }

}
