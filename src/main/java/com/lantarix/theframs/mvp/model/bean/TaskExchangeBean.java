/*
 * Request data made of a userId, an int tpye and a payPwd string. When built with Gson, the JSON
 * keys are the field names as written, "tpye" included, so renaming a field changes the request.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class TaskExchangeBean implements Serializable {
    private int userId;
    private int tpye;
    private String payPwd;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTpye() {
        return tpye;
    }

    public void setTpye(int tpye) {
        this.tpye = tpye;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
