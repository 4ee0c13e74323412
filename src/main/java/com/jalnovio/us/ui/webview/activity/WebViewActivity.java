/*
 * Shows one page from a routed URL in a MyWebView that is added to the layout's web root view,
 * with an optional toolbar. initView wires the title bar and listeners, initWebView reads the
 * intent extras and builds the view, and loadPage requests the URL with an xndata parameter and
 * the AppHeaders headers. ResultEvents arriving over EventBus either reload the page directly or
 * set the ignoreBack and pendingRefresh flags, which change what back presses and onResume do.
 */
package com.jalnovio.us.ui.webview.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnovio.dompet.R;
import com.jalnovio.us.base.BaseActivity;
import com.jalnovio.us.events.MessageEvent;
import com.jalnovio.us.events.ResultEvent;
import com.jalnovio.us.keyboard.KeyboardWatcher;
import com.jalnovio.us.ui.webview.config.MyWebView;
import com.jalnovio.us.utils.AppHeaders;
import com.jalnovio.us.utils.DeviceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/webView")
public class WebViewActivity extends BaseActivity implements KeyboardWatcher.KeyboardListener {

	@Autowired(name = "url")
	public String url;
	@Autowired(name = "title")
	public String title;
	@Autowired(name = "needHeader")
	public String needHeader;
	@Autowired(name = "productName")
	public String productName;
	@Autowired(name = "productId")
	public String productId;

	@BindView(R.id.progressbar)
	ProgressBar mProgressBar;
	@BindView(R.id.toolbar)
	View mToolbar;
	@BindView(R.id.rl_root)
	RelativeLayout mRlRoot;
	private int keyboardHeight;
	private View.OnClickListener backClickListener;
	private View.OnClickListener closeClickListener;
	/**
	 * One-shot flag: the next back press skips web history, closes the screen and clears the flag.
	 */
	private boolean ignoreBack;
	/**
	 * Set by code 102; the next onResume reloads the page and clears it.
	 */
	private boolean pendingRefresh;

	/**
	 * Built only in initWebView, so it is null when url is empty.
	 */
	MyWebView webView;

	private void onCloseClick(View v) {
		finish();
	}

	private void onBackClick(View v) {
		onBackPressed();
	}

	private void initWebView() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mRlRoot.getLayoutParams());
		if (getIntent() != null) {
			url = getIntent().getStringExtra("url");
			title = getIntent().getStringExtra("title");
			needHeader = getIntent().getStringExtra("needHeader");
			productName = getIntent().getStringExtra("productName");
			productId = getIntent().getStringExtra("productId");
		} else {
			url = "";
			title = "";
			needHeader = "1";
			productName = null;
			productId = null;
		}
		// Only the string "1" shows the header: null, "" and "0" all give 0.
		int displayType = "1".equals(needHeader) ? 1 : 0;
		if (TextUtils.isEmpty(productName)) {
			webView = new MyWebView(this, url, title, displayType, mProgressBar, viewHelper, backClickListener);
		} else {
			webView = new MyWebView(this, url, title, displayType, mProgressBar, viewHelper, productName, productId, backClickListener);
		}
		webView.addJavascriptInterface(new ActivityJsBridge(), "h5Page");
		RelativeLayout webRoot = findViewById(R.id.web_root_view);
		webRoot.addView(webView);
		if ("1".equals(needHeader)) {
			mToolbar.setVisibility(View.VISIBLE);
			params.setMargins(0, -DeviceUtils.dp2px(this, 5), 0, 0);
		} else {
			mToolbar.setVisibility(View.GONE);
		}
		// The copy keeps only width and height, so without a header mRlRoot's margins become zero.
		mRlRoot.setLayoutParams(params);
	}

	/**
	 * 拼接xn数据
	 */
	private String appendXnData() {

		// Returns null for an empty url; otherwise xndata is added as the first or the next
		// parameter: p becomes p?xndata=…, and p?a=1 becomes p?a=1&xndata=….
		String xnUrl = null;
		if (TextUtils.isEmpty(url)) {
			return xnUrl;
		}
		StringBuilder sb = new StringBuilder();
		if (url.contains("?")) {
			sb.append(url).append("&xndata=").append(AppHeaders.encodedParams());
		} else {
			sb.append(url).append("?xndata=").append(AppHeaders.encodedParams());
		}
		xnUrl = sb.toString();

		return xnUrl;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_future_webview;
	}

	@Override
	public void onKeyboardShown(int height) {
		keyboardHeight = height;
	}

	@Override
	public void initData() {

	}

	@Override
	public void onKeyboardHidden(int height) {
		webView.loadUrl("javascript:" + "keyboardHide()");
	}

	@Override
	public void initView() {
		EventBus.getDefault().register(this);
		KeyboardWatcher.attach(this, this);
		// These must be set before initWebView, because MyWebView captures backClickListener when
		// it is built.
		backClickListener = this::onBackClick;
		closeClickListener = this::onCloseClick;
		// 设置返回按钮，标题的字体颜色
		viewHelper.setup(true, R.drawable.ic_back, backClickListener, android.R.color.white, "");
		// 设置关闭按钮
		viewHelper.showClose(closeClickListener);
		if (TextUtils.isEmpty(url)) {
			return;
		}
		initWebView();
		loadPage();
	}

	@Override
	public void finish() {
		super.finish();
		if (null != webView) {
			webView.loadUrl("javascript:alreadyScrollEnd()");
		}
	}

	/**
	 * 加载页面数据
	 */
	public void loadPage() {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		webView.loadUrl(appendXnData(), AppHeaders.getHeaders());
	}

	@Override
	public void onBackPressed() {

		if (TextUtils.isEmpty(url)) {
			super.onBackPressed();
			return;
		}
		// On a page whose URL contains new_success2.html, back closes the screen instead of going
		// back into the flow.
		if (!TextUtils.isEmpty(webView.getUrl()) && webView.getUrl().contains("new_success2.html")) {
			super.onBackPressed();
			return;
		}
		if (ignoreBack) {
			ignoreBack = false;
		} else {
			// History is used only when it exists and the current page is not exactly the start
			// url.
			if (webView.canGoBack() && (TextUtils.isEmpty(webView.getUrl()) || !webView.getUrl().equals(url))) {
				webView.goBack();
				return;
			}
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// The teardown runs only if a web view was built.
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (webView != null) {
			webView.clearHistory();
			webView.clearCache(true);
			webView.removeAllViews();
			webView.destroy();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(MessageEvent event) {

		if (event instanceof ResultEvent) {
			ResultEvent e = (ResultEvent) event;
			switch (e.getCode()) {
			case 102:
				// Example: a /close link with isRefresh=1 posts 102 and then calls onBackPressed
				// on this same main thread, so that press closes the screen; other open instances
				// reload when they are resumed.
				ignoreBack = true;
				pendingRefresh = true;
				break;
			case 39:
			case 48:
				loadPage();
				break;
			}

		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (pendingRefresh) {
			// ignoreBack stays set after this reload, so the next back press here closes the
			// screen.
			ignoreBack = true;
			pendingRefresh = false;
			loadPage();
		}

	}

	/**
	 * openKeyboard returns the last keyboard height as text, or "0" before any keyboard has shown.
	 */
	public class ActivityJsBridge {
		@JavascriptInterface
		public String openKeyboard() {
			return keyboardHeight + "";
		}

	}
}
