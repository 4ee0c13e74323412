/*
 * Shows a prepared content view centred in the dialog window, wrapping its height and taking its
 * width from the width field. onCreate applies the content, then the cancel flags, then the window
 * layout. Builder currently holds only a context and a width.
 */
package com.jalnovio.us.utils.singleviewutils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class CommonDialog extends Dialog {

    private View contentView;
    private boolean canceledOnTouchOutside;
    private int width;

    protected CommonDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contentView must be assigned before the first show, because onCreate reads it at that
        // point.
        setContentView(contentView);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Back-press cancellation is turned off whatever canceledOnTouchOutside holds.
        setCancelable(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = width;
        dialogWindow.setAttributes(layoutParams);
    }

    public static final class Builder {
        private Context       context;
        /**
         * -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the default asks for the full window
         * width.
         */
        private int           width = -1;

        public Builder(Context context) {
            this.context = context;
        }

    }
}
