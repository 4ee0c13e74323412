package com.jalnovio.us.ui.main.bean;

public class UserBean {
    //	账户id
    public String accountId;
    //	app渠道名称
    public String appChannelName;
    //	创建时间
    public String createTime;
    //	跳转链接
    public String jumpLink;
    //	上次登录时间
    public String lastLoginTime;
    //	登录次数
    public String loginCounts;
    //	登录状态
    public String loginState;
    //	登录token
    public String loginToken;
    //	昵称
    public String nikename;
    //	手机号
    public String phoneNum;
    //	状态
    public String state;
    //	用户头像
    public String userAvatar;
    public String viewCode;
}
