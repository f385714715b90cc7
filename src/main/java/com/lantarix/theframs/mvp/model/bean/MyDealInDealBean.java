/*
 * Paged request with userId, result, page and pageSize ints, each sent as 0 when unset.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class MyDealInDealBean implements Serializable {
    private int userId;
    private int result;
    private int page;
    private int pageSize;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
