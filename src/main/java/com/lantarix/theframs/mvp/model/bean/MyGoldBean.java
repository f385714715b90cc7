/*
 * Request body for a paged list of gold-bean records. The caller sets userId, page, pageSize and
 * contentType, and since the class has no getters the fields are read only when the object is
 * serialized.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class MyGoldBean implements Serializable {
    private int userId;
    private int page;
    private int pageSize;
    private int contentType;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
