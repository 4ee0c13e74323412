/*
 * Holds the click-log response. The presenters pass it to the view's onProductClickLogged after a
 * successful log call.
 */
package com.jalnovio.us.ui.home.bean;

public class MerchantClickLogBean {
    private int hideCode;
    private String productUrl;

    public int getHideCode() {
        return hideCode;
    }

    public void setHideCode(int hideCode) {
        this.hideCode = hideCode;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }
}
