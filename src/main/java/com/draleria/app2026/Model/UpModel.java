package com.draleria.app2026.Model;

/**
 * UPI payee used for online deposits. Both values may be null when the server has none.
 */
public class UpModel {
    String upi_id;
    String display_name;

    public UpModel() {
    }

    public String getUpi_id() {
        return upi_id;
    }

    public void setUpi_id(String upi_id) {
        this.upi_id = upi_id;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }
}
