/*
 * Lists a zone's products under one banner image. Items are appended with addItems; a
 * ZoneBannerBean becomes the banner row and a ProductBean becomes a product row bound through
 * ProductViewHolder. The banner image URL is fixed at construction rather than read from the
 * banner item. The product listener is handed to each holder when that holder is created.
 */
package com.jalnovio.us.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnovio.dompet.R;
import com.jalnovio.us.ui.home.bean.ProductBean;
import com.jalnovio.us.ui.home.bean.ZoneBannerBean;
import com.jalnovio.us.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ZoneAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * Passed to each ProductViewHolder at creation, so it has to be set before the first rows are
     * built.
     */
    private ProductClickListener clickListener;
    private int viewType;
    private List<Object> items;
    private String bannerUrl;

    public ZoneAdapter(Context context, String url) {
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        bannerUrl = url;
    }

    /**
     * Appends to the current items instead of replacing them, then redraws all rows.
     */
    public void addItems(List<Object> ZoneItems){
        items.addAll(ZoneItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof ZoneBannerBean) {
            //BannerView
            viewType = 1;
        } else if (item instanceof ProductBean) {
            //Product
            viewType = 2;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only type 1 is the banner; any other type number is bound as a product, casting the item
        // to ProductBean.
        if (getItemViewType(position) == 1) {
            ((ZoneBannerHolder)holder).bindBanner();
        } else {
            ((ProductViewHolder) holder).bind((ProductBean) items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = inflater.inflate(R.layout.item_zone_banner, parent, false);
            return new ZoneBannerHolder(view);
        }

        // Every type other than 1 uses the home product layout with ProductViewHolder, sharing its
        // bind logic with other product lists.
        view = inflater.inflate(R.layout.home_product_item, parent, false);
        return new ProductViewHolder(view, clickListener);
    }

    public void setOnProductClickListener(ProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class ZoneBannerHolder extends RecyclerView.ViewHolder {

        private ImageView bannerView;

        ZoneBannerHolder(View v) {
            super(v);
            bannerView = v.findViewById(R.id.iv_zone_banner);
        }

        private void bindBanner() {
            loadBanner();
        }

        /**
         * Loads the URL given to the adapter's constructor; the ZoneBannerBean's contents are
         * never read.
         */
        private void loadBanner() {
            ImageLoader.loadImage(bannerUrl, bannerView, null);
        }
    }
}
