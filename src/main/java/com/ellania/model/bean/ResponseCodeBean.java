package com.ellania.model.bean;

import java.io.Serializable;

/**
 * Plain server reply: a code (1 ok, 0 fail, other values per RespCodeConstants) and its message;
 * the WeChat login pre-request also carries scope and state.
 */
public class ResponseCodeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int code;
    private String message;
    private boolean success;
    private String scope;
    private String state;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
