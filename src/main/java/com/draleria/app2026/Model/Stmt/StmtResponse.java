/*
 * Pairs a total_pages String with a list of StmtList entries held in mrksModelList; both are
 * public fields that also have accessors, and both stay null unless set.
 */
package com.draleria.app2026.Model.Stmt;

import java.util.List;

public class StmtResponse {
    public String total_pages;
    public List<StmtList> mrksModelList;

    public StmtResponse() {
    }

    public StmtResponse(String total_pages, List<StmtList> mrksModelList) {
        this.total_pages = total_pages;
        this.mrksModelList = mrksModelList;
    }

    public String getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(String total_pages) {
        this.total_pages = total_pages;
    }

    public List<StmtList> getMrksModelList() {
        return mrksModelList;
    }

    public void setMrksModelList(List<StmtList> mrksModelList) {
        this.mrksModelList = mrksModelList;
    }
}
