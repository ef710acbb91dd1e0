/*
 * Mutable bean of four strings, km_id, key_name, keyword and playstore_keyword, each with a plain
 * getter and setter.
 */
package com.draleria.app2026.Model;

public class KeywordModel {
    String km_id;
    String key_name;
    String keyword;
    String playstore_keyword;

    /**
     * Leaves all four fields null until setters or reflection fill them.
     */
    public KeywordModel(){

    }
    /**
     * Four String parameters in field order. Swapping keyword and playstore_keyword compiles
     * without error, so the order must be matched exactly.
     */
    public KeywordModel(String km_id, String key_name, String keyword, String playstore_keyword) {
        this.km_id = km_id;
        this.key_name = key_name;
        this.keyword = keyword;
        this.playstore_keyword = playstore_keyword;
    }

    public String getKm_id() {
        return km_id;
    }

    public void setKm_id(String km_id) {
        this.km_id = km_id;
    }

    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getPlaystore_keyword() {
        return playstore_keyword;
    }

    public void setPlaystore_keyword(String playstore_keyword) {
        this.playstore_keyword = playstore_keyword;
    }
}
