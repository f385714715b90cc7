/*
 * Feedback request body: the user id and the message text, set by the caller and read only through
 * serialization.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class ProblemFeedbackBean implements Serializable {
    private int userId;
    private String msg;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
