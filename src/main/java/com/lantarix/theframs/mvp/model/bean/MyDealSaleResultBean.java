/*
 * Response whose data object wraps a content list. Each entry has an int id, string unitPrice and
 * amountPrice, an int count and createTime.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class MyDealSaleResultBean implements Serializable {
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
        /**
         * Reached through getData().getContent(); a missing key at either level gives null.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean implements Serializable {
            private int id;
            /**
             * Prices are strings and need parsing before arithmetic; createTime stays raw text.
             */
            private String unitPrice;
            private String amountPrice;
            private int count;
            private String createTime;

            public int getId() {
                return id;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public String getAmountPrice() {
                return amountPrice;
            }

            public int getCount() {
                return count;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
