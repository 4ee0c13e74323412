/*
 * Carries one product message as public String fields and is Serializable. ZoneProductBean
 * declares the same sixteen field names but does not implement Serializable.
 */
package com.jalnovio.us.ui.home.bean;

import java.io.Serializable;

public class ProductMsgEntity implements Serializable{

    public String productId;
    public String isNew;
    public String isApply;
    public String recommendReason;
    public String recommendReasonColor;
    public String productImg;
    public String dayRate;
    public String loanRangeMax;
    public String loanRangeMin;
    public String productName;
    public String applyNum;
    public String rateType;
    public String timeLimitMax;
    public String timeLimitMint;
    public String productUrl;
    public String zoneId;
}
