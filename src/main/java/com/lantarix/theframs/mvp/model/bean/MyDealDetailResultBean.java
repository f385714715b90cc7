/*
 * Detail response whose DataBean holds an order and its orderAppeaImgs. Either can be null when
 * its key is missing, so each needs its own check.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class MyDealDetailResultBean implements Serializable {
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
        private OrderBean order;
        private OrderAppeaImgsBean orderAppeaImgs;

        public OrderBean getOrder() {
            return order;
        }

        public OrderAppeaImgsBean getOrderAppeaImgs() {
            return orderAppeaImgs;
        }

        /**
         * Here id is a String, unlike the int ids in the buy and sale list beans, so ids cannot be
         * mixed between them without conversion.
         */
        public static class OrderBean implements Serializable {
            private String id;
            private int type;
            /**
             * type and status are ints taken as sent; nothing in this class maps them to meanings.
             */
            private int status;
            private String unitPrice;
            private String amountPrice;
            private int count;
            private String createTime;
            /**
             * createTime and payTime are kept as raw strings; nothing here parses them.
             */
            private String payTime;
            private String username;
            private String sellerPhone;
            private String aliPay;
            /**
             * buyerId and sellerId are ints that callers can compare with the logged-in user's id.
             */
            private int buyerId;
            private int sellerId;
            /**
             * voucher is a plain string and is null when absent.
             */
            private String voucher;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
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

            public String getPayTime() {
                return payTime;
            }

            public String getUsername() {
                return username;
            }

            public String getSellerPhone() {
                return sellerPhone;
            }

            public String getAliPay() {
                return aliPay;
            }

            public int getBuyerId() {
                return buyerId;
            }

            public int getSellerId() {
                return sellerId;
            }

            public String getVoucher() {
                return voucher;
            }
        }

        /**
         * Fixed slots img1 to img3 plus content text; any slot may be null when its key is
         * missing.
         */
        public static class OrderAppeaImgsBean implements Serializable {
            private String img1;
            private String img2;
            private String img3;
            private String content;

            public String getImg1() {
                return img1;
            }

            public String getImg2() {
                return img2;
            }

            public String getImg3() {
                return img3;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
