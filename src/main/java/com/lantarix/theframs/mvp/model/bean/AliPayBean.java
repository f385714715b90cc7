/*
 * Request body carrying userId, username, phone and aliPay. It is write-only through setters, so
 * under Gson the field names are the JSON keys.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

/**
 * Setters only; fields left unset serialize as 0 or are omitted when null.
 */
public class AliPayBean implements Serializable {
    private int userId;
    private String username;
    private String phone;
    private String aliPay;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAliPay(String aliPay) {
        this.aliPay = aliPay;
    }
}
