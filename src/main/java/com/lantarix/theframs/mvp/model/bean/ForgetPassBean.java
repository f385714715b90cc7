/*
 * Request body with phone, a String code and a new loginPwd; unset fields stay null.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class ForgetPassBean implements Serializable {
    private String phone;
    private String code;
    private String loginPwd;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }
}
