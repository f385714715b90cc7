/*
 * Request body tying a payment voucher to an order: userId, the orderId string, an int result and
 * the voucher string, set by the caller and never read within the class.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class OnDownloadPayPicBean implements Serializable {
    private int userId;
    private String orderId;
    private int result;
    private String voucher;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }
}
