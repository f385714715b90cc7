/*
 * Request data of a farmsId and an int type. Neither value is range-checked here, and both are
 * sent as 0 if never set.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class TaskWormGrassBean implements Serializable {
    private int farmsId;
    private int type;

    public int getFarmsId() {
        return farmsId;
    }

    public void setFarmsId(int farmsId) {
        this.farmsId = farmsId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
