/*
 * Serializable data holder for a pop-up window's image, link and topic text.
 */
package com.jalnovio.us.ui.usercenter.bean;

import java.io.Serializable;

public class PopWindowEntity implements Serializable{
    /**
     * layImg : 图片
     * layUrl : 链接地址
     */

    public String layImg;
    public String layUrl;
    public String layTopic;
}
