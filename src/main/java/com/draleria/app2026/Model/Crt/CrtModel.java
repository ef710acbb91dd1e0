package com.draleria.app2026.Model.Crt;

/**
 * One cart entry (a bid not yet sent). The list of them goes as the JSON body of
 * playFinalGamePlay, so each field name is its JSON key.
 *
 * Constructor order (17 Strings):
 * <ol>
 * <li>ur_id - user id</li>
 * <li>mrk_id - market id</li>
 * <li>bd_id - bid id, "" here; the server assigns it</li>
 * <li>gm_id - game id</li>
 * <li>for_where - game group ("MainGame"), as in BdHtrSendList</li>
 * <li>game_type - session, the screen game_types value; shown on the cart row</li>
 * <li>gameName - game name</li>
 * <li>gameInfo - game info text</li>
 * <li>bid_mode - "automatic"</li>
 * <li>digit - digit or panna played</li>
 * <li>point - points staked</li>
 * <li>opendigit - Half Sangam open digit</li>
 * <li>closedigit - Half Sangam close digit</li>
 * <li>openpanna - Sangam open panna</li>
 * <li>closepanna - Sangam close panna</li>
 * <li>gm_date - play date (yyyy-MM-dd)</li>
 * <li>app_id - app id</li>
 * </ol>
 * Unused slots are "" rather than null. All are Strings, so a swapped pair still compiles.
 */
public class CrtModel {
    String ur_id;
    String mrk_id;
    String bd_id;
    String gm_id;
    String for_where;
    String game_type;
    String gameName;
    String gameInfo;
    String bid_mode;
    String digit;
    String point;
    String opendigit;
    String closedigit;
    String openpanna;
    String closepanna;
    String gm_date;
    String app_id;

    public CrtModel() {
    }

    public CrtModel(String ur_id, String mrk_id, String bd_id, String gm_id, String for_where, String game_type, String gameName, String gameInfo, String bid_mode, String digit, String point, String opendigit, String closedigit, String openpanna, String closepanna, String gm_date, String app_id) {
        this.ur_id = ur_id;
        this.mrk_id = mrk_id;
        this.bd_id = bd_id;
        this.gm_id = gm_id;
        this.for_where = for_where;
        this.game_type = game_type;
        this.gameName = gameName;
        this.gameInfo = gameInfo;
        this.bid_mode = bid_mode;
        this.digit = digit;
        this.point = point;
        this.opendigit = opendigit;
        this.closedigit = closedigit;
        this.openpanna = openpanna;
        this.closepanna = closepanna;
        this.gm_date = gm_date;
        this.app_id = app_id;
    }

    public String getUr_id() {
        return ur_id;
    }

    public void setUr_id(String ur_id) {
        this.ur_id = ur_id;
    }

    public String getMrk_id() {
        return mrk_id;
    }

    public void setMrk_id(String mrk_id) {
        this.mrk_id = mrk_id;
    }

    public String getBd_id() {
        return bd_id;
    }

    public void setBd_id(String bd_id) {
        this.bd_id = bd_id;
    }

    public String getGm_id() {
        return gm_id;
    }

    public void setGm_id(String gm_id) {
        this.gm_id = gm_id;
    }

    public String getFor_where() {
        return for_where;
    }

    public void setFor_where(String for_where) {
        this.for_where = for_where;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(String gameInfo) {
        this.gameInfo = gameInfo;
    }

    public String getBid_mode() {
        return bid_mode;
    }

    public void setBid_mode(String bid_mode) {
        this.bid_mode = bid_mode;
    }

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getOpendigit() {
        return opendigit;
    }

    public void setOpendigit(String opendigit) {
        this.opendigit = opendigit;
    }

    public String getClosedigit() {
        return closedigit;
    }

    public void setClosedigit(String closedigit) {
        this.closedigit = closedigit;
    }

    public String getOpenpanna() {
        return openpanna;
    }

    public void setOpenpanna(String openpanna) {
        this.openpanna = openpanna;
    }

    public String getClosepanna() {
        return closepanna;
    }

    public void setClosepanna(String closepanna) {
        this.closepanna = closepanna;
    }

    public String getGm_date() {
        return gm_date;
    }

    public void setGm_date(String gm_date) {
        this.gm_date = gm_date;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }
}
