/*
 * Response listing the tasks a user can pick: code and data only, with no msg. Each entry holds
 * type, sunshine, castGoldBean, times, taskTimes and getGoldBean.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class TaskSelectResultBean implements Serializable {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int type;
        private String sunshine;
        private String castGoldBean;
        private int times;
        private int taskTimes;
        private String getGoldBean;

        public int getType() {
            return type;
        }

        public String getSunshine() {
            return sunshine;
        }

        public String getCastGoldBean() {
            return castGoldBean;
        }

        public int getTimes() {
            return times;
        }

        public int getTaskTimes() {
            return taskTimes;
        }

        /**
         * getGetGoldBean doubles the prefix because the field is itself named getGoldBean, so
         * renaming either one breaks the match with the other.
         */
        public String getGetGoldBean() {
            return getGoldBean;
        }
    }
}
