/*
 * Response with a code and a DataBean of market figures. It has no msg field, so a msg key in the
 * JSON is ignored by Gson.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class ExchangeMarketResultBean implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Prices and upAndDown arrive as strings and must be parsed before arithmetic, whereas
         * currentBuy and finishAmount are already ints.
         */
        private String currentPrice;
        private String minPrice;
        private String maxPrice;
        private int currentBuy;
        private int finishAmount;
        private String upAndDown;

        public String getCurrentPrice() {
            return currentPrice;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public int getCurrentBuy() {
            return currentBuy;
        }

        public int getFinishAmount() {
            return finishAmount;
        }

        public String getUpAndDown() {
            return upAndDown;
        }
    }
}
