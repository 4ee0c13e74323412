package com.jalnovio.us.ui.loan.bean;

import com.jalnovio.us.ui.home.bean.ProductBean;

import java.util.List;

/**
 * One page of the Loan tab's product list.
 */
public class LoanProductListBean {
    public List<ProductBean> productList;
}
