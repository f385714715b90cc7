/*
 * Response carrying only an int code, which is 0 if the key is absent.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class CancelBuyResultBean implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }
}
