/*
 * Response whose data is a list of DataBean entries that each carry only an int id.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class InitGuoyuanResultBean implements Serializable {
    private int code;
    /**
     * Null if the key is absent, so check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;

        public int getId() {
            return id;
        }
    }
}
