/*
 * Request data for CurrentVersionPresenter, serialized by Gson with the keys systemType and
 * versionCode. Both are primitives, so an unset one still goes out as 0.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class CurrentVersionBean implements Serializable {
    private int systemType;

    private int versionCode;

    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
