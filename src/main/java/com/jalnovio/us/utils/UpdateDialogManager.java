/*
 * Builds and shows a full-size update prompt from a layout, with a version label, release notes
 * and a confirm button that opens the server's download link. A forced update hides the cancel button.
 * The dialog cannot be cancelled by the back key or by touching outside, so confirm is then the
 * only working control.
 */
package com.jalnovio.us.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovio.dompet.R;

/**
 * desc:弹出更新Dialog
 */
public class UpdateDialogManager {

    /**
     * Created on the first getInstance call; the manager holds no other state, so every
     * showUpdateDialog call builds a separate dialog.
     */
    private static UpdateDialogManager instance;

    private UpdateDialogManager() {

    }

    public static UpdateDialogManager getInstance() {

        if (instance == null)
            instance = new UpdateDialogManager();
        return instance;
    }

    /**
     * 更新提示框
     *
     * @param context     上下文
     * @param isForceTo   是否强制更新
     * @param versionName 版本号
     * @param updateInfo  版本说明，";" 分隔的行
     */
    public void showUpdateDialog(Context context, boolean isForceTo, String downloadUrl, String versionName, String updateInfo) {
        final Dialog dialog = new Dialog(context, R.style.redpackage);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_update_ly, null);

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        v.setLayoutParams(lp);

        TextView tvTitle = (TextView) v.findViewById(R.id.tv_prompt_title);
        TextView tvMessage = (TextView) v.findViewById(R.id.tv_prompt_message);
        ImageView btCancel = (ImageView) v.findViewById(R.id.btn_leave);
        TextView btConfirm = (TextView) v.findViewById(R.id.btn_update);
        TextView versionCode = v.findViewById(R.id.tv_version_code);
        tvTitle.setText(R.string.new_version);
        // A versionName of "1.2.0" is shown as "v1.2.0".
        versionCode.setText("v" + versionName);
        if (!TextUtils.isEmpty(updateInfo)) {
            // Semicolons mark line breaks in the notes, so "Fix bugs;Faster start" shows on two
            // lines; empty notes leave the layout's own text in place.
            tvMessage.setText(updateInfo.replace(";", "\n"));
        }
        if (isForceTo) {
            btCancel.setVisibility(View.GONE);
        } else {
            btCancel.setVisibility(View.VISIBLE);
        }

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm navigates without dismissing, so the dialog stays open behind the download
                // page.
                NavigationUtils.goToUpdate(context, downloadUrl);
            }
        });

        dialog.setContentView(v);
        // Together with the next line, this leaves the cancel button as the only way to close the
        // dialog, and that button is hidden for forced updates.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
