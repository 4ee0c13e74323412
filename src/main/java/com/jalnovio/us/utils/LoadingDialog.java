/*
 * Manages one app-wide loading dialog held in static fields. showLoading always dismisses the
 * current dialog first, then creates a new one on the given activity and fills it with one of two
 * layouts. dismissLoading stops animations, dismisses the dialog and clears the reference, and is
 * harmless when nothing is showing.
 */
package com.jalnovio.us.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovio.dompet.R;

public class LoadingDialog {

    private static AlertDialog dialog;
    private static View loadingView;
    private static ImageView imageView;
    private static AnimationDrawable animation;

    public static void dismissLoading() {
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        if (animation != null) {
            animation.stop();
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (loadingView != null) {
                // The shared loadingView is removed from the old dialog's container so it can be
                // added to the next one, since a view can have only one parent.
                LinearLayout loadingContent = (LinearLayout) dialog.getWindow().findViewById(R.id.loading_content);
                loadingContent.removeAllViews();
            }
        }
        dialog = null;
    }

    public static void showLoading(Activity activity, String text, boolean enableBack) {
        dismissLoading();
        dialog = new AlertDialog.Builder(activity, R.style.alert_dialog).create();
        dialog.setCancelable(enableBack);
        // A finishing activity cannot host a new window, so the dialog is created but not shown;
        // its content is still set below.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        Window window = dialog.getWindow();
        if (loadingView != null) {
            window.setContentView(R.layout.layout_loading);

            LinearLayout loadingContent = (LinearLayout) window.findViewById(R.id.loading_content);
            loadingContent.addView(loadingView);

            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
                // Posting defers the start until the image view's queue next runs, after it has
                // been attached to the new window.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        animation.start();
                    }
                });
            }
        } else {
            window.setContentView(R.layout.layout_dialog_progress);

            TextView contentView = (TextView) window.findViewById(R.id.contentView);
            // Falls back to the is_loading string resource when text is null or empty.
            contentView.setText(TextUtils.isEmpty(text) ? activity.getString(R.string.is_loading) : text);

            ImageView loading = (ImageView) window.findViewById(R.id.iv_progress_drawable);
            com.scwang.smartrefresh.layout.internal.c circleProgressDrawable = new com.scwang.smartrefresh.layout.internal.c();
            circleProgressDrawable.a(Color.WHITE);
            loading.setImageDrawable(circleProgressDrawable);
            Drawable drawable = loading.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            } else {
                // When the drawable is not Animatable, rotating 36000 degrees over 100 s gives one
                // full turn per second.
                loading.animate().rotation(36000).setDuration(100000);
            }
        }
    }
}
