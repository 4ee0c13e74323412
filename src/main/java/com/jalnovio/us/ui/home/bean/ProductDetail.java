/*
 * Holds one product's detail response as private fields with plain accessors. The presenters hand
 * it to the view's onProductAction, and their click-log methods take one as an argument and pass
 * it back to the view unchanged.
 */
package com.jalnovio.us.ui.home.bean;

import java.io.Serializable;

public class ProductDetail implements Serializable {
    private String productName;
    private String companyName;
    private String orderStatus;
    private String dateType;
    /**
     * isApi, isRealNameVerification and isMiddlePage are ints that default to 0, whereas
     * orderStatus and isCanLoan are Strings that default to null.
     */
    private int isApi;
    private String productUrl;
    private String isCanLoan;
    private int isRealNameVerification;
    private int isMiddlePage;


    /**
     * Accessors only store and return values; nothing here validates or converts them.
     */
    public String getCompanyName() {
        return companyName;
    }

    public String getDateType() {
        return dateType;
    }

    public int getIsApi() {
        return isApi;
    }

    public String getIsCanLoan() {
        return isCanLoan;
    }


    public int getIsMiddlePage() {
        return isMiddlePage;
    }

    public int getIsRealNameVerification() {
        return isRealNameVerification;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public void setIsApi(int isApi) {
        this.isApi = isApi;
    }


    public void setIsCanLoan(String isCanLoan) {
        this.isCanLoan = isCanLoan;
    }

    public void setIsMiddlePage(int isMiddlePage) {
        this.isMiddlePage = isMiddlePage;
    }

    public void setIsRealNameVerification(int isRealNameVerification) {
        this.isRealNameVerification = isRealNameVerification;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }
}
