/*
 * Holds a user's id, name and token, set only by the constructor and Serializable so SPUtil.put
 * can store it. Adding or removing fields changes its default serial id, and SPUtil.get then
 * returns null for copies saved before. toString prints all three fields, the token included.
 */
package com.ixnofen.sdk.user;

import java.io.Serializable;

/**
 * SDK服务端登录验证后返回的用户
 */
public class UserInfo implements Serializable {
    private String userid;
    private String username;
    private String token;

    public UserInfo(String userid, String username, String token) {
        this.userid = userid;
        this.username = username;
        this.token = token;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "UserInfo{userid=" + userid + ", username=" + username + ", token=" + token + "}";
    }
}
