/*
 * Builds a full-width popup from a list of PopWindowEntity items. showPopWindow inflates the
 * dialog, adds one indicator dot and one ViewPager page per entity, and wires page clicks to click
 * logging, link opening and the PopClickListener. The dialog and pager sit in static fields that
 * the callbacks read, and a call returns early while a previous popup is showing. The dialog
 * appears only after the first entity's image loads, and a failed load dismisses it instead.
 * openLink sends logged-out users to login, app URIs through ARouter and other links to the
 * web-view route.
 */
package com.jalnovio.us.utils.singleviewutils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalnovio.dompet.R;
import com.jalnovio.us.app.App;
import com.jalnovio.us.arouter.RouteChecker;
import com.jalnovio.us.ui.main.activity.MainActivity;
import com.jalnovio.us.ui.main.presenter.MainPresenter;
import com.jalnovio.us.ui.usercenter.bean.PopWindowEntity;
import com.jalnovio.us.utils.DeviceUtils;
import com.jalnovio.us.utils.ImageLoader;
import com.jalnovio.us.utils.UrlParams;
import com.jalnovio.us.utils.UrlParser;
import com.jalnovio.us.views.SafeClickListener;
import com.jalnovio.us.views.ScaleInTransformer;
import com.jalnovio.us.widget.glide.GlideImageLoader;

import java.util.List;

public class SingleViewUtils {
    /**
     * Static and replaced on every showPopWindow call, so it always refers to the latest popup's
     * pager.
     */
    public static ViewPager viewPager;

    /**
     * Shared across calls: the re-entry guard and every callback below read this field, so they
     * act on whichever dialog was created last.
     */
    public static Dialog dialog;
    /**
     * Receives the page index the popup should move to after a click on a popup with two or more
     * pages.
     */
    public interface PopClickListener {
        void popClickPosition(int position);
    }

    /**
     * entities must hold at least one element, because the first image is fetched with get(0)
     * before the dialog can appear.
     */
    public  static void  showPopWindow(final Context context, final MainActivity activity, final List<PopWindowEntity> entities, int VIEW_MARGIN, final PopClickListener listener){
        // Returns early only while a previous popup is visible, so repeated calls do not stack
        // dialogs.
        if (dialog != null)
            if (dialog.isShowing()){
                return;
            }
        dialog = new Dialog(context , R.style.dialog_base_style);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_activity, null);
        LinearLayout llClose = (LinearLayout) inflate.findViewById(R.id.ll_close);
        final LinearLayout llPoint = (LinearLayout) inflate.findViewById(R.id.ll_point);
        ImageView ivPrestrain = (ImageView) inflate.findViewById(R.id.iv_prestrain);
        // One dot per entity; the first starts selected and the others get a 5dp left margin as
        // spacing.
        for (int i = 0; i < entities.size(); i++) {
            ImageView ivPoint = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                layoutParams.leftMargin = DeviceUtils.dp2px(context, 5f);
                ivPoint.setImageResource(R.drawable.dialog_activity_point_normal);
            } else {
                ivPoint.setImageResource(R.drawable.dialog_activity_point_selected);
            }
            ivPoint.setLayoutParams(layoutParams);
            llPoint.addView(ivPoint);
        }
        // INVISIBLE rather than GONE keeps the row's space, so a single-page popup keeps the same
        // layout.
        if (entities.size() <= 1) {
            llPoint.setVisibility(View.INVISIBLE);
        } else {
            llPoint.setVisibility(View.VISIBLE);
        }
        viewPager = (ViewPager) inflate.findViewById(R.id.vp_pop_window);
        // Keeps up to three pages on each side of the current one alive instead of re-inflating
        // them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(DeviceUtils.dp2px(context,15f));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity check is
                // enough.
                return view == object;
            }

            @Override
            public int getCount() {
                return entities.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View popView;
                ImageView iv_picture;
                // Inflated without attaching and then added explicitly below, matching the
                // removeView in destroyItem.
                popView = LayoutInflater.from(context).inflate(R.layout.dialog_home_item, container, false);
                iv_picture = (ImageView) popView.findViewById(R.id.iv_picture);
                ImageLoader.loadImage(entities.get(position).layImg, iv_picture, 0);
                popView.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onViewClick(View v) {
                        // A page without a layUrl ignores clicks.
                        if (entities == null || entities.size() <= 0 || TextUtils.isEmpty(entities.get(position).layUrl)) {
                            return;
                        }
                        // getValue results that are null or empty leave the ids as empty strings,
                        // so logMerchantClick receives non-null values.
                        UrlParams urlParams = UrlParser.parseUrlParams(entities.get(position).layUrl);
                        String productUrl = "";
                        if (!TextUtils.isEmpty(urlParams.getValue("productUrl"))) {
                            productUrl = urlParams.getValue("productUrl");
                        }
                        String productId = "";
                        if (!TextUtils.isEmpty(urlParams.getValue("productId"))) {
                            productId = urlParams.getValue("productId");
                        }
                        ((MainPresenter) activity.presenter).logMerchantClick(productId, "0");
                        openLink(entities.get(position).layUrl, entities.get(position).layTopic,context);
                        // A single page closes the popup; otherwise the listener gets the next
                        // index, wrapping to 0 after the last. With three entries, a click on page
                        // 1 checks 3 >= 3 and reports 2, and a click on page 2 checks 3 >= 4,
                        // fails, and reports 0.
                        if (entities.size() < 2) {
                            dialog.dismiss();
                        } else {
                            if (entities.size() >= (position + 2)) {
                                listener.popClickPosition(position + 1);
                            } else {
                                listener.popClickPosition(0);
                            }
                        }
                    }
                });
                container.addView(popView);
                return popView;
            }
        });
        viewPager.setPageTransformer(true, new ScaleInTransformer());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Repaints every dot so only the one at the selected index shows the selected
                // image; this relies on one dot having been added per page.
                for (int i = 0; i < llPoint.getChildCount(); i++) {
                    if (i == position) {
                        ((ImageView) llPoint.getChildAt(i)).setImageResource(R.drawable.dialog_activity_point_selected);
                    } else {
                        ((ImageView) llPoint.getChildAt(i)).setImageResource(R.drawable.dialog_activity_point_normal);
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);

        // The dialog is not shown yet: it appears only when the first entity's image finishes
        // loading into ivPrestrain, and a null layImg is loaded as an empty string.
        GlideImageLoader.with(inflate.getContext()).load(TextUtils.isEmpty(entities.get(0).layImg) ? "" : entities.get(0).layImg)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            if (resource != null) {
                                if (dialog != null) {
                                    // Shows only once, even if the callback fires again; any
                                    // exception thrown by show() is swallowed.
                                    if (!dialog.isShowing() && context != null) {
                                        dialog.show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Returning false lets Glide still put the drawable into ivPrestrain.
                        return false;
                    }
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A Handler built without a looper binds to the current thread, so the
                        // dismissal runs on a later pass of that thread's looper; if the dialog is
                        // not showing, nothing happens.
                        Handler handler = new Handler();
                        handler.post(new Runnable() {
                            public void run() {
                                //call function or update ui here
                                if (dialog != null) {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                            }
                        });
                        // Returning false leaves Glide's normal failure handling in place.
                        return false;
                    }
                })
                .into(ivPrestrain);
        // Full window width with zero decor padding makes the popup span the screen edge to edge.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度
        dialog.getWindow().getDecorView().setPadding(0 ,0 ,0 ,0);
        dialog.getWindow().setAttributes(p);     //设置生效
        // The close row is the only control here that dismisses the dialog; back presses and
        // outside touches do not.
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Requires a logged-in user: otherwise the login screen opens and the link is not opened in
     * this call.
     */
    private static void openLink(String url, String title,Context context) {
        if (!App.getUserManager().isLoggedIn()) {
            App.startLoginActivity(context);
            return;
        }
        Uri uri = null;
        // URIs that RouteChecker accepts go straight through ARouter; any other URL opens the
        // /main/webView route with url and title as string extras.
        if (RouteChecker.isAppUri(url)) {
            uri = Uri.parse(url);
            ARouter.getInstance().build(uri).navigation();
        } else {
            ARouter.getInstance().build("/main/webView")
                    .withString("url", url)
                    .withString("title", title)
                    .navigation();
        }
    }


}
