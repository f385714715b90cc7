/*
 * Response for the gold-bean record list: code and msg wrap data, whose content holds one entry
 * per record with its text, creation time and amount, all kept as strings as received.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class MyGoldResultBean implements Serializable {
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
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean implements Serializable {
            private String content;
            private String createTime;
            /**
             * amount is a String, so any sum or comparison needs parsing first; a response without
             * the key leaves it null.
             */
            private String amount;

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
