/*
 * Holds one market's schedule, weekday states and latest results as received. All values are
 * unvalidated Strings with a getter and setter per field. Nothing here compares times or decides
 * whether a market is open; callers read the raw values and parse them. The times and their text
 * copies are separate fields, so changing one does not update the others.
 */
package com.draleria.app2026.Model.Mrks;

/**
 * One market. ot/ct are the open and close times and sot/sct the second pair (HH:mm:ss);
 * shw* and rs* are the same times as display text. su, m, tu, w, th, f and sa are the weekday
 * states ("Open"/"Close"). o and c are the open and close result digits, op and cp their pannas.
 */
public class MrksModel {
    String mrk_id;
    String mktnam;
    /**
     * Zero-padded HH:mm:ss, for example "10:15:00". Plain string comparison matches time order
     * only while both sides keep this fixed-width form: "09:00:00" sorts before "10:15:00", but an
     * unpadded "9:00:00" would sort after it.
     */
    String ot;
    String ct;
    /**
     * The second open and close pair is independent of ot and ct. Either pair can be empty or null
     * without affecting the other.
     */
    String sot;
    String sct;
    /**
     * Display copies of the four times. No setter keeps them in step with ot, ct, sot or sct.
     */
    String shwot;
    String shwct;
    String shwsot;
    String shwsct;
    String rsot;
    String rsct;
    String rssot;
    String rssct;
    /**
     * Seven separate state fields with no combined view, so finding one day's state means picking
     * the matching getter.
     */
    String su;
    String m;
    String tu;
    String w;
    String th;
    String f;
    String sa;
    /**
     * These four result fields are set independently, so any subset of them can be present.
     */
    String o;
    String c;
    String op;
    String cp;

    public MrksModel() {
    }

    public String getMrk_id() {
        return mrk_id;
    }

    public void setMrk_id(String mrk_id) {
        this.mrk_id = mrk_id;
    }

    public String getMktnam() {
        return mktnam;
    }

    public void setMktnam(String mktnam) {
        this.mktnam = mktnam;
    }

    public String getOt() {
        return ot;
    }

    public void setOt(String ot) {
        this.ot = ot;
    }

    /**
     * Returns the stored text as is. Any null or empty check belongs to the caller.
     */
    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getSot() {
        return sot;
    }

    public void setSot(String sot) {
        this.sot = sot;
    }

    public String getSct() {
        return sct;
    }

    public void setSct(String sct) {
        this.sct = sct;
    }

    public String getShwot() {
        return shwot;
    }

    public void setShwot(String shwot) {
        this.shwot = shwot;
    }

    public String getShwct() {
        return shwct;
    }

    public void setShwct(String shwct) {
        this.shwct = shwct;
    }

    public String getShwsot() {
        return shwsot;
    }

    public void setShwsot(String shwsot) {
        this.shwsot = shwsot;
    }

    public String getShwsct() {
        return shwsct;
    }

    public void setShwsct(String shwsct) {
        this.shwsct = shwsct;
    }

    public String getRsot() {
        return rsot;
    }

    public void setRsot(String rsot) {
        this.rsot = rsot;
    }

    public String getRsct() {
        return rsct;
    }

    public void setRsct(String rsct) {
        this.rsct = rsct;
    }

    public String getRssot() {
        return rssot;
    }

    public void setRssot(String rssot) {
        this.rssot = rssot;
    }

    public String getRssct() {
        return rssct;
    }

    public void setRssct(String rssct) {
        this.rssct = rssct;
    }

    public String getSu() {
        return su;
    }

    public void setSu(String su) {
        this.su = su;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getTu() {
        return tu;
    }

    public void setTu(String tu) {
        this.tu = tu;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getTh() {
        return th;
    }

    public void setTh(String th) {
        this.th = th;
    }

    public String getF() {
        return f;
    }

    public void setF(String f) {
        this.f = f;
    }

    public String getSa() {
        return sa;
    }

    public void setSa(String sa) {
        this.sa = sa;
    }

    public String getO() {
        return o;
    }

    public void setO(String o) {
        this.o = o;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }
}
