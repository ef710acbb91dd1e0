/*
 * Wraps a list of GmsRtModel entries; the list reference is stored and returned as given, and
 * stays null after the empty constructor.
 */
package com.draleria.app2026.Model;

import java.util.List;

public class GameRateResponse {
    List<GmsRtModel> gameRateList ;

    public GameRateResponse() {
    }

    public GameRateResponse(List<GmsRtModel> gameRateList) {
        this.gameRateList = gameRateList;
    }

    public List<GmsRtModel> getGameRateList() {
        return gameRateList;
    }

    public void setGameRateList(List<GmsRtModel> gameRateList) {
        this.gameRateList = gameRateList;
    }
}
