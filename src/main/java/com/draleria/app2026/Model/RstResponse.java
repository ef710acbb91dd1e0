package com.draleria.app2026.Model;

/**
 * Generic one-value answer. response carries the result text ("success", "active", a balance,
 * a device id, ...); message is filled only by the calls that explain a failure.
 */
public class RstResponse {
    String response;
    String message;

    public RstResponse() {
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
