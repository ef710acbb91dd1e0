package com.draleria.app2026.Model;

/**
 * Answer of authenticateM. On "success" message holds the user id and extra the token; code
 * is compared as text.
 */
public class BasicResponse {
    String code;
    String message;
    String extra;

    public BasicResponse() {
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

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
