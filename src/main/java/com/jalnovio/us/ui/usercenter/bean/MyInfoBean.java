/*
 * Plain data holder for the current user's account and avatar details.
 */
package com.jalnovio.us.ui.usercenter.bean;

public class MyInfoBean {

    public String accountId;
    public String phoneNum;
    public String nickname;

    public String avatarAuditStatus;
    public String userAvatar;

}
