/*
 * Response whose data is a JSON array, not an object: each DataBean describes one entry by
 * farmsId, type, canSteal, status and resTime.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class FriendOrchardResultBean implements Serializable {
    private int code;
    private String msg;
    /**
     * Null when the key is absent and empty for an empty array, so callers must handle both cases
     * before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int farmsId;
        private int type;
        private int canSteal;
        private int status;
        /**
         * Kept as the raw string from the response; nothing here parses it.
         */
        private String resTime;

        public int getFarmsId() {
            return farmsId;
        }

        public int getType() {
            return type;
        }

        public int getCanSteal() {
            return canSteal;
        }

        public int getStatus() {
            return status;
        }

        public String getResTime() {
            return resTime;
        }
    }
}
