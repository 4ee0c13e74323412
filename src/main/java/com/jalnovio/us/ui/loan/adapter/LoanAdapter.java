/*
 * Feeds a RecyclerView with loan product cards held in an adapter-owned list of ProductBean. Every
 * row is inflated from the home product item layout and bound through ProductViewHolder, which
 * also gets the click listener. Each mutator redraws the whole list with notifyDataSetChanged
 * rather than updating single rows.
 */
package com.jalnovio.us.ui.loan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnovio.dompet.R;
import com.jalnovio.us.ui.home.adapter.ProductClickListener;
import com.jalnovio.us.ui.home.adapter.ProductViewHolder;
import com.jalnovio.us.ui.home.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class LoanAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * Owned by the adapter: setProducts and addProducts copy elements in, so later changes to a
     * caller's list do not show here, and passing a null list makes addAll throw.
     */
    private List<ProductBean> products = new ArrayList<>();
    private ProductClickListener productClickListener;

    public void clearProducts() {
        products.clear();
        notifyDataSetChanged();

    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size-1.
     */
    public void removeProduct(int position) {
        products.remove(position);
        notifyDataSetChanged();
    }

    public void setProducts(List<ProductBean> products) {
        this.products.clear();
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so edits made through it reach the RecyclerView only after one of the
     * notifying methods runs.
     */
    public List<ProductBean> getProducts() {
        return products;
    }

    public void addProducts(List<ProductBean> products) {
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    public LoanAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ProductViewHolder instances.
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        viewHolder.bind(products.get(position));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.home_product_item, parent, false);
        // The listener is read when each holder is created, so holders built before
        // setOnProductClickListener get whatever value was set at that time.
        return new ProductViewHolder(itemView, productClickListener);
    }

    public void setOnProductClickListener(ProductClickListener productClickListener) {
        this.productClickListener = productClickListener;

    }

}
