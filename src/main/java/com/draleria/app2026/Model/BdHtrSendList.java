/*
 * Mutable holder of five strings, for_where, page, limit, ur_id and app_id, plus three string
 * lists, game_type, result_type and market_list. It has only the eight-argument constructor and
 * plain accessors. Paging values therefore travel as text, for example page "1" and limit "20",
 * and any numeric checks belong to the caller.
 */
package com.draleria.app2026.Model;

import java.util.List;

public class BdHtrSendList {

    String for_where ;
    String page ;
    String limit ;
    String ur_id ;
    String app_id ;
    List<String> game_type ;
    List<String> result_type ;
    List<String> market_list ;

    /**
     * Lists are stored by reference, not copied, so later edits to a caller's list are visible
     * through this object and the reverse; a null list is kept as null.
     */
    public BdHtrSendList(String for_where, String page, String limit, String ur_id, String app_id, List<String> game_type, List<String> result_type, List<String> market_list) {
        this.for_where = for_where;
        this.page = page;
        this.limit = limit;
        this.ur_id = ur_id;
        this.app_id = app_id;
        this.game_type = game_type;
        this.result_type = result_type;
        this.market_list = market_list;
    }

    public String getFor_where() {
        return for_where;
    }

    public void setFor_where(String for_where) {
        this.for_where = for_where;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getUr_id() {
        return ur_id;
    }

    public void setUr_id(String ur_id) {
        this.ur_id = ur_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this object's contents.
     */
    public List<String> getGame_type() {
        return game_type;
    }

    public void setGame_type(List<String> game_type) {
        this.game_type = game_type;
    }

    public List<String> getResult_type() {
        return result_type;
    }

    public void setResult_type(List<String> result_type) {
        this.result_type = result_type;
    }

    public List<String> getMarket_list() {
        return market_list;
    }

    public void setMarket_list(List<String> market_list) {
        this.market_list = market_list;
    }
}
