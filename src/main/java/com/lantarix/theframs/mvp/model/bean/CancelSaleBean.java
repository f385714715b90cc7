/*
 * Request body naming a userId and a goodsId; fields that are not set go out as 0.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class CancelSaleBean implements Serializable {
    private int userId;
    private int goodsId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
}
