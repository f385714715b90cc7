/*
 * Response listing a user's friends: code and msg wrap a list of entries with friendId, nickname,
 * portrait and an int canSteal.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class VegetealFriendListResultBean implements Serializable {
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
        private int friendId;
        private String nickname;
        private String portrait;
        /**
         * canSteal is an int, not a boolean, and reads as 0 when the key is absent.
         */
        private int canSteal;

        public int getFriendId() {
            return friendId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getCanSteal() {
            return canSteal;
        }
    }
}
