/*
 * Response for one orchard plot: code and msg wrap a single data object with id, type, hasInsect,
 * hasGrass and status, all ints.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class OrchardDetailsResultBean implements Serializable {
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

    public static class DataBean implements Serializable {
        private int id;
        private int type;
        /**
         * hasInsect and hasGrass are ints, not booleans, so which value marks each state is set by
         * the server; absent keys read as 0.
         */
        private int hasInsect;
        private int hasGrass;
        private int status;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getHasInsect() {
            return hasInsect;
        }

        public int getHasGrass() {
            return hasGrass;
        }

        public int getStatus() {
            return status;
        }
    }
}
