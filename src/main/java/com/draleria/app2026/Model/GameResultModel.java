/*
 * Read-only result row of five private strings with getters only. With no setters or constructor
 * arguments, the fields stay null unless filled by reflection, such as a JSON mapper.
 */
package com.draleria.app2026.Model;

public class GameResultModel {
    private String market_name;
    private String mrk_id;
    private String result;
    private String rst_date;
    private String rst_id;

    public String getRst_id() {
        return rst_id;
    }

    public String getRst_date() {
        return rst_date;
    }

    public String getMrk_id() {
        return mrk_id;
    }

    public String getMarket_name() {
        return market_name;
    }

    public String getResult() {
        return result;
    }
}
