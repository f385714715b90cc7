/*
 * Paged list request: type, page and pageSize ints plus a phone string, with 0 for any int left
 * unset.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class GoodsListBean implements Serializable {
    private int type;
    private int page;
    private int pageSize;
    private String phone;

    public void setType(int type) {
        this.type = type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
