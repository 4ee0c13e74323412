/*
 * Wraps a list of HomeBanner items, each itself a subclass of this type.
 */
package com.jalnovio.us.ui.home.bean;

import java.util.List;

public class HomeBannerBean {
    public List<HomeBanner> homeBannerList;
}
