/*
 * Paged request body for notices: only page and pageSize are sent, with no user id, and nothing in
 * the class reads them back.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class NoticeBean implements Serializable {
    private int page;
    private int pageSize;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
