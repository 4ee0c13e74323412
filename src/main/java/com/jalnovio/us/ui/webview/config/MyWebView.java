/*
 * Configures a full-size WebView for app pages and attaches its helpers: a JavaScript bridge named
 * nativeMethod, a download listener, a MyWebViewClient for navigation and load state, and a
 * MyWebChromeClient for progress and title. Both constructors store their arguments and then call
 * initSettings, which reads those fields, so the assignments must come first. The cache mode is
 * fixed once, at construction, from network availability. The bridge's jumpApp lets a page open an
 * app route only while the view still shows a page on the host of the start url.
 */
package com.jalnovio.us.ui.webview.config;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnovio.us.arouter.RouteChecker;
import com.jalnovio.us.utils.NetworkUtils;
import com.jalnovio.us.utils.TitleBar;

public class MyWebView extends WebView {

	private Activity activity;
	private String url;
	private String title;
	private int displayType;
	private ProgressBar progressBar;
	private TitleBar titleBar;
	private MyWebViewDownLoadListener downloadListener;
	private MyWebChromeClient chromeClient;
	private String productName = null;
	private String productId = null;
	private OnClickListener closeListener;

	/**
	 * Used when no product is attached; productName stays null, so initSettings picks the plain
	 * download listener.
	 */
	public MyWebView(Activity activity, String url, String title, int displayType, ProgressBar progressBar,
			TitleBar titleBar, OnClickListener closeListener) {
		super(activity);
		this.activity = activity;
		this.url = url;
		this.title = title;
		this.displayType = displayType;
		this.progressBar = progressBar;
		this.titleBar = titleBar;
		this.closeListener = closeListener;
		initSettings();
	}

	/**
	 * Carries productName and productId through to the download listener.
	 */
	public MyWebView(Activity activity, String url, String title, int displayType, ProgressBar progressBar,
			TitleBar titleBar, String productName, String productId, OnClickListener closeListener) {
		super(activity);
		this.activity = activity;
		this.url = url;
		this.title = title;
		this.displayType = displayType;
		this.progressBar = progressBar;
		this.titleBar = titleBar;
		this.productName = productName;
		this.productId = productId;
		this.closeListener = closeListener;
		initSettings();
	}

	private void initSettings() {
		this.setOverScrollMode(View.OVER_SCROLL_NEVER);
		this.setHorizontalScrollBarEnabled(false);
		this.setVerticalScrollBarEnabled(false);
		this.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		WebSettings settings = this.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		// Checked only here: online always fetches fresh content, offline falls back to the cache,
		// and the mode does not change if connectivity changes later.
		if (NetworkUtils.isNetworkAvailable(activity)) {
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		} else {
			settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		// 设置文本大小不跟随字体大小
		settings.setTextZoom(100);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 布局方式
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDatabaseEnabled(true);
		// Mixed-content control exists from API 21; on older versions this call is skipped.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		// The bridge gets the start url now, so jumpApp keeps comparing against it even after the
		// page navigates.
		this.addJavascriptInterface(new NativeJsBridge(url, title, displayType, this.activity), "nativeMethod");
		if (TextUtils.isEmpty(productName)) {
			downloadListener = new MyWebViewDownLoadListener(activity);
		} else {
			downloadListener = new MyWebViewDownLoadListener(activity, productName, productId);
		}
		this.setDownloadListener(downloadListener);
		this.setWebViewClient(new MyWebViewClient(this.activity, this.progressBar));

		chromeClient = new MyWebChromeClient(activity, progressBar, titleBar, title, closeListener);
		this.setWebChromeClient(chromeClient);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}

	}

	public class NativeJsBridge {

		private Context context;
		private String url;
		private String title;
		private int displayType;

		public NativeJsBridge(String url, String title, int displayType, Context context) {
			this.url = url;
			this.title = title;
			this.displayType = displayType;
			this.context = context;

		}

		/**
		 * 按路由跳转到原生页面
		 * Only the app's own routes, and only while a page of the host the app opened shows.
		 *
		 * @param route 路由
		 */
		@JavascriptInterface
		public void jumpApp(final String route) {
			// JavaScript bridge calls arrive on a background thread; post runs the check on the UI
			// thread, where getUrl must be called.
			post(() -> {
				// Example: if the view started on host A and the page navigated to host B, the
				// hosts differ and the route is dropped silently.
				if (RouteChecker.isAppUri(route)
						&& TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(String.valueOf(getUrl())).getHost())) {
					ARouter.getInstance().build(Uri.parse(route)).navigation(activity);
				}
			});
		}

	}

}
