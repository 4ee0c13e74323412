/*
 * Describes one product in the home and zone lists and is Serializable. Unlike the all-String loan
 * beans, it types the rate as float, the loan range as long and the time-limit type as int.
 */
package com.jalnovio.us.ui.home.bean;

import java.io.Serializable;

public class ProductBean implements Serializable {
    public String productId;
    public String productImg;
    public String productName;

    public String recommendReason;
    public String recommendReasonColor;
    public float dayRate;
    public String productLabel;
    public String loanTime;

    public long loanRangeMin;
    public long loanRangeMax;
    public String rateType;
    public int timeLimitType;
    public String timeLimitMint;
    public String timeLimitMax;

    public String applyAllNum;
    public String applyNum;
    /**
     * Only hideCode is private and is reached through its getter and setter; the other fields are
     * public. isFull defaults to false.
     */
    private int hideCode;
    public boolean isFull;

    public int getHideCode() {
        return hideCode;
    }

    public String getProductId() {
        return productId;
    }

    public void setHideCode(int hideCode) {
        this.hideCode = hideCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
