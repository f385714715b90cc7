/*
 * Request body holding a single int type, sent as 0 when never set.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class ExchangeMarketBean implements Serializable {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
