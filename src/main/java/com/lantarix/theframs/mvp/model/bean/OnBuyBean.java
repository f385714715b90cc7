/*
 * Purchase request body: the buyer, the goods being bought and the pay password, set by the caller
 * and read only when the object is serialized.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class OnBuyBean implements Serializable {
    private int buyerId;
    private int goodsId;
    private String payPwd;

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
