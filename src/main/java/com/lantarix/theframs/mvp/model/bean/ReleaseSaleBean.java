/*
 * Request body that lists goods for sale: seller id, unit price as a string, an int count and the
 * pay password. The price is kept as text, so no rounding happens here.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class ReleaseSaleBean implements Serializable {
    private int sellerId;
    private String unitPrice;
    private int count;
    private String payPwd;

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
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
