/*
 * Builds the home screen list from a mixed list of bean objects, picking a row layout and holder
 * by each item's class and, in a grid, a span width. Callers fill the list with setItems and
 * register a ProductClickListener. getItemViewType maps each bean to a number, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder dispatches to that holder's bind method.
 * Banner, zone and loan holders read their bean from the shared items list and write into adapter
 * fields such as bannerView and clickListener. Taps either open screens directly, behind a login
 * check, or hand a product id, location code and position to the listener.
 */
package com.jalnovio.us.ui.home.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnovio.dompet.R;
import com.jalnovio.us.app.App;
import com.jalnovio.us.ui.home.activity.ZoneActivity;
import com.jalnovio.us.ui.home.bean.HomeBanner;
import com.jalnovio.us.ui.home.bean.HomeBannerBean;
import com.jalnovio.us.ui.home.bean.HomeFooterBean;
import com.jalnovio.us.ui.home.bean.HomeLoanBean;
import com.jalnovio.us.ui.home.bean.HomeProductBean;
import com.jalnovio.us.ui.home.bean.HotBean;
import com.jalnovio.us.ui.home.bean.JinGangBean;
import com.jalnovio.us.ui.home.bean.ProductBean;
import com.jalnovio.us.ui.webview.activity.WebViewActivity;
import com.jalnovio.us.utils.DeviceUtils;
import com.jalnovio.us.utils.GsonUtils;
import com.jalnovio.us.utils.ImageLoader;
import com.jalnovio.us.utils.NumberFormatUtils;
import com.jalnovio.us.utils.toast.ToastUtils;
import com.jalnovio.us.views.CircleImageView;
import com.jalnovio.us.views.raduisiamge.RadiusImageView;
import com.jalnovio.us.widget.bgabanner.BGABanner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Set from each ProductHolder constructor to the listener passed in, and used by product-row
     * taps; zone and loan taps read productClickListener instead.
     */
    private ProductClickListener clickListener;
    /**
     * Scratch value written by getItemViewType on each call and then returned;
     * onCreateViewHolder's own viewType parameter shadows it.
     */
    private int viewType;
    private List<Object> items;
    /**
     * Banner widget from the most recently created BannerHolder; it stays null until one is
     * created, so setBannerPlaying does nothing before the banner row exists.
     */
    private BGABanner bannerView;
    /**
     * Language code of the default locale, read once in the constructor; "zh" switches product
     * amounts to the ten-thousand format in bindProduct.
     */
    private String language;
    /**
     * Read when ProductHolders are created and on each zone or loan tap, so it has to be set
     * through setOnProductClickListener before the list is laid out.
     */
    public ProductClickListener productClickListener;

    public HomeAdapter(Context context) {
        items = new ArrayList<>();
        language = "";
        this.context = context;
        inflater = LayoutInflater.from(context);
        language = Locale.getDefault().getLanguage();
    }

    /**
     * Opens the given screen only for a logged-in user; otherwise the login screen opens instead
     * and the intent is dropped, so the user has to tap again after logging in.
     */
    private void startIntentOrLogin(Intent i) {
        if (!App.getUserManager().isLoggedIn()) {
            App.startLoginActivity(context);
        } else {
            context.startActivity(i);
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list and redraws every row; an empty list returns early and leaves the
     * current items on screen, so emptying the list is done with clear.
     */
    public void setItems(List<Object> Items){
        if (Items.isEmpty() || Items.size() <= 0){
            return;
        }
        items.clear();
        items.addAll(Items);
        notifyDataSetChanged();
    }
    /***
     * 设置banner 播放状态，播放或者暂停
     * @param playing true 播放， false 暂停
     */
    public void setBannerPlaying(boolean playing) {
        if (null != bannerView) {
            if (playing) {
                bannerView.startAutoPlay();
            } else {
                bannerView.stopAutoPlay();
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the bean class to the fixed type number that onCreateViewHolder and
        // onBindViewHolder compare against: banner 1, zone 2, loan 4, hot 5, product 6, footer 7.
        Object item = items.get(position);
        if (item instanceof HomeBannerBean) {
            //BannerView
            viewType = 1;
        } else if (item instanceof JinGangBean) {
            //JinGang
            viewType = 2;
        } else if (item instanceof HomeLoanBean) {
            //ACCELERATE Loan
            viewType = 4;
        } else if (item instanceof HotBean) {
            //HOT
            viewType = 5;
        } else if (item instanceof ProductBean) {
            //Product
            viewType = 6;
        } else if (item instanceof HomeFooterBean) {
            //Footer
            viewType = 7;
        }
        return viewType;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Span widths apply only when the RecyclerView already has a GridLayoutManager at attach
        // time; with any other layout manager this method adds nothing.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Reads items at lookup time, so spans follow later setItems calls;
                    // JinGangBean takes 1 span, ProductBean 2 and every other item 4, e.g. with
                    // four spans per row, four zone icons or two products share one row.
                    Object item = items.get(position);
                    int spanCount = 4;
                    if (item instanceof HomeBanner) {
                        spanCount = 4;
                    } else if (item instanceof JinGangBean) {
                        spanCount = 1;
                    } else if (item instanceof ProductBean) {
                        spanCount = 2;
                    } else if (item instanceof HomeLoanBean) {
                        spanCount = 4;
                    }
                    return spanCount;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch casts the holder to the class onCreateViewHolder built for the same type
        // number; hot and footer rows need no binding because their click handlers are attached in
        // their constructors.
        if (getItemViewType(position) == 1) {
            ((BannerHolder) holder).bindBanner(position);
        } else if (getItemViewType(position) == 2) {
            ((JinGangHolder) holder).bindJinGang(position);
        } else if (getItemViewType(position) == 4) {
            ((LoanHolder) holder).bindLoan(position);
        } else if (getItemViewType(position) == 5) {
            HotHolder hotHolder = (HotHolder) holder;
        } else if (getItemViewType(position) == 6) {
            ((ProductHolder) holder).bindProduct((ProductBean) items.get(position),position);
        } else if (getItemViewType(position) == 7) {
            FooterHolder footerHolder = (FooterHolder) holder;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent so RecyclerView can add the view itself;
        // product rows receive productClickListener as it stands at creation time.
        View view;
        if (viewType == 1) {
            view = inflater.inflate(R.layout.home_banner_item, parent, false);
            return new BannerHolder(view);
        } else if (viewType == 2) {
            view = inflater.inflate(R.layout.home_jingang_item, parent, false);
            return new JinGangHolder(view);
        } else if (viewType == 4) {
            view = inflater.inflate(R.layout.home_loan_item, parent, false);
            return new LoanHolder(view);
        } else if (viewType == 5) {
            view = inflater.inflate(R.layout.home_hot_item, parent, false);
            return new HotHolder(view);
        } else if (viewType == 6) {
            view = inflater.inflate(R.layout.home_product_item, parent, false);
            return new ProductHolder(view, productClickListener);
        } else if (viewType == 7) {
            view = inflater.inflate(R.layout.home_loan_footer, parent, false);
            return new FooterHolder(view);
        }
        return null;
    }


    /**
     * Holds the carousel row; its constructor stores the banner widget in the adapter's bannerView
     * field so setBannerPlaying can reach it.
     */
    class BannerHolder extends RecyclerView.ViewHolder {

        BannerHolder(View view) {
            super(view);
            bannerView = view.findViewById(R.id.home_banner);
        }

        private void bindBanner(int adapterPosition) {
            setupBanner(adapterPosition);
        }

        private void setupBanner(int adapterPosition) {
            // Each banner page gets its image by URL through ImageLoader.
            bannerView.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> loadBannerImage(banner, itemView, model, position));
            bannerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
            // Collects each HomeBanner's image URL in list order, so page index i matches
            // homeBannerList index i, which onBannerClick relies on.
            List<String> images = new ArrayList<>();
            List<HomeBanner> homeBannerList = ((HomeBannerBean) items.get(adapterPosition)).homeBannerList;
            for (int i = 0; i < homeBannerList.size(); i++) {
                images.add(homeBannerList.get(i).image);
            }
            // Autoplay is off for zero or one image, e.g. a single banner stays still while two or
            // more rotate.
            if (images.size() <= 1) {
                bannerView.setAutoPlayAble(false);
            } else {
                bannerView.setAutoPlayAble(true);
            }
            bannerView.setData(images, null);
            //banner点击事件
            bannerView.setDelegate((BGABanner.Delegate<ImageView, String>) (banner, itemView, model, position) -> onBannerClick(homeBannerList, banner, itemView, model, position));
        }

        private void loadBannerImage(BGABanner banner, ImageView itemView, String model, int position) {
            ImageLoader.loadImage(model, itemView, null);
        }

        /**
         * Opens the tapped banner's url and title in WebViewActivity with needHeader "1", using
         * the page position to index homeBannerList; logged-out users get the login screen
         * instead.
         */
        private void onBannerClick(List<HomeBanner> homeBannerList, BGABanner banner, ImageView itemView, String model, int position) {
            Intent it = new Intent(context, WebViewActivity.class);
            Bundle bd = new Bundle();
            bd.putString("url", homeBannerList.get(position).url);
            bd.putString("title", homeBannerList.get(position).title);
            bd.putString("needHeader", "1");
            it.putExtras(bd);
            startIntentOrLogin(it);
        }
    }

    /**
     * Binds a zone icon with its name and image, and routes taps by the zone's jumpType.
     */
    class JinGangHolder extends RecyclerView.ViewHolder {
        private CircleImageView logo;
        private TextView name;
        private View rootView;

        JinGangHolder(View view) {
            super(view);
            rootView = view;
            logo = view.findViewById(R.id.cv_jg_logo);
            name = view.findViewById(R.id.tv_jg_name);
        }

        private void bindJinGang(int position) {
            JinGangBean zoneInfo = (JinGangBean) items.get(position);
            name.setText(zoneInfo.zoneName);
            ImageLoader.loadImage(zoneInfo.labelBackgroundImg, logo, null);
            // The position captured here is the adapter position at bind time, passed on to the
            // listener or the zone screen.
            rootView.setOnClickListener(v -> onJinGangClick(zoneInfo, position, v));
        }

        private void onJinGangClick(JinGangBean zoneInfo, int position, View v) {
            // Taps are dropped while DeviceUtils.isFastClick reports true.
            if (DeviceUtils.isFastClick()) return;

            // jumpType 1 opens the zone's first product through the listener with location 0, or
            // shows the no_shop toast when the list is null or empty; jumpType 2 opens
            // ZoneActivity; any other value does nothing.
            switch (zoneInfo.jumpType) {
                case 1:
                    if (null != zoneInfo.productList && zoneInfo.productList.size() > 0) {
                        productClickListener.onProductClick(zoneInfo.productList.get(0).productId, 0, position);
                    } else {
                        ToastUtils.show(R.string.no_shop);
                    }
                    break;
                case 2:
                    // The zone screen gets the name, id, a one-based position (adapter position 0
                    // is sent as 1) and the inside picture, and opens only for a logged-in user.
                    Intent intent = new Intent(context, ZoneActivity.class);
                    intent.putExtra("ZoneName", zoneInfo.zoneName);
                    intent.putExtra("ZoneId", zoneInfo.zoneId);
                    // 位置索引
                    intent.putExtra("Position", position + 1);
                    // 专题图片
                    intent.putExtra("ZoneBgImg", zoneInfo.insidePicture);
                    startIntentOrLogin(intent);
                    break;
            }
        }
    }

    /**
     * Shows one featured loan product; a tap reports its productId with location 2 and the
     * bind-time position.
     */
    class LoanHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private CircleImageView logo;
        private TextView name;
        private TextView tag;
        private TextView loanMoney;

        LoanHolder(View view) {
            super(view);
            logo = view.findViewById(R.id.iv_logo);
            name = view.findViewById(R.id.tv_name);
            tag = view.findViewById(R.id.tv_tag);
            loanMoney = view.findViewById(R.id.tv_loan_money);
            rootView = view;
        }

        private void bindLoan(int position) {
            HomeLoanBean loanBean = (HomeLoanBean) items.get(position);
            ImageLoader.loadImage(loanBean.productImg, logo, null);
            name.setText(loanBean.productName);
            tag.setText(loanBean.recommendReason);
            loanMoney.setText(loanBean.loanRangeMax);
            rootView.setOnClickListener(v -> onLoanClick(loanBean, position, v));
        }

        private void onLoanClick(HomeLoanBean model, int position, View v) {
            if (DeviceUtils.isFastClick()) return;
            productClickListener.onProductClick(model.productId, 2, position);
        }
    }

    /**
     * Header row whose more link opens the main screen through ARouter with select set to 1; the
     * listener is attached once at creation, so binding does nothing.
     */
    class HotHolder extends RecyclerView.ViewHolder {
        private TextView moreView;

        HotHolder(View view) {
            super(view);
            moreView = view.findViewById(R.id.tv_more);
            moreView.setOnClickListener(v -> onMoreClick(v));
        }

        private void onMoreClick(View v) {
            ARouter.getInstance()
                    .build("/main/Main")
                    .withInt("select", 1)
                    .navigation();
        }
    }

    /**
     * A tap anywhere on the footer row opens the same main-screen route as the hot header's more
     * link, ignoring fast repeated taps.
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View item) {
                    if (DeviceUtils.isFastClick()) return;
                    ARouter.getInstance()
                            .build("/main/Main")
                            .withInt("select", 1)
                            .navigation();
                }

            });
        }
    }

    /**
     * Product row bound inside the adapter, using the adapter's language, context and
     * clickListener.
     */
    class ProductHolder extends RecyclerView.ViewHolder {
        private RadiusImageView logo;
        private TextView name;
        private TextView edu;
        private TextView content;
        private TextView during;
        private TextView idYuan;
        private TextView dayRate;
        private TextView apply;
        private TextView scoreTv;
        private View rootView;

        ProductHolder(View view, ProductClickListener listener) {
            super(view);
            // Writes the adapter-wide clickListener, so all product rows tap through whichever
            // listener the most recently created holder received.
            clickListener = listener;
            logo = view.findViewById(R.id.cv_logo);
            name = view.findViewById(R.id.tv_name);
            edu = view.findViewById(R.id.tv_edu);
            content = view.findViewById(R.id.tv_content);
            during = view.findViewById(R.id.tv_during);
            apply = view.findViewById(R.id.tv_apply);
            dayRate = view.findViewById(R.id.tv_day_rate);
            idYuan = view.findViewById(R.id.tv_id_yuan);
            scoreTv = view.findViewById(R.id.score_tv);
            rootView = view;
        }

        private void bindProduct(ProductBean bean, int position) {
            ImageLoader.loadImage(bean.productImg, logo, null);
            name.setText(bean.productName);

            // For zh, amounts of 10000 or more are shown in units of ten thousand using integer
            // division, e.g. 25000 becomes 2 followed by the ten_thousand string and 9999 stays
            // 9999, and the idYuan label is hidden; other languages show the full amount with
            // comma grouping plus the idYuan label.
            long maxAmount = bean.loanRangeMax;

            if (language.equals("zh")) {
                String ten_thousand = context.getString(R.string.ten_thousand);

                edu.setText((maxAmount >= 10000 ? (maxAmount / 10000 + ten_thousand) : maxAmount) + "");

                idYuan.setVisibility(View.GONE);
            } else {
                idYuan.setVisibility(View.VISIBLE);
                edu.setText(NumberFormatUtils.formatWithCommas(maxAmount + ""));
            }
            // productLabel holds a JSON array of labels; only the first one is shown.
            Gson gson = GsonUtils.getGson();
            List<HomeProductBean.ProductLabel> productLabels = gson.fromJson(bean.productLabel, new TypeToken<List<HomeProductBean.ProductLabel>>() {
            }.getType());
            if (productLabels != null && productLabels.size() > 0) {
                scoreTv.setVisibility(View.VISIBLE);
                String lableName = productLabels.get(0).lableName;

                if (!TextUtils.isEmpty(lableName)) {
                    // Names that read as a positive number, such as 4.5, 12 or 0.8, get a star
                    // icon after the text; 0, 0.0 or words show as plain text.
                    if (lableName.matches("([1-9]\\d*\\.?\\d*)|(0\\.\\d*[1-9])")) {
                        scoreTv.setText(lableName);
                        scoreTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.star), null);
                    } else {
                        scoreTv.setText(lableName);
                        scoreTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                }

            } else {
                // INVISIBLE rather than GONE keeps the label's space, so rows with and without a
                // label keep the same layout.
                scoreTv.setVisibility(View.INVISIBLE);
            }
            // A row is full when applyAllNum is set and not "0" and applyNum (empty counts as 0)
            // has reached it, e.g. 100 of 100; a non-numeric count makes Integer.parseInt throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(bean.applyAllNum) && !"0".equals(bean.applyAllNum)
                    && Integer.parseInt(TextUtils.isEmpty(bean.applyNum) ? "0" : bean.applyNum) >= Integer.parseInt(bean.applyAllNum)) {
                // Stored on the bean so the tap handler below, which reads bean.isFull at click
                // time, matches the label shown.
                bean.isFull = true;
                apply.setText(context.getString(R.string.lending_tomorrow));
                apply.setBackgroundResource(R.drawable.transparent);
                apply.setTextColor(content.getResources().getColor(R.color.color_C1C0C8));
            } else {
                bean.isFull = false;
                apply.setText(context.getString(R.string.immediate_apply));
                apply.setBackgroundResource(R.drawable.shape_product_detail_apply_btn_bg);
                apply.setTextColor(content.getResources().getColor(android.R.color.white));
            }
            content.setText(bean.recommendReason);
            during.setText(bean.loanTime);
            dayRate.setText(NumberFormatUtils.formatPercent(bean.dayRate));
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DeviceUtils.isFastClick()) return;
                    // A full product only shows a reminder dialog whose button just closes it;
                    // other products go to the listener with location 1 and the bind-time
                    // position.
                    if (bean.isFull){
                        AlertDialog.Builder builder= new AlertDialog.Builder(context);
                        builder.setTitle(context.getResources().getString(R.string.reminder));
                        builder.setMessage(context.getResources().getString(R.string.lending_tomorrow));
                        builder.setPositiveButton(context.getResources().getString(R.string.iknow), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.create().show();
                    }else {
                        clickListener.onProductClick(bean.productId, 1, position);
                    }

                }
            });
        }
    }

    /**
     * Call this before rows are created, since product rows capture the listener when they are
     * built.
     */
    public void setOnProductClickListener(ProductClickListener productClickListener) {
        this.productClickListener = productClickListener;
    }
}
