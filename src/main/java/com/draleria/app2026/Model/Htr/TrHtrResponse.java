package com.draleria.app2026.Model.Htr;

import java.util.List;

/**
 * Paged fund request history. total_pages is a String, so callers parse it themselves.
 */
public class TrHtrResponse {
    public String total_pages;
    public List<TrHtrModel> trHtrModelList;

    public TrHtrResponse() {
    }

    public String getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(String total_pages) {
        this.total_pages = total_pages;
    }

    public List<TrHtrModel> getTrHtrModelList() {
        return trHtrModelList;
    }

    public void setTrHtrModelList(List<TrHtrModel> trHtrModelList) {
        this.trHtrModelList = trHtrModelList;
    }
}
