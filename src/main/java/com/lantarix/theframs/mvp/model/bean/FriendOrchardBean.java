/*
 * Request body pairing the caller's userId with a friendId; both go out as 0 if unset.
 */
package com.lantarix.theframs.mvp.model.bean;

import java.io.Serializable;

public class FriendOrchardBean implements Serializable {
    private int userId;
    private int friendId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }
}
