/*
 * Binds an activity's toolbar views from a given root view, installs the toolbar as the support
 * action bar, then configures back, title and close controls. The constructor must run first,
 * because setup and showClose use the views it found and the activity it stored. If the root has
 * no toolbar, the constructor returns early and every field stays null.
 */
package com.jalnovio.us.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.jalnovio.dompet.R;
import com.jalnovio.us.widget.DrawableCenterTextView;

public class TitleBar {

    private AppCompatActivity activity;
    private Toolbar toolbar;
    private DrawableCenterTextView leftView;
    private DrawableCenterTextView closeView;
    private TextView titleView;
    private DrawableCenterTextView rightView;
    private View backLayout;
    private View backView;

    /**
     * @param view 需要获取Toolbar的视图
     */
    public TitleBar(AppCompatActivity activity,View view) {
        toolbar = view.findViewById(R.id.toolbar);
        // If the toolbar is missing, neither the activity nor any other view is stored, and
        // nothing is attached to the activity.
        if(toolbar == null){
            return;
        }
        leftView = view.findViewById(R.id.tv_left);
        closeView = view.findViewById(R.id.tv_close);
        titleView = view.findViewById(R.id.tv_title);
        rightView = view.findViewById(R.id.tv_right);
        backLayout = view.findViewById(R.id.fl_back);
        backView = view.findViewById(R.id.tv_back);
        this.activity = activity;

        this.activity.setSupportActionBar(toolbar);
        // Turns off the action bar's built-in title so that only titleView shows the text passed
        // to setup.
        this.activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

    }


    /**
     * When showBack is true, leftImage is drawn on leftView and clicks go to the given listener or
     * else finish the activity. When it is false, the separate back layout is shown and always
     * finishes, and leftView loses its icon and clicks.
     */
    public void setup(boolean showBack, int leftImage, View.OnClickListener onClickListener,int backgroundResId,String title){

        titleView.setText(title);
        toolbar.setBackgroundResource(backgroundResId);
        if(showBack) {
            Drawable leftDrawable = ContextCompat.getDrawable(activity, leftImage);
            // Compound drawables only draw once their bounds are set; the minimum size keeps the
            // icon at its intrinsic dimensions.
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            leftView.setCompoundDrawables(leftDrawable, null, null, null);
            if (onClickListener != null) {
                leftView.setOnClickListener(onClickListener);
            } else {
                leftView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });
            }
        }else {
            backLayout.setVisibility(View.VISIBLE);
            backView.setVisibility(View.VISIBLE);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            // 不显示左边返回图标
            leftView.setCompoundDrawables(null,null,null,null);
            leftView.setClickable(false);
        }
    }
    /**
     * Shows the close label with fixed text and a grey colour; a null listener falls back to
     * finishing the activity.
     */
    public void showClose(View.OnClickListener listener){
        closeView.setVisibility(View.VISIBLE);
        closeView.setText(activity.getResources().getString(R.string.text_close));
        closeView.setTextColor(activity.getResources().getColor(R.color.color_9B9B9B));
        if(listener != null){
            closeView.setOnClickListener(listener);
        }else {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

}
