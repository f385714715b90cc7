/*
 * Paged request with page and pageSize ints and a phone string; unset ints go out as 0.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class MyDealBuyBean implements Serializable {
    private int page;
    private int pageSize;
    private String phone;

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
