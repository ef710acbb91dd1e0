/*
 * Mutable bean of five strings, ap_id, app_name, package_name, admin_charge and isHide, each with
 * a plain getter and setter; the empty constructor leaves them all null.
 */
package com.draleria.app2026.Model;

public class AppInfoModel {

    String ap_id;
    String app_name;
    String package_name;
    String admin_charge;

    public AppInfoModel(){

    }

    /**
     * isHide comes last here, matching where its field is declared at the bottom of the class.
     */
    public AppInfoModel(String ap_id, String app_name, String package_name, String admin_charge, String isHide) {
        this.ap_id = ap_id;
        this.app_name = app_name;
        this.package_name = package_name;
        this.admin_charge = admin_charge;
        this.isHide = isHide;
    }

    public String getAp_id() {
        return ap_id;
    }

    public void setAp_id(String ap_id) {
        this.ap_id = ap_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    /**
     * Returned as text, so any caller treating it as a number must parse it and handle null or
     * non-numeric values itself.
     */
    public String getAdmin_charge() {
        return admin_charge;
    }

    public void setAdmin_charge(String admin_charge) {
        this.admin_charge = admin_charge;
    }

    public String getIsHide() {
        return isHide;
    }

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }

    String isHide;
}
