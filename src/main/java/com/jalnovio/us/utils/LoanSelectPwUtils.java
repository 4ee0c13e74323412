/*
 * A popup window that lists product tags below the top of the screen. The constructor inflates the
 * layout and sizes the window to the screen height minus the status bar and 88 dp. initView wires
 * a RecyclerView to an adapter backed by a single list. showProducts replaces that list's
 * contents, resizes the list view and slides it down into place.
 */
package com.jalnovio.us.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jalnovio.dompet.R;
import com.jalnovio.us.ui.loan.adapter.PopProductListAdapter;
import com.jalnovio.us.ui.loan.bean.PopLabelBean;

import java.util.ArrayList;
import java.util.List;

public class LoanSelectPwUtils extends PopupWindow {

    private Context context;
    private RecyclerView recyclerView;
    private PopProductListAdapter adapter;
    /**
     * The adapter keeps this same list instance, so updates go through clear and addAll rather
     * than assigning a new list.
     */
    private List<PopLabelBean.ProductTagBean> productTags;
    private View bottomView;

    public LoanSelectPwUtils(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pw_select, null);

        // With a 72 px status bar and density 3, 72 + 264 = 336 px is reserved at the top, leaving
        // a 1664 px popup on a 2000 px screen.
        int minY = DeviceUtils.getStatusBarHeight(context) + DeviceUtils.dp2px(context, 88);
        int maxHeight = DeviceUtils.getScreenHeight(context) - minY;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(maxHeight);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setContentView(view);

        setAnimationStyle(R.style.pop_select);

        initView(view);
    }

    public View getBottomView() {
        return bottomView;
    }

    public void initView(View view) {
        bottomView = view.findViewById(R.id.pw_select_bottom);
        recyclerView = (RecyclerView) view.findViewById(R.id.pw_select_recycler);
        productTags = new ArrayList<>();
        adapter = new PopProductListAdapter(context, R.layout.item_pop_product_img, productTags, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    public void showProducts(List<PopLabelBean.ProductTagBean> productTags) {
        this.productTags.clear();
        // Copies the caller's items into the shared list; a null argument throws.
        this.productTags.addAll(productTags);
        adapter.notifyDataSetChanged();

        int count = this.productTags.size();
        // Each row counts as 40 dp plus a 0.5 dp separator. At density 3 that is 120 + 2 = 122 px,
        // so 5 items need 610 px, capped at half the screen height.
        int contentHeight = (DeviceUtils.dp2px(context, 40) + DeviceUtils.dp2px(context, 0.5f)) * count;

        int maxContentHeight = ScreenUtils.getScreenHeight(context) / 2;
        if (contentHeight > maxContentHeight) {
            contentHeight = maxContentHeight;
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight);
        recyclerView.setLayoutParams(layoutParams);

        // The list starts one list-height above its place and moves to 0 over 300 ms, which gives
        // a drop-down effect.
        ObjectAnimator animation = ObjectAnimator.ofFloat(recyclerView, "translationY", -contentHeight, 0.0f);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.start();
    }

    public PopProductListAdapter getAdapter() {
        return adapter;
    }
}
