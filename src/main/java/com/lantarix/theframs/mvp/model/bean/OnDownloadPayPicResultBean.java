/*
 * Reply with code and msg plus a single int data; a response without data leaves it at 0.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class OnDownloadPayPicResultBean implements Serializable {
    private int code;
    private String msg;
    private int data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
