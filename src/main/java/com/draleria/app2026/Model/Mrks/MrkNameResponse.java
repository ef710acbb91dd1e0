package com.draleria.app2026.Model.Mrks;

import java.util.List;

/**
 * Wraps the market names. The list is stored by reference and is null until set.
 */
public class MrkNameResponse {
    List<MrkNameModel> marketListResponse;

    public MrkNameResponse() {
    }

    public List<MrkNameModel> getMarketListResponse() {
        return marketListResponse;
    }

    public void setMarketListResponse(List<MrkNameModel> marketListResponse) {
        this.marketListResponse = marketListResponse;
    }
}
