/*
 * Carries one loan product's display data as public String fields. Rates, ranges and counts stay
 * as text and must be parsed before any arithmetic.
 */
package com.jalnovio.us.ui.home.bean;

public class HomeLoanBean {
    public String productId;
    public String productImg;
    public String productName;
    public String dayRate;
    public String productLabel;
    public String recommendReason;
    public String loanRangeMin;
    public String loanRangeMax;
    public String rateType;
    public String timeLimitType;
    public String timeLimitMax;
    public String applyAllNum;
    public String applyNum;
}
