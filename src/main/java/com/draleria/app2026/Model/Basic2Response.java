package com.draleria.app2026.Model;

/**
 * Answer of register: response is the result code, token is set only on "success".
 */
public class Basic2Response {
    String response;
    String token;

    public Basic2Response() {
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
