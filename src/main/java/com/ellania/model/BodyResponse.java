/*
 * Generic envelope for a server reply: a status code, a message and a success flag travel beside a
 * typed payload, which callers read through getData once the reply is judged a success.
 */
package com.ellania.model;

import com.ellania.common.constant.RespCodeConstants;

import java.io.Serializable;

/**
 * Server reply wrapping its payload in data; code CODE_SUCCESS (1) means success.
 */
public class BodyResponse<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private int code;
    private String message;
    private boolean success;
    private T data;

    /**
     * Judges success by the code alone and ignores the success flag, so the two can disagree; code
     * that branches on one must not assume the other.
     */
    public boolean isResultOk() {
        return code == RespCodeConstants.CODE_SUCCESS;
    }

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
