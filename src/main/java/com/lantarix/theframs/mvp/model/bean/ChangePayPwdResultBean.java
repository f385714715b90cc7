/*
 * Response with an int code and a msg string, defaulting to 0 and null.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class ChangePayPwdResultBean implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
