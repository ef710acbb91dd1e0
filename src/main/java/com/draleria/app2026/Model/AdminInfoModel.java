package com.draleria.app2026.Model;

/**
 * Admin contact numbers. mobile_one is used for WhatsApp, mobile_two for calls; either may be null.
 */
public class AdminInfoModel {
    String mobile_one;
    String mobile_two;

    public AdminInfoModel() {
    }

    public String getMobile_one() {
        return mobile_one;
    }

    public void setMobile_one(String mobile_one) {
        this.mobile_one = mobile_one;
    }

    public String getMobile_two() {
        return mobile_two;
    }

    public void setMobile_two(String mobile_two) {
        this.mobile_two = mobile_two;
    }
}
