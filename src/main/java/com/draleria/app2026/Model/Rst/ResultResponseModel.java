package com.draleria.app2026.Model.Rst;

/**
 * Answer of plyfnlgm, sv_wr and Ubndt. code is text ("success" or an error code); message
 * explains it.
 */
public class ResultResponseModel {
    String code;
    String message;

    public ResultResponseModel() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
