/*
 * Holds one bid history row exactly as received, with a getter and setter per field and no checks.
 * Any field stays null until it is set. Nothing here parses dates or points or relates one field
 * to another.
 */
package com.draleria.app2026.Model.Htr;

/**
 * One bid history row. sta is the state ("pending", "win", "loss") that picks the row style;
 * status is the message shown for it. Every value stays a String.
 */
public class BdHtrsModel {
    /**
     * Bid id as text. This class only holds it.
     */
    String bd_id;
    String m_name;
    String game_tp;
    String digit;
    String point;
    /**
     * The date and the date-time are separate fields. Neither is parsed here, so each keeps
     * whatever format the server sent.
     */
    String gm_date;
    String gm_date_time;
    /**
     * sta and status are set separately, so nothing here keeps the state and its message in
     * agreement.
     */
    String sta;
    String status;

    public BdHtrsModel() {
    }

    public String getBd_id() {
        return bd_id;
    }

    public void setBd_id(String bd_id) {
        this.bd_id = bd_id;
    }

    public String getM_name() {
        return m_name;
    }

    public void setM_name(String m_name) {
        this.m_name = m_name;
    }

    public String getGame_tp() {
        return game_tp;
    }

    public void setGame_tp(String game_tp) {
        this.game_tp = game_tp;
    }

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }

    /**
     * Points as text, for example "100". Any arithmetic needs parsing first.
     */
    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getGm_date() {
        return gm_date;
    }

    public void setGm_date(String gm_date) {
        this.gm_date = gm_date;
    }

    public String getGm_date_time() {
        return gm_date_time;
    }

    public void setGm_date_time(String gm_date_time) {
        this.gm_date_time = gm_date_time;
    }

    public String getSta() {
        return sta;
    }

    public void setSta(String sta) {
        this.sta = sta;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
