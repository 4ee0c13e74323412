/*
 * Holds one zone product with all sixteen values as public Strings, so numbers such as dayRate and
 * loanRangeMax stay as text until they are parsed.
 */
package com.jalnovio.us.ui.home.bean;

public class ZoneProductBean {
    public String applyNum;
    public String dayRate;
    public String isApply;
    public String isNew;
    public String loanRangeMax;
    public String loanRangeMin;
    public String productId;
    public String productImg;
    public String productName;
    public String productUrl;
    public String rateType;
    public String recommendReason;
    public String recommendReasonColor;
    public String timeLimitMax;
    public String timeLimitMint;
    public String zoneId;
}
