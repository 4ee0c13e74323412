package com.jalnovio.us.ui.loan.bean;

import java.util.List;

/**
 * Products whose names match the search keywords.
 */
public class SearchProductBean {
    public List<SearchProduct> searchBarList;

    public static class SearchProduct {
        public String productId;
        public String productName;
        public String productImg;
        public String productUrl;
    }
}
