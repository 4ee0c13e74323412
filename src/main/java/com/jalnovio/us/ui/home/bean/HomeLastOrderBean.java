/*
 * Holds one order record and its product through private fields with plain getters and setters. A
 * toString lists all eight values in declaration order.
 */
package com.jalnovio.us.ui.home.bean;

public class HomeLastOrderBean {
    private String orderSn;
    /**
     * An int, so an unset status reads as 0, while every unset String field here reads as null.
     */
    private int orderStatus;
    private String productId;
    private String productName;
    private String productImg;
    private String productUrl;
    private String modifyTime;
    private String nextStep;

    /**
     * Getters come first, in alphabetical order, then the setters. None of them checks or converts
     * its value, so any string, including null or empty, is stored and returned exactly as given.
     */
    public String getModifyTime() {
        return modifyTime;
    }

    public String getNextStep() {
        return nextStep;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, so null strings print as null inside the quotes. A
        // fresh bean gives orderSn='null', orderStatus=0 and so on, with nextStep last before the
        // closing brace.
        return "HomeLastOrderBean{" +
                "orderSn='" + orderSn + '\'' +
                ", orderStatus=" + orderStatus +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productImg='" + productImg + '\'' +
                ", productUrl='" + productUrl + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", nextStep='" + nextStep + '\'' +
                '}';
    }
}
