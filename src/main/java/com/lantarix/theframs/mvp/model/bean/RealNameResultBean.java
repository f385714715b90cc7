/*
 * Reply to real-name verification, carrying only a status code and no msg.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class RealNameResultBean implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }
}
