/*
 * Shows short toasts built from a rounded TextView whose colours, radius and padding come from the
 * style given to init. init stores the Application and style in static fields, and every later
 * show call reads them, so init must run first. Calls from any thread end up on the main thread.
 */
package com.jalnovio.us.utils.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovio.us.utils.toast.style.ToastBlackStyle;

/**
 * Short toasts in the style given to init, shown on the main thread.
 */
public class ToastUtils {
    private static Application application;
    private static ToastBlackStyle style;

    /**
     * Must be called once before any show; show and makeToast dereference both fields.
     */
    public static void init(Application app, ToastBlackStyle toastStyle) {
        application = app;
        style = toastStyle;
    }

    public static void show(int resId) {
        show(application.getText(resId));
    }

    public static void show(CharSequence text) {
        // Already on the main thread, so the toast is built and shown right away.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeToast(text).show();
        } else {
            // From other threads the toast is built and shown inside a post to the main looper,
            // because views must be created there.
            new Handler(Looper.getMainLooper()).post(() -> makeToast(text).show());
        }
    }

    private static Toast makeToast(CharSequence text) {
        float density = application.getResources().getDisplayMetrics().density;
        // The style values are in dp. For example, 10 dp at density 2 gives 20 px top and bottom
        // and 40 px left and right.
        int padding = (int) (style.getPadding() * density);
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.getBackgroundColor());
        background.setCornerRadius(style.getCornerRadius() * density);
        TextView view = new TextView(application);
        view.setBackground(background);
        view.setPadding(2 * padding, padding, 2 * padding, padding);
        view.setTextColor(style.getTextColor());
        view.setText(text);
        Toast toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
        // Replaces the default toast layout with the styled TextView; makeText only supplies the
        // duration and the toast object.
        toast.setView(view);
        return toast;
    }
}
