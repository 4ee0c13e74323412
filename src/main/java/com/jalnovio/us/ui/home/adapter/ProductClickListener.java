/*
 * Callback that receives a tapped product's id, location code and list position.
 */
package com.jalnovio.us.ui.home.adapter;

public interface ProductClickListener {
    void onProductClick(String productId, int location, int position);
}
