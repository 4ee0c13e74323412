/*
 * Holds the detail of one product as the middle page presenter receives it and hands it to the
 * view: loan amount range, term range with a unit type, amount and blurbs, company, applicant
 * counts, loan type, requirements, flow, repayment info, client group, guide, image, label and
 * check method. Each private field has a getter and setter that pass the value through unchanged.
 * Nothing ties the fields together, so a caller must check ranges and missing values itself.
 */
package com.jalnovio.us.ui.product.bean;

public class ProductMiddlePageDetailBean {

    /**
     * Loan range bounds are longs while the term bounds are strings; nothing ensures min is at
     * most max, and both read 0 if unset.
     */
    private long loanRangeMin;
    private long loanRangeMax;
    /**
     * The unit for timeLimitMin and timeLimitMax comes from this int, so the two strings can't be
     * read without it; it is 0 when unset.
     */
    private int timeLimitType;
    private String timeLimitMin;
    private String timeLimitMax;
    /**
     * A string, not a number, so any sum or comparison needs parsing by the caller, which must
     * handle null and non-numeric text.
     */
    private String actualAmount;
    private String productName;
    /**
     * The two abstract lines are independent strings; either is null until set.
     */
    private String abstractOne;
    private String abstractTwo;
    private String companyName;//公司名称
    /**
     * Counts are strings as well, so a caller that adds or compares them has to parse them and
     * guard against null.
     */
    private String applyAllNum;//申请人数
    private String applyNum;//日申请基数
    private String loanType;//贷款类型
    private String applicationRequirement;//申请要求
    private String applicationFlow;//申请流程
    private String refundWay;//还款方式
    private String refundMode;//还款细节
    private String clientGroup;//客群
    private String beginnerGuide;//新人指导
    private String productImg;//产品图片
    /**
     * Label and check method are free strings with no structure imposed here.
     */
    private String productLabel;
    private String checkWay;

    public String getAbstractOne() {
        return abstractOne;
    }

    public String getAbstractTwo() {
        return abstractTwo;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public String getApplicationFlow() {
        return applicationFlow;
    }

    public String getApplicationRequirement() {
        return applicationRequirement;
    }

    public String getApplyAllNum() {
        return applyAllNum;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public String getBeginnerGuide() {
        return beginnerGuide;
    }

    public String getCheckWay() {
        return checkWay;
    }

    public String getClientGroup() {
        return clientGroup;
    }

    public String getCompanyName() {
        return companyName;
    }

    public long getLoanRangeMax() {
        return loanRangeMax;
    }

    public long getLoanRangeMin() {
        return loanRangeMin;
    }

    public String getLoanType() {
        return loanType;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductLabel() {
        return productLabel;
    }

    public String getProductName() {
        return productName;
    }

    public String getRefundMode() {
        return refundMode;
    }

    public String getRefundWay() {
        return refundWay;
    }

    public String getTimeLimitMax() {
        return timeLimitMax;
    }

    public String getTimeLimitMin() {
        return timeLimitMin;
    }

    public int getTimeLimitType() {
        return timeLimitType;
    }


    public void setAbstractOne(String abstractOne) {
        this.abstractOne = abstractOne;
    }

    public void setAbstractTwo(String abstractTwo) {
        this.abstractTwo = abstractTwo;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setApplicationFlow(String applicationFlow) {
        this.applicationFlow = applicationFlow;
    }

    public void setApplicationRequirement(String applicationRequirement) {
        this.applicationRequirement = applicationRequirement;
    }

    public void setApplyAllNum(String applyAllNum) {
        this.applyAllNum = applyAllNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public void setBeginnerGuide(String beginnerGuide) {
        this.beginnerGuide = beginnerGuide;
    }

    public void setCheckWay(String checkWay) {
        this.checkWay = checkWay;
    }

    public void setClientGroup(String clientGroup) {
        this.clientGroup = clientGroup;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setLoanRangeMax(long loanRangeMax) {
        this.loanRangeMax = loanRangeMax;
    }

    public void setLoanRangeMin(long loanRangeMin) {
        this.loanRangeMin = loanRangeMin;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductLabel(String productLabel) {
        this.productLabel = productLabel;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRefundMode(String refundMode) {
        this.refundMode = refundMode;
    }

    public void setRefundWay(String refundWay) {
        this.refundWay = refundWay;
    }

    public void setTimeLimitMax(String timeLimitMax) {
        this.timeLimitMax = timeLimitMax;
    }

    public void setTimeLimitMin(String timeLimitMin) {
        this.timeLimitMin = timeLimitMin;
    }

    public void setTimeLimitType(int timeLimitType) {
        this.timeLimitType = timeLimitType;
    }

}
