/*
 * Read-only envelope of a code, a message and a list of GameResultModel rows, filled only by
 * reflection since it has getters alone.
 */
package com.draleria.app2026.Model;

import java.util.List;

public class GameResultResponse {

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<GameResultModel> getData() {
        return data;
    }

    private String code;
    private String message;
    private List<GameResultModel> data;


}
