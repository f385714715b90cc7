/*
 * Response for the team view. Here data is the list itself, not a wrapper, with one entry per
 * member holding portrait, nickname, today's sunshine, a group count and group sunshine.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class MyTeamResultBean implements Serializable {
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
        private String portrait;
        private String nickname;
        private String sunshineToday;
        /**
         * groupCount is the only numeric field and reads as 0 when the key is absent; the sunshine
         * values stay strings.
         */
        private int groupCount;
        private String sunshineGroup;

        public String getPortrait() {
            return portrait;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSunshineToday() {
            return sunshineToday;
        }

        public int getGroupCount() {
            return groupCount;
        }

        public String getSunshineGroup() {
            return sunshineGroup;
        }
    }
}
