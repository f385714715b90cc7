/*
 * Request body with userId plus the old and new login passwords as strings. Fields that are not
 * set stay 0 or null.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class ChangeLoginPwdBean implements Serializable {
    private int userId;
    private String oldLoginPwd;
    private String newLoginPwd;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setOldLoginPwd(String oldLoginPwd) {
        this.oldLoginPwd = oldLoginPwd;
    }

    public void setNewLoginPwd(String newLoginPwd) {
        this.newLoginPwd = newLoginPwd;
    }
}
