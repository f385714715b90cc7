/*
 * Response that refreshes the user's profile: code and msg wrap one data object with identity,
 * level, balances, a real-name flag, portrait, inviter and invite details.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class RefreshResultBean implements Serializable {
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
        private String nickname;
        private String phone;
        private int level;
        /**
         * goldBean, sunshine and todayinComeGoldBean are strings as received, so they can be shown
         * without formatting, but any arithmetic on them needs parsing first.
         */
        private String goldBean;
        private String sunshine;
        private String todayinComeGoldBean;
        /**
         * isReal is an int flag, not a boolean; a response without it leaves 0.
         */
        private int isReal;
        private String portrait;
        private String invUser;
        /**
         * url and inviteCode pass through unchanged, and missing keys leave them null.
         */
        private String url;
        private String inviteCode;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public int getLevel() {
            return level;
        }

        public String getGoldBean() {
            return goldBean;
        }

        public String getSunshine() {
            return sunshine;
        }

        public String getTodayinComeGoldBean() {
            return todayinComeGoldBean;
        }

        public int getIsReal() {
            return isReal;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getInvUser() {
            return invUser;
        }

        public String getUrl() {
            return url;
        }

        public String getInviteCode() {
            return inviteCode;
        }
    }
}
