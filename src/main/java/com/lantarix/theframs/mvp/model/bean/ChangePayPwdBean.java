/*
 * Request body with phone, a String code and payPwd. This code is text, unlike the int code of the
 * result beans.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class ChangePayPwdBean implements Serializable {
    private String phone;
    private String code;
    private String payPwd;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
