/*
 * Sale request body shaped like OnBuyBean with sellerId in place of buyerId: the seller, the goods
 * and the pay password, read only by serialization.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class OnSaleBean implements Serializable {
    private int sellerId;
    private int goodsId;
    private String payPwd;

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
