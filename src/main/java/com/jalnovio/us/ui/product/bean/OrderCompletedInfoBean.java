/*
 * Plain data holder for a completed order: withdrawal amount, time and terms, bank and card
 * details, order number and status, and product name, image, usable amount and state. Every field
 * is private and reached only through a matching getter and setter, which store or return the
 * value as given, with no checks or conversion. Unset int fields read as 0 and unset strings as
 * null, so a caller cannot tell a missing number from a real zero.
 */
package com.jalnovio.us.ui.product.bean;

public class OrderCompletedInfoBean {

    /**
     * Held as an int, so it holds whole numbers only; a fractional amount cannot be stored here
     * without rounding or scaling.
     */
    private int withdrawAmount;
    private String bankCode;
    private String bankName;
    private String withdrawTime;
    /**
     * Term type and term count are kept apart, and nothing here checks that they agree or that
     * either is positive.
     */
    private int withdrawTermType;
    private int withdrawTerms;
    private String cardNumber;
    /**
     * Order status and product state are raw ints, and this class defines no fixed set of values
     * for them.
     */
    private int orderStatus;
    private String orderSn;
    private String productId;
    private String productName;//产品名称
    private String productImg;//产品图片连接
    private int canUseAmount;//可用额度
    private int productState;//产品状态

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public int getCanUseAmount() {
        return canUseAmount;
    }

    public String getCardNumber() {
        return cardNumber;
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

    public int getProductState() {
        return productState;
    }

    public int getWithdrawAmount() {
        return withdrawAmount;
    }

    public int getWithdrawTermType() {
        return withdrawTermType;
    }

    public int getWithdrawTerms() {
        return withdrawTerms;
    }

    public String getWithdrawTime() {
        return withdrawTime;
    }


    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCanUseAmount(int canUseAmount) {
        this.canUseAmount = canUseAmount;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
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

    public void setProductState(int productState) {
        this.productState = productState;
    }

    public void setWithdrawAmount(int withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public void setWithdrawTermType(int withdrawTermType) {
        this.withdrawTermType = withdrawTermType;
    }

    public void setWithdrawTerms(int withdrawTerms) {
        this.withdrawTerms = withdrawTerms;
    }

    public void setWithdrawTime(String withdrawTime) {
        this.withdrawTime = withdrawTime;
    }
}
