/*
 * Receives download requests from the web view, logs them and remembers the latest URL; no file is
 * fetched here.
 */
package com.jalnovio.us.ui.webview.config;

import android.content.Context;
import android.webkit.DownloadListener;

import com.jalnovio.us.utils.log.Logger;

/**
 * 1.处理webview下载逻辑
 *
 */

public class MyWebViewDownLoadListener implements DownloadListener {

	private Context context;
	private String downloadUrl = "";
	private String productName;
	private String productId;

	public MyWebViewDownLoadListener(Context mcontext) {
		context = mcontext;
	}

	/**
	 * productName and productId are kept for a product download; the one-argument constructor
	 * leaves them null.
	 */
	public MyWebViewDownLoadListener(Context mcontext, String productName, String productId) {
		context = mcontext;
		this.productName = productName;
		this.productId = productId;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		Logger.log("触发了下载事件，下载地址： " + url);
		downloadUrl = url;
	}

}
