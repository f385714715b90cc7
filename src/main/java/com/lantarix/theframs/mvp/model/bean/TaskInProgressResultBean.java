/*
 * Response listing a user's tasks in progress. code and msg wrap a list in which each entry
 * repeats OrchardDetailsResultBean's id, type, hasInsect, hasGrass and status and adds timing
 * fields.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class TaskInProgressResultBean implements Serializable {
    private int code;
    private String msg;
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
        private int id;
        private int type;
        private int hasInsect;
        private int hasGrass;
        private int status;
        /**
         * resTime, createTime and finishTime stay strings as received, so any countdown or
         * comparison needs parsing; a missing key leaves the field null.
         */
        private String resTime;
        private String createTime;
        /**
         * taskTimes is an int count and reads as 0 when the key is absent.
         */
        private int taskTimes;
        private String finishTime;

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

        public String getResTime() {
            return resTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getTaskTimes() {
            return taskTimes;
        }

        public String getFinishTime() {
            return finishTime;
        }
    }
}
