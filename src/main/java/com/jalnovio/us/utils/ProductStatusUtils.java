/*
 * Maps a product's fields to a status code. Date type "2" gives 0, isApi 0 gives 1, and isApi 1
 * gives 2 or 3 when isCanLoan is "1" or "0".
 */
package com.jalnovio.us.utils;

import com.jalnovio.us.ui.home.bean.ProductDetail;

public class ProductStatusUtils {

    // Returns -1 when the state is not recognised.
    public static int getProductStatus(ProductDetail product) {
        // Checked before isApi, so it overrides every other field; a null date type throws.
        if (product.getDateType().equals("2"))
            return 0;
        switch (product.getIsApi()) {
            case 0:
                return 1;
            case 1:
                int can = -1;
                switch (product.getIsCanLoan()) {
                    case "1":
                        can = 1;
                        break;
                    case "0":
                        can = 0;
                        break;
                }
                switch (can) {
                    case 1:
                        return 2;
                    case 0:
                        return 3;
                }
        }
        return -1;
    }
}
