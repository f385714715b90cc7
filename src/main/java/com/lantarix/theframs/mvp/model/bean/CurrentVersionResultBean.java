/*
 * Response whose DataBean holds versionCode and versionName. The int versionCode can be compared
 * numerically, while versionName is text.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class CurrentVersionResultBean implements Serializable {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Null when the response has no data key, so callers check getData before reading the version.
     */
    public static class DataBean implements Serializable {
        private int versionCode;
        private String versionName;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
