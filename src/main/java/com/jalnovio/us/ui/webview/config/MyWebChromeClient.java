/*
 * Forwards page load progress to the shared progress bar and redraws the title bar whenever the
 * page reports its title, using a fixed title when one was given.
 */
package com.jalnovio.us.ui.webview.config;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.jalnovio.dompet.R;
import com.jalnovio.us.utils.TitleBar;

/**
 * 1.处理进度条改变 2.处理title改变
 *
 */

public class MyWebChromeClient extends WebChromeClient {

	private Context context;
	private ProgressBar progressBar;
	private TitleBar titleBar;
	private String title;
	private View.OnClickListener closeListener;

	public MyWebChromeClient(Context context, ProgressBar progressBar, TitleBar titleBar, String title,
			View.OnClickListener closeListener) {
		this.context = context;
		this.progressBar = progressBar;
		this.titleBar = titleBar;
		this.title = title;
		this.closeListener = closeListener;
	}

	@Override
	public void onProgressChanged(WebView mView, int mProgress) {

		if (progressBar != null) {
			// Receives values from 0 to 100; MyWebViewClient only toggles the bar's visibility.
			progressBar.setProgress(mProgress);
		}

	}

	@Override
	public void onReceivedTitle(WebView mView, String mTitle) {
		super.onReceivedTitle(mView, mTitle);
		if (titleBar != null) {
			// A non-empty title passed in wins over the page's own, and a null one shows the page
			// title. setup runs again on every title received, each time wiring closeListener to
			// the back icon.
			if (!TextUtils.isEmpty(title)) {
				titleBar.setup(true, R.drawable.ic_back, closeListener, android.R.color.white, title);
			} else {
				titleBar.setup(true, R.drawable.ic_back, closeListener, android.R.color.white, mTitle);
			}
		}
	}

}
