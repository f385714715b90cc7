/*
 * Request body with userId, nickname and portrait strings; null strings are left out by default
 * Gson output.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class ChangeNameAndHeadBean implements Serializable {
    private int userId;
    private String nickname;
    private String portrait;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
