/*
 * Request data for the vegeteal call of VegetealFriendList1Contract, holding a farmsId and a
 * userId that stay 0 when not set.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class VegetealBean implements Serializable {
    private int farmsId;
    private int userId;

    public int getFarmsId() {
        return farmsId;
    }

    public void setFarmsId(int farmsId) {
        this.farmsId = farmsId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
