package com.draleria.app2026.Model.Htr;

import java.util.List;

/**
 * Paged bid history. total_pages is public and a String, so callers parse it themselves.
 */
public class BdHtrsResponse {
    public String total_pages;
    public List<BdHtrsModel> bdHtrsModelList;

    public BdHtrsResponse() {
    }

    public String getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(String total_pages) {
        this.total_pages = total_pages;
    }

    public List<BdHtrsModel> getBdHtrsModelList() {
        return bdHtrsModelList;
    }

    public void setBdHtrsModelList(List<BdHtrsModel> bdHtrsModelList) {
        this.bdHtrsModelList = bdHtrsModelList;
    }
}
