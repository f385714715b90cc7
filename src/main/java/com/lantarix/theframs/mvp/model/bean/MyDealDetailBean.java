/*
 * Request body naming one order by a String orderId.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class MyDealDetailBean implements Serializable {
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
