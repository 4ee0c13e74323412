/*
 * Describes one banner as public text fields and also inherits the banner list field.
 */
package com.jalnovio.us.ui.home.bean;

public class HomeBanner extends HomeBannerBean{
    public String bannerId;
    public String title;
    public String image;
    public String url;
    public String sort;
    public String bannerType;
}
