/*
 * Real-name verification request body: userId, realname, idCard and two image strings imgF and
 * imgB. All are set by the caller and read only when the object is serialized into the request.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class RealNameBean implements Serializable {
    private int userId;
    private String realname;
    private String idCard;
    private String imgF;
    private String imgB;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setImgF(String imgF) {
        this.imgF = imgF;
    }

    public void setImgB(String imgB) {
        this.imgB = imgB;
    }
}
