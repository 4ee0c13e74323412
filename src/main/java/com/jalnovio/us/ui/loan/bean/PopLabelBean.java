package com.jalnovio.us.ui.loan.bean;

import java.util.List;

/**
 * The Loan tab's filter groups: 1 sort order, 2 product type, 4 requirements.
 */
public class PopLabelBean {
    public List<ProductTagBean> queryList1;
    public List<ProductTagBean> queryList2;
    public List<ProductTagBean> queryList4;

    public static class ProductTagBean {
        // empty code: no filter
        public String labelCode;
        public String labelName;
    }
}
