/*
 * Request body with only the userId whose running tasks are listed.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class TaskInProgressBean implements Serializable {
    private int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
