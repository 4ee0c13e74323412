/*
 * Binds one product row from a ProductBean outside the home adapter, as ZoneAdapter does. It shows
 * the logo, name, maximum amount formatted by language, a full or open apply state, reason, term,
 * daily rate and an optional score label. The holder keeps its view references, the view's
 * context, the locale language and the listener from construction. bind can run many times as rows
 * are recycled, and it reattaches the tap handler each time. A tap either opens a reminder dialog
 * or goes to the listener.
 */
package com.jalnovio.us.ui.home.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnovio.dompet.R;
import com.jalnovio.us.ui.home.bean.HomeProductBean;
import com.jalnovio.us.ui.home.bean.ProductBean;
import com.jalnovio.us.utils.DeviceUtils;
import com.jalnovio.us.utils.GsonUtils;
import com.jalnovio.us.utils.ImageLoader;
import com.jalnovio.us.utils.NumberFormatUtils;
import com.jalnovio.us.views.raduisiamge.RadiusImageView;

import java.util.List;
import java.util.Locale;

public class ProductViewHolder extends RecyclerView.ViewHolder {
    private Context context;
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
    /**
     * Passed in at creation; a listener set on the owning adapter later does not reach this
     * holder.
     */
    private ProductClickListener listener;
    /**
     * Read once at construction; "zh" selects the ten-thousand amount format.
     */
    private String language = "";

    public ProductViewHolder(View v, ProductClickListener listener) {
        super(v);
        context = v.getContext();
        language = Locale.getDefault().getLanguage();
        logo = v.findViewById(R.id.cv_logo);
        name = v.findViewById(R.id.tv_name);
        edu = v.findViewById(R.id.tv_edu);
        content = v.findViewById(R.id.tv_content);
        during = v.findViewById(R.id.tv_during);

        apply = v.findViewById(R.id.tv_apply);
        dayRate = v.findViewById(R.id.tv_day_rate);
        idYuan = v.findViewById(R.id.tv_id_yuan);
        scoreTv = v.findViewById(R.id.score_tv);
        rootView = v;
        this.listener = listener;
    }

    public void bind(ProductBean bean) {

        ImageLoader.loadImage(bean.productImg, logo, null);
        name.setText(bean.productName);

        // For zh, 10000 or more is shown in ten-thousand units by integer division, e.g. 25000
        // shows as 2 plus the ten_thousand string and 9999 stays 9999, with idYuan hidden; other
        // languages get comma grouping and a visible idYuan.
        long maxAmount = bean.loanRangeMax;

        if (language.equals("zh")) {
            String ten_thousand = context.getString(R.string.ten_thousand);

            edu.setText((maxAmount >= 10000 ? (maxAmount / 10000 + ten_thousand) : maxAmount) + "");

            idYuan.setVisibility(View.GONE);
        } else {
            idYuan.setVisibility(View.VISIBLE);
            edu.setText(NumberFormatUtils.formatWithCommas(maxAmount + ""));
        }
        // Full means applyAllNum is set and not "0" and applyNum (empty counts as 0) has reached
        // it, e.g. 100 of 100; a non-numeric count makes Integer.parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(bean.applyAllNum) && !"0".equals(bean.applyAllNum)
                && Integer.parseInt(TextUtils.isEmpty(bean.applyNum) ? "0" : bean.applyNum) >= Integer.parseInt(bean.applyAllNum)) {
            // Kept on the bean because the tap handler reads bean.isFull at click time to choose
            // between the dialog and the listener.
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
        Gson gson = GsonUtils.getGson();
        // productLabel is a JSON array; Gson returns null for a null string, which falls through
        // to hiding the label while keeping its space.
        List<HomeProductBean.ProductLabel> productLabels = gson.fromJson(bean.productLabel, new TypeToken<List<HomeProductBean.ProductLabel>>() {
        }.getType());
        if (productLabels != null && productLabels.size() > 0) {
            scoreTv.setVisibility(View.VISIBLE);
            String lableName = productLabels.get(0).lableName;
            if (!TextUtils.isEmpty(lableName)) {
                // Positive numbers such as 4.5, 12 or 0.8 get a star icon after the text; 0, 0.0
                // or words are shown without one.
                if (lableName.matches("([1-9]\\d*\\.?\\d*)|(0\\.\\d*[1-9])")) {
                    scoreTv.setText(lableName);
                    scoreTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.star), null);
                } else {
                    scoreTv.setText(lableName);
                    scoreTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }

        } else {
            scoreTv.setVisibility(View.INVISIBLE);
        }

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DeviceUtils.isFastClick()) return;
                // Full products only get a reminder dialog whose button closes it; others report
                // location 0 and the layout position at the moment of the tap.
                if (bean.isFull){
                    AlertDialog.Builder builder= new AlertDialog.Builder(context);
                    builder.setTitle(context.getString(R.string.reminder));
                    builder.setMessage(context.getString(R.string.lending_tomorrow));
                    builder.setPositiveButton(context.getString(R.string.iknow), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.create().show();
                }else {
                    listener.onProductClick(bean.productId, 0, getLayoutPosition());
                }
            }
        });
    }
}
