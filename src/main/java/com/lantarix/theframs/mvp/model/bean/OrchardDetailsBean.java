/*
 * Carries a single farmsId; Gson writes it as {"farmsId":n}, and n is 0 if it was never set.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class OrchardDetailsBean implements Serializable {
    private int farmsId;

    public int getFarmsId() {
        return farmsId;
    }

    public void setFarmsId(int farmsId) {
        this.farmsId = farmsId;
    }
}
