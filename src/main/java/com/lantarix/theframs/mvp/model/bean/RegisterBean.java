/*
 * Registration request body: phone, text-message code, login password, pay password and invite
 * code, all strings set by the caller. The class does no checking or hashing, so the values are
 * sent in whatever form the caller sets them.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class RegisterBean implements Serializable {
    private String phone;
    private String code;
    private String loginPwd;
    private String payPwd;
    private String inviteCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
