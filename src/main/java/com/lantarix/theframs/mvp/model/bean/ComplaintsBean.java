/*
 * Holds a complaint's request data: the user, free text, an order id and three image fields.
 * ComplaintsPresenter turns it into JSON with Gson, which names the keys after these fields, so
 * renaming a field changes the request the server sees.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class ComplaintsBean implements Serializable {
    private int userId;
    private String content;
    private String orderId;
    /**
     * The three image slots are separate fields rather than a list; Gson skips null fields by
     * default, so an empty slot is left out of the body.
     */
    private String appeaImgs1;
    private String appeaImgs2;
    private String appeaImgs3;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAppeaImgs1() {
        return appeaImgs1;
    }

    public void setAppeaImgs1(String appeaImgs1) {
        this.appeaImgs1 = appeaImgs1;
    }

    public String getAppeaImgs2() {
        return appeaImgs2;
    }

    public void setAppeaImgs2(String appeaImgs2) {
        this.appeaImgs2 = appeaImgs2;
    }

    public String getAppeaImgs3() {
        return appeaImgs3;
    }

    public void setAppeaImgs3(String appeaImgs3) {
        this.appeaImgs3 = appeaImgs3;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
