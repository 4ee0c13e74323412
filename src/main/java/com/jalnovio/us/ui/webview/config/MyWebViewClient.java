/*
 * Decides for each navigation whether the web view loads it or the app handles it, and tracks page
 * load state. Both shouldOverrideUrlLoading overloads check in the same order: app routes, a list
 * of external app schemes, tel: links, any other non-http scheme, and finally default loading.
 * Only the string overload builds intents with Intent.parseUri and covers more schemes. App routes
 * need a logged-in user; otherwise the login screen opens. Page start and finish toggle the
 * progress bar and an app-wide dialog, and an SSL error shows a dialog.
 */
package com.jalnovio.us.ui.webview.config;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnovio.dompet.R;
import com.jalnovio.us.app.App;
import com.jalnovio.us.arouter.RouteChecker;
import com.jalnovio.us.events.ResultEvent;
import com.jalnovio.us.ui.main.activity.LoginActivity;
import com.jalnovio.us.utils.UrlParams;
import com.jalnovio.us.utils.UrlParser;
import com.jalnovio.us.utils.log.Logger;
import com.jalnovio.us.utils.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 1.提供url拦截与判断
 *
 */

public class MyWebViewClient extends WebViewClient {

	private Activity activity;
	private ProgressBar progressBar;

	public MyWebViewClient(Activity mactivity, ProgressBar mprogressBar) {
		activity = mactivity;
		progressBar = mprogressBar;
	}

	/**
	 * ACTION_DIAL only opens the dialer with the number filled in; tel is the whole tel: URI,
	 * passed unchanged.
	 */
	public void dialPhone(final String tel) {
		Intent intent = new Intent(Intent.ACTION_DIAL); // 调用拨号程序
		intent.setData(Uri.parse(tel));
		activity.startActivity(intent);
	}

	/**
	 * android 5.0 +
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		// Used from API 21; returning true means the app handled the URL and the web view must not
		// load it.
		boolean result = false;
		Uri    url    = request.getUrl();
		Logger.log("tagurl-->" + url);
		if (RouteChecker.isAppUri(url.toString())) {
			String   path = url.getPath();
			UrlParams params = UrlParser.parseUrlParams(url.toString());
			// When the user is not logged in, the login screen opens and the route itself is
			// dropped, not resumed after login.
			if (App.getUserManager().isLoggedIn()) {
				if ("/close".equals(path)) {
					// 判断是否需要刷新
					String isRefresh = params.getValue("isRefresh");
					// Only isRefresh=1 asks for a refresh; any other value, or none, just closes.
					if (!TextUtils.isEmpty(isRefresh)) {
						if ("1".equals(isRefresh)) {
							// Posted before onBackPressed, so the hosting WebViewActivity, which
							// handles it on this same main thread, already has ignoreBack set and
							// the press closes the screen.
							EventBus.getDefault().post(new ResultEvent(102));
						}
					}
					this.activity.onBackPressed();
				} else {
					ARouter.getInstance().build(url).navigation(activity);
				}
			} else {
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
			}
			// Every app route is consumed, whichever branch ran.
			result = true;
		} else if (url.toString().contains("alipays://") || url.toString().contains("weixin://")
				|| url.toString().contains("alipayqr://") || url.toString().contains("taobao://")) {
			// If no app can open the link, startActivity throws and a toast is shown; the URL is
			// consumed either way.
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url.toString()));
				view.getContext().startActivity(intent);
			} catch (Exception e) {

				if (!(url.toString().contains("tbopen://"))) {
					String toastText = "手机未安装应用,请先安装";
					if (url.toString().contains("weixin://")) {
						toastText = "请将微信更新至最新版本";
					}
					ToastUtils.show(toastText);
				}

			}
			result = true;
		} else if (url.toString().startsWith("tel:")) {
			dialPhone(url.toString());
			result = true;
		} else if (!(url.toString().startsWith("http"))) {
			// Other non-http schemes go to whichever app claims them; failures are swallowed and
			// the URL is still consumed, so the web view never tries to render it.
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url.toString()));
				view.getContext().startActivity(intent);
			} catch (Exception e) {
			}
			result = true;
		} else {
			// URLs starting with http, including https, fall through to default handling.
			result = super.shouldOverrideUrlLoading(view, request);
		}
		return result;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The older entry point, which receives the URL as a string; it uses the same order of
		// checks as the overload above.
		boolean result = false;
		Logger.log("tagurl-->" + url);

		if (RouteChecker.isAppUri(url)) {
			Uri uri = Uri.parse(url);
			if (App.getUserManager().isLoggedIn()) {
				String path = uri.getPath();
				UrlParams params = UrlParser.parseUrlParams(url);
				if ("/close".equals(path)) {
					// 判断是否需要刷新
					String isRefresh = params.getValue("isRefresh");
					if (!TextUtils.isEmpty(isRefresh)) {
						if ("1".equals(isRefresh)) {
							EventBus.getDefault().post(new ResultEvent(102));
						}
					}
					// 关闭操作
					this.activity.onBackPressed();
				} else {
					Logger.log("MyWebViewClienturi:" + uri.toString() + "  path: " + path);
					ARouter.getInstance().build(uri).navigation(activity);
				}
			} else {
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
			}
			result = true;
		} else if (url.contains("alipays://") || url.contains("weixin://") || url.contains("alipayqr://")
				|| url.contains("taobao://") || url.contains("tbopen://") || url.contains("wechat://")
				|| url.contains("mqq://") || url.contains("openApp.jdMobile://")
				|| url.contains("openapp.jdmobile://")) {
			try {
				// URI_INTENT_SCHEME lets intent: links carry an action, data and extras; a
				// malformed URI throws and is caught below.
				Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				// Adding CATEGORY_BROWSABLE limits the target to activities that accept links
				// opened from a browser.
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				// 网页传入的intent不允许指定组件
				intent.setComponent(null);
				intent.setSelector(null);
				view.getContext().startActivity(intent);
				result = true;
			} catch (Exception e) {
				// Failure still returns true, so the web view does not try to load the unsupported
				// scheme.
				result = true;
				e.printStackTrace();
			}

		} else if (url.startsWith("tel:")) {
			dialPhone(url);
			result = true;
		} else if (!(url.startsWith("http"))) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				view.getContext().startActivity(intent);
			} catch (Exception e) {
			}
			result = true;
		} else {
			result = super.shouldOverrideUrlLoading(view, url);
		}
		return result;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		Logger.log("tagurl-->" + url);

	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The bar is hidden on finish and shown again by onPageStarted; its value comes from
		// MyWebChromeClient.
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
		App.dismissDialog();
		Logger.log("weburl==" + url);

	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		super.onPageStarted(view, url, favicon);

		// Shows the app-wide dialog at each page start; onPageFinished dismisses it.
		App.showMessage(activity, "", true);

		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
		// No exit calls proceed: continue, cancel and the back key each call handler.cancel.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setMessage(this.activity.getString(R.string.ssl_certificate_error));
		builder.setPositiveButton(this.activity.getString(R.string.ssl_certificate_continue),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						handler.cancel();
					}
				});
		builder.setNegativeButton(this.activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				handler.cancel();
			}
		});
		builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
					handler.cancel();
					dialog.dismiss();
					return true;
				}
				return false;
			}
		});
		builder.create().show();
	}

}
