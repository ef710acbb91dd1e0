package com.draleria.app2026.Model.Mrks;

import java.util.List;

/**
 * Wraps every market. The list is stored by reference and is null until set.
 */
public class MrkResponse {
    List<MrksModel> marketsModelList;

    public MrkResponse() {
    }

    public List<MrksModel> getMarketsModelList() {
        return marketsModelList;
    }

    public void setMarketsModelList(List<MrksModel> marketsModelList) {
        this.marketsModelList = marketsModelList;
    }
}
