/*
 * Request body with userId, a String unitPrice, an int count and payPwd. The price is sent as text
 * exactly as set.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class ExchangeReleaseBuyBean implements Serializable {
    private int userId;
    private String unitPrice;
    private int count;
    private String payPwd;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
