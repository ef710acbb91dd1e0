/*
 * Holds two strings, gn and rt, with an empty constructor that leaves both null, a two-argument
 * constructor, and plain getters and setters.
 */
package com.draleria.app2026.Model;

public class GmsRtModel {
    String gn;
    String rt;

    public GmsRtModel() {
    }

    public GmsRtModel(String gn, String rt) {
        this.gn = gn;
        this.rt = rt;
    }

    public String getGn() {
        return gn;
    }

    public void setGn(String gn) {
        this.gn = gn;
    }

    public String getRt() {
        return rt;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }
}
