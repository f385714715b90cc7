/*
 * Paged request body for a user's team dividend records: the caller sets userId, page and
 * pageSize, and only serialization reads them.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class MyTeamDividendBean implements Serializable {
    private int userId;
    private int page;
    private int pageSize;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
