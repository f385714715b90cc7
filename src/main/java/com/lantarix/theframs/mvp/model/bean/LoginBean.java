/*
 * Login request body with phone and loginPwd strings.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {
    private String phone;
    private String loginPwd;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }
}
