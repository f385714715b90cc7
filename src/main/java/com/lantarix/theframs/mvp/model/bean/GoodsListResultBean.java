/*
 * Response whose data object wraps a goodsContents list. Each entry gives an id, count, unitPrice,
 * amountPrice, owerPhone, portrait, nickname and daysCount30.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsListResultBean implements Serializable {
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
         * Reached through getData().getGoodsContents(), so a missing data key or list yields null
         * at either step.
         */
        private List<GoodsContentsBean> goodsContents;

        public List<GoodsContentsBean> getGoodsContents() {
            return goodsContents;
        }

        public static class GoodsContentsBean implements Serializable {
            private int id;
            private int count;
            /**
             * unitPrice and amountPrice are strings and must be parsed before any arithmetic;
             * count is already an int.
             */
            private String unitPrice;
            private String amountPrice;
            /**
             * owerPhone keeps the exact key spelling; renaming the field would stop Gson from
             * filling it.
             */
            private String owerPhone;
            private String portrait;
            private String nickname;
            private int daysCount30;

            public int getId() {
                return id;
            }

            public int getCount() {
                return count;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public String getAmountPrice() {
                return amountPrice;
            }

            public String getOwerPhone() {
                return owerPhone;
            }

            public String getPortrait() {
                return portrait;
            }

            public String getNickname() {
                return nickname;
            }

            public int getDaysCount30() {
                return daysCount30;
            }
        }
    }
}
