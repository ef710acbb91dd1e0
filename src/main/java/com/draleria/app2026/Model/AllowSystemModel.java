/*
 * Mutable bean of seven strings: hss_id, five section or system values such as menu_section and
 * wallet_system, and app_id. The empty constructor leaves every field null until setters or
 * reflection fill them, while the seven-argument constructor sets them all at once. Accessors pass
 * values in and out unchanged, with no parsing, defaults or null checks, so callers must interpret
 * the stored text themselves.
 */
package com.draleria.app2026.Model;

public class AllowSystemModel {
    /**
     * These fields are package-private, so other classes in this package can read or assign them
     * directly, bypassing the setters.
     */
    String hss_id;
    String menu_section;
    String starline_and_jackpot_section;
    String number_session;
    String game_play_section;
    String wallet_system;
    String app_id;
    public AllowSystemModel(){

    }

    /**
     * All seven parameters are Strings taken in field-declaration order, hss_id first and app_id
     * last, so the compiler cannot catch a misordered call.
     */
    public AllowSystemModel(String hss_id, String menu_section, String starline_and_jackpot_section, String number_session, String game_play_section, String wallet_system, String app_id) {
        this.hss_id = hss_id;
        this.menu_section = menu_section;
        this.starline_and_jackpot_section = starline_and_jackpot_section;
        this.number_session = number_session;
        this.game_play_section = game_play_section;
        this.wallet_system = wallet_system;
        this.app_id = app_id;
    }

    public String getHss_id() {
        return hss_id;
    }

    public void setHss_id(String hss_id) {
        this.hss_id = hss_id;
    }

    public String getMenu_section() {
        return menu_section;
    }

    public void setMenu_section(String menu_section) {
        this.menu_section = menu_section;
    }

    public String getStarline_and_jackpot_section() {
        return starline_and_jackpot_section;
    }

    public void setStarline_and_jackpot_section(String starline_and_jackpot_section) {
        this.starline_and_jackpot_section = starline_and_jackpot_section;
    }

    public String getNumber_session() {
        return number_session;
    }

    public void setNumber_session(String number_session) {
        this.number_session = number_session;
    }

    public String getGame_play_section() {
        return game_play_section;
    }

    public void setGame_play_section(String game_play_section) {
        this.game_play_section = game_play_section;
    }

    public String getWallet_system() {
        return wallet_system;
    }

    public void setWallet_system(String wallet_system) {
        this.wallet_system = wallet_system;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
}
