/*
 * Bottom-anchored, full-width dialog with three centred text rows: camera, gallery and cancel.
 * Every row gets the same click listener, which tells the rows apart by view id. The dialog does
 * not dismiss itself on a row click; that is left to the listener.
 */
package com.jalnovio.us.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovio.dompet.R;

/**
 * Bottom dialog with camera, gallery and cancel rows; every row reports to the given listener.
 */
public class PhotoPickDialog extends Dialog {

    public PhotoPickDialog(Activity activity, View.OnClickListener listener) {
        super(activity);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(Color.WHITE);
        rows.addView(row(activity, R.id.tv_camera, "Take photo", listener));
        rows.addView(row(activity, R.id.tv_pick, "Choose from gallery", listener));
        // The cancel row has NO_ID, so the listener can only recognise it as neither of the two
        // ids.
        rows.addView(row(activity, View.NO_ID, activity.getString(android.R.string.cancel), listener));
        setContentView(rows);
        // Window gravity and size are set after the content, so the dialog sits at the bottom and
        // fills the screen width.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView row(Context context, int id, CharSequence text, View.OnClickListener listener) {
        TextView row = new TextView(context);
        // 16 dp of vertical padding per row, converted to px and rounded.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        row.setId(id);
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(Color.BLACK);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, padding, 0, padding);
        row.setOnClickListener(listener);
        return row;
    }

    public void showDialog() {
        show();
    }
}
