/*
 * Holds a product's order-facing detail: loan and term ranges, rate, arrival amount, approval and
 * signing flags, order number and status, repayment and overdue text, prepayment, service phone
 * and a withdrawal link. Most fields are public and also have getters and setters, so both paths
 * read and write the same value; loanRangeDensity and timeLimitDensity are private and reachable
 * only through their accessors. Apart from canInstallment and timeLimitType every value is a
 * string, so numbers and flags need parsing by the caller.
 */
package com.jalnovio.us.ui.product.bean;

public class ProductOrderDetail {

    /**
     * A non-static inner class holding one label's background color, labelLcolor value, name and
     * id; creating one needs an enclosing ProductOrderDetail instance.
     */
    public class ProductLabel {
        public String labelBackgroundColor;//标签背景颜色
        public String labelLcolor;
        public String lableName;//标签名称
        public String productLabelId;//标签id
    }

    /**
     * An int, so it reads 0 when never set, which looks the same as an explicit 0.
     */
    public int canInstallment;
    /**
     * A boxed Integer that may be null; assigning its getter's result to an int throws
     * NullPointerException when it is null.
     */
    public Integer timeLimitType;//借款周期单位
    public String abstractOne;
    public String abstractTwo;
    public String applyAllNum;

    public String applyNum;
    public String arrivalAmount;
    public String companyName;
    public String interestRate;
    /**
     * Approval and signing flags are strings rather than booleans, so callers must compare text
     * and handle null.
     */
    public String isApproval;

    public String isSign;

    /**
     * Private unlike its neighbours, so it is read and written only through getLoanRangeDensity
     * and setLoanRangeDensity.
     */
    private String loanRangeDensity;
    /**
     * Range bounds are strings here, unlike the long bounds in ProductMiddlePageDetailBean, so the
     * two beans need different handling.
     */
    public String loanRangeMax;
    public String loanRangeMin;
    //	网贷订单号
    public String orderSn;
    //　网贷订单状态
    public String orderStatus;

    public String overduePolicy;
    public String prepayment;
    public String productImg;

    /**
     * Held as one string rather than as ProductLabel objects, so any split into name, colors and
     * id is left to the caller.
     */
    public String productLabel;
    public String productName;
    public String repaymentMode;
    public String serviceTel;
    /**
     * Private like loanRangeDensity, so only getTimeLimitDensity and setTimeLimitDensity touch it.
     */
    private String timeLimitDensity;
    public String timeLimitMax;
    public String timeLimitMin;

    /**
     * The withdrawal link is stored as given, with no check that it is a well-formed URL.
     */
    public String withdrawJumpUrl;

    public String getAbstractOne() {
        return abstractOne;
    }

    public String getAbstractTwo() {
        return abstractTwo;
    }

    public String getApplyAllNum() {
        return applyAllNum;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public String getArrivalAmount() {
        return arrivalAmount;
    }

    public int getCanInstallment() {
        return canInstallment;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getIsApproval() {
        return isApproval;
    }

    public String getIsSign() {
        return isSign;
    }


    public String getLoanRangeDensity() {
        return loanRangeDensity;
    }

    public String getLoanRangeMax() {
        return loanRangeMax;
    }

    public String getLoanRangeMin() {
        return loanRangeMin;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOverduePolicy() {
        return overduePolicy;
    }

    public String getPrepayment() {
        return prepayment;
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

    public String getRepaymentMode() {
        return repaymentMode;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public String getTimeLimitDensity() {
        return timeLimitDensity;
    }

    public String getTimeLimitMax() {
        return timeLimitMax;
    }

    public String getTimeLimitMin() {
        return timeLimitMin;
    }

    public Integer getTimeLimitType() {
        return timeLimitType;
    }

    public String getWithdrawJumpUrl() {
        return withdrawJumpUrl;
    }

    public void setAbstractOne(String abstractOne) {
        this.abstractOne = abstractOne;
    }

    public void setAbstractTwo(String abstractTwo) {
        this.abstractTwo = abstractTwo;
    }

    public void setApplyAllNum(String applyAllNum) {
        this.applyAllNum = applyAllNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public void setArrivalAmount(String arrivalAmount) {
        this.arrivalAmount = arrivalAmount;
    }

    public void setCanInstallment(int canInstallment) {
        this.canInstallment = canInstallment;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }

    public void setIsApproval(String isApproval) {
        this.isApproval = isApproval;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public void setLoanRangeDensity(String loanRangeDensity) {
        this.loanRangeDensity = loanRangeDensity;
    }

    public void setLoanRangeMax(String loanRangeMax) {
        this.loanRangeMax = loanRangeMax;
    }

    public void setLoanRangeMin(String loanRangeMin) {
        this.loanRangeMin = loanRangeMin;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOverduePolicy(String overduePolicy) {
        this.overduePolicy = overduePolicy;
    }

    public void setPrepayment(String prepayment) {
        this.prepayment = prepayment;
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

    public void setRepaymentMode(String repaymentMode) {
        this.repaymentMode = repaymentMode;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public void setTimeLimitDensity(String timeLimitDensity) {
        this.timeLimitDensity = timeLimitDensity;
    }

    public void setTimeLimitMax(String timeLimitMax) {
        this.timeLimitMax = timeLimitMax;
    }

    public void setTimeLimitMin(String timeLimitMin) {
        this.timeLimitMin = timeLimitMin;
    }

    /**
     * Accepts null, which then flows out of getTimeLimitType unchanged.
     */
    public void setTimeLimitType(Integer timeLimitType) {
        this.timeLimitType = timeLimitType;
    }

    public void setWithdrawJumpUrl(String withdrawJumpUrl) {
        this.withdrawJumpUrl = withdrawJumpUrl;
    }
}
