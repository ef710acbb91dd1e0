/*
 * Mutable bean of 21 strings for one user record, running from ur_id and the referral fields
 * through contact details, password and mpin to app_id, with a plain getter and setter for each.
 * Nothing is parsed or validated: values a caller may treat as numbers or flags are kept as text,
 * and null is stored as given. The empty constructor leaves every field null for setters or
 * reflection to fill, while the 21-argument constructor sets them all in declaration order.
 */
package com.draleria.app2026.Model;

public class User {

    /**
     * ur_id and userid are separate fields with separate accessors; setting one never updates the
     * other.
     */
    String ur_id ;
    /**
     * refer_id and refer_by are likewise independent; nothing here links one user's refer_by to
     * another user's refer_id.
     */
    String refer_id ;
    String refer_by;
    String userid ;
    String password ;
    String mobile ;
    String email ;
    String name ;
    String pnt ;
    String ba ;
    String ic ;
    String bn ;
    String hn ;
    String upi ;
    String doh ;
    String di ;
    String dm ;
    String mpin ;
    String is_b ;
    String is_d ;
    String app_id ;

    /**
     * Leaves all 21 fields null until setters or reflection fill them.
     */
    public User(){

    }

    /**
     * Twenty-one String parameters in field order. Because every type is the same, swapping
     * neighbours such as password and mobile compiles silently, so each argument must match its
     * declared position.
     */
    public User(String ur_id, String refer_id, String refer_by, String userid, String password, String mobile, String email, String name, String pnt, String ba, String ic, String bn, String hn, String upi, String doh, String di, String dm, String mpin, String is_b, String is_d, String app_id) {
        this.ur_id = ur_id;
        this.refer_id = refer_id;
        this.refer_by = refer_by;
        this.userid = userid;
        this.password = password;
        this.mobile = mobile;
        this.email = email;
        this.name = name;
        this.pnt = pnt;
        this.ba = ba;
        this.ic = ic;
        this.bn = bn;
        this.hn = hn;
        this.upi = upi;
        this.doh = doh;
        this.di = di;
        this.dm = dm;
        this.mpin = mpin;
        this.is_b = is_b;
        this.is_d = is_d;
        this.app_id = app_id;
    }

    /**
     * Returns the stored reference, or null if neither the constructor nor a setter supplied one.
     */
    public String getUr_id() {
        return ur_id;
    }

    public void setUr_id(String ur_id) {
        this.ur_id = ur_id;
    }

    public String getRefer_id() {
        return refer_id;
    }

    public void setRefer_id(String refer_id) {
        this.refer_id = refer_id;
    }

    public String getRefer_by() {
        return refer_by;
    }

    public void setRefer_by(String refer_by) {
        this.refer_by = refer_by;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPnt() {
        return pnt;
    }

    public void setPnt(String pnt) {
        this.pnt = pnt;
    }

    public String getBa() {
        return ba;
    }

    public void setBa(String ba) {
        this.ba = ba;
    }

    public String getIc() {
        return ic;
    }

    public void setIc(String ic) {
        this.ic = ic;
    }

    public String getBn() {
        return bn;
    }

    public void setBn(String bn) {
        this.bn = bn;
    }

    public String getHn() {
        return hn;
    }

    public void setHn(String hn) {
        this.hn = hn;
    }

    public String getUpi() {
        return upi;
    }

    public void setUpi(String upi) {
        this.upi = upi;
    }

    public String getDoh() {
        return doh;
    }

    public void setDoh(String doh) {
        this.doh = doh;
    }

    public String getDi() {
        return di;
    }

    public void setDi(String di) {
        this.di = di;
    }

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public String getMpin() {
        return mpin;
    }

    public void setMpin(String mpin) {
        this.mpin = mpin;
    }

    public String getIs_b() {
        return is_b;
    }

    public void setIs_b(String is_b) {
        this.is_b = is_b;
    }

    public String getIs_d() {
        return is_d;
    }

    public void setIs_d(String is_d) {
        this.is_d = is_d;
    }

    public String getApp_id() {
        return app_id;
    }

    /**
     * Last of the setters. Like the rest, it overwrites without checks, so passing null clears the
     * value.
     */
    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
}
