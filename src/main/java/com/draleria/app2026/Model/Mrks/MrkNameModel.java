package com.draleria.app2026.Model.Mrks;

/**
 * Market id and name, as used by the bid history filter.
 */
public class MrkNameModel {
    String mrk_id;
    String market_name;

    public MrkNameModel() {
    }

    public String getMrk_id() {
        return mrk_id;
    }

    public void setMrk_id(String mrk_id) {
        this.mrk_id = mrk_id;
    }

    public String getMarket_name() {
        return market_name;
    }

    public void setMarket_name(String market_name) {
        this.market_name = market_name;
    }
}
