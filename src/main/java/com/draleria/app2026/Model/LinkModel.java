/*
 * Mutable bean of seven strings: ls_id, the text values privacy_policy, about_us, term_condition,
 * how_to_play and app_link, and app_id. Values pass through the accessors unchanged, so whether
 * each holds a link, plain text or null depends entirely on what fills it.
 */
package com.draleria.app2026.Model;

public class LinkModel {
    String ls_id ;
    String privacy_policy ;
    String about_us ;
    String term_condition ;
    String how_to_play ;
    String app_link ;
    String app_id ;
    /**
     * Leaves all seven fields null until setters or reflection fill them.
     */
    public LinkModel(){

    }

    /**
     * Seven String parameters in field order, ls_id first and app_id last. The same-typed middle
     * values can be swapped without a compile error, so each argument must match its position.
     */
    public LinkModel(String ls_id, String privacy_policy, String about_us, String term_condition, String how_to_play, String app_link, String app_id) {
        this.ls_id = ls_id;
        this.privacy_policy = privacy_policy;
        this.about_us = about_us;
        this.term_condition = term_condition;
        this.how_to_play = how_to_play;
        this.app_link = app_link;
        this.app_id = app_id;
    }

    public String getLs_id() {
        return ls_id;
    }

    public void setLs_id(String ls_id) {
        this.ls_id = ls_id;
    }

    public String getPrivacy_policy() {
        return privacy_policy;
    }

    public void setPrivacy_policy(String privacy_policy) {
        this.privacy_policy = privacy_policy;
    }

    public String getAbout_us() {
        return about_us;
    }

    public void setAbout_us(String about_us) {
        this.about_us = about_us;
    }

    public String getTerm_condition() {
        return term_condition;
    }

    public void setTerm_condition(String term_condition) {
        this.term_condition = term_condition;
    }

    public String getHow_to_play() {
        return how_to_play;
    }

    public void setHow_to_play(String how_to_play) {
        this.how_to_play = how_to_play;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
}
