/*
 * Mutable bean of six strings: nbr_id, wi_info, notice, starline_term_condition,
 * jackpot_term_condition and app_id. Each has a plain getter and setter with no checks, so null or
 * empty text is stored as given.
 */
package com.draleria.app2026.Model;

public class NoticeboardRules {
   /**
    * These fields are package-private, so code in the same package can read and assign them
    * directly, bypassing the setters.
    */
   String nbr_id ;
   String wi_info ;
   String notice ;
   String starline_term_condition ;
   String jackpot_term_condition ;
   String app_id ;

    /**
     * Leaves every field null until setters or reflection populate it.
     */
    public NoticeboardRules(){

    }

    /**
     * Six String parameters in field order. The two term-condition strings sit side by side and
     * can be swapped without a compile error.
     */
    public NoticeboardRules(String nbr_id, String wi_info, String notice, String starline_term_condition, String jackpot_term_condition, String app_id) {
        this.nbr_id = nbr_id;
        this.wi_info = wi_info;
        this.notice = notice;
        this.starline_term_condition = starline_term_condition;
        this.jackpot_term_condition = jackpot_term_condition;
        this.app_id = app_id;
    }

    public String getNbr_id() {
        return nbr_id;
    }

    public void setNbr_id(String nbr_id) {
        this.nbr_id = nbr_id;
    }

    public String getWi_info() {
        return wi_info;
    }

    public void setWi_info(String wi_info) {
        this.wi_info = wi_info;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getStarline_term_condition() {
        return starline_term_condition;
    }

    public void setStarline_term_condition(String starline_term_condition) {
        this.starline_term_condition = starline_term_condition;
    }

    public String getJackpot_term_condition() {
        return jackpot_term_condition;
    }

    public void setJackpot_term_condition(String jackpot_term_condition) {
        this.jackpot_term_condition = jackpot_term_condition;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
}
