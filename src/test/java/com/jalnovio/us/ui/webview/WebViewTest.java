/*
 * Exercises WebViewActivity. The first test opens a product page from the start popup after
 * logging in. It checks that the URL and a header both carry a Base64 xndata holding the user's
 * phone, then follows an app link, a tel link, a nested web view and a close with refresh. The
 * second opens a page alone with a header. It checks the title, the mixed-content and certificate
 * handling, the JavaScript bridge's rule for app routes, and an app link that needs login.
 */
package com.jalnovio.us.ui.webview;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnovio.dompet.R;
import com.jalnovio.us.AppDriver;
import com.jalnovio.us.ui.loan.activity.LoanSearchActivity;
import com.jalnovio.us.ui.main.activity.LoginActivity;
import com.jalnovio.us.ui.usercenter.activity.MyInfoActivity;
import com.jalnovio.us.ui.webview.activity.WebViewActivity;
import com.jalnovio.us.ui.webview.config.MyWebView;
import com.jalnovio.us.utils.singleviewutils.SingleViewUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's API base URL from resources; every expected page URL is built on it.
     */
    private final String server = app.getString(R.string.api_base_url);
    private AppDriver driver;

    @After
    public void close() {
        driver.close();
    }

    private WebView web() {
        // The page's WebView is the first child of web_root_view in the top WebViewActivity.
        return (WebView) ((ViewGroup) driver.top(WebViewActivity.class).findViewById(R.id.web_root_view)).getChildAt(0);
    }

    private String loaded() {
        // Robolectric's shadow records the last URL passed to loadUrl, so this is what the page
        // asked for; nothing is fetched.
        return shadowOf(web()).getLastLoadedUrl();
    }

    /** A link tapped in the page: the web view's client decides where it goes. */
    private void follow(String url) {
        // The client must return true, meaning the app handled the link itself instead of letting
        // the WebView load it.
        assertTrue(shadowOf(web()).getWebViewClient().shouldOverrideUrlLoading(web(), url));
        driver.settle();
    }

    private static boolean forUser(String xndata, String phone) {
        // xndata is Base64 of JSON text. A match needs the exact "phoneNum":"<phone>" pair, quotes
        // included.
        return new String(Base64.decode(xndata, Base64.DEFAULT)).contains("\"phoneNum\":\"" + phone + "\"");
    }

    @Test
    public void popupLinkOpensTheServersPageWhoseLinksWork() {
        driver = new AppDriver().launch().advance(3000);
        // SingleViewUtils.viewPager is a static field holding the popup pager; its first page,
        // tapped while logged out, is expected to lead to login.
        driver.tap(SingleViewUtils.viewPager.getChildAt(0));
        driver.top(LoginActivity.class);
        driver.loginAs("081234567890");
        // the popup still shows (driver.screen() sees only the latest dialog, a dismissed loading one)
        driver.tap(SingleViewUtils.viewPager.getChildAt(1));

        String url = loaded();
        assertTrue(url, url.startsWith(server + "page/p6?productId=p6&xndata="));
        // The value starts 7 characters after "xndata=" begins, which is the length of that key
        // and its equals sign.
        assertTrue(forUser(url.substring(url.indexOf("xndata=") + 7), "081234567890"));
        assertTrue(forUser(shadowOf(web()).getLastAdditionalHttpHeaders().get("xndata"), "081234567890"));
        // Opened without needHeader, the page hides the toolbar; the second test passes needHeader
        // "1" and sees it visible.
        assertEquals(View.GONE, driver.top().findViewById(R.id.toolbar).getVisibility());

        follow("inds://com.jalnovio.us/user/MyInfo");
        driver.top(MyInfoActivity.class).onBackPressed();
        driver.settle();
        follow("tel:02112345");
        // The dial intent is the last one recorded, so earlier external intents do not affect the
        // check.
        Intent dial = driver.external.get(driver.external.size() - 1);
        // Action and data are joined so a failure shows both, e.g. "android.intent.action.DIAL
        // tel:02112345".
        assertEquals(Intent.ACTION_DIAL + " tel:02112345", dial.getAction() + " " + dial.getDataString());

        follow("inds://com.jalnovio.us/main/webView?url=" + server + "page/p1");
        assertEquals(server + "page/p1", driver.top(WebViewActivity.class).url);
        follow("inds://com.jalnovio.us/close?isRefresh=1");
        assertEquals(2, driver.activities().size());
        // Closing the nested page with isRefresh=1 leaves two activities and reloads the first
        // page. The prefix stays the same but the whole URL differs from the first load, so the
        // xndata part was built again.
        assertTrue(loaded().startsWith(server + "page/p6?productId=p6&xndata="));
        assertNotEquals(url, loaded());
    }

    @Test
    public void headerPageAndAppLinkOfALoggedOutUser() {
        driver = new AppDriver();
        String page = server + "page/p2";
        // needHeader is passed as the string "1", not as a boolean extra.
        driver.start(new Intent(app, WebViewActivity.class).putExtra("url", page).putExtra("needHeader", "1"));
        // Even for a logged-out user, the URL gets an xndata parameter after "?".
        assertTrue(loaded(), loaded().startsWith(page + "?xndata="));
        assertEquals(View.VISIBLE, driver.top().findViewById(R.id.toolbar).getVisibility());
        shadowOf(web()).getWebChromeClient().onReceivedTitle(web(), "Easy Loan");
        assertEquals("Easy Loan", ((TextView) driver.top().findViewById(R.id.tv_title)).getText().toString());

        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web().getSettings().getMixedContentMode());
        // a certificate that fails its check: the page is not loaded, whichever button is tapped
        boolean[] proceeded = {false};
        // proceed() is overridden only to record a call; the error passed to the client is null.
        shadowOf(web()).getWebViewClient().onReceivedSslError(web(), new SslErrorHandler() {
            @Override
            public void proceed() {
                proceeded[0] = true;
            }
        }, null);
        driver.settle().tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Tapping the positive button of the dialog the error raised must still not reach
        // proceed(), so the page stays unloaded.
        assertFalse(proceeded[0]);

        // the page's bridge opens app routes, for the page the app opened alone
        MyWebView.NativeJsBridge bridge = (MyWebView.NativeJsBridge) shadowOf(web()).getJavascriptInterface("nativeMethod");
        // A bare path does not open the route: the same WebViewActivity stays on top.
        bridge.jumpApp("/loan/Search");
        driver.settle().top(WebViewActivity.class);
        bridge.jumpApp("inds://com.jalnovio.us/loan/Search");
        driver.settle().top(LoanSearchActivity.class).finish();
        driver.settle();
        // Once the web view has loaded another site, the same link is ignored.
        web().loadUrl("http://example.org/");
        bridge.jumpApp("inds://com.jalnovio.us/loan/Search");
        driver.settle().top(WebViewActivity.class);

        follow("inds://com.jalnovio.us/user/MyInfo");
        // MyInfo needs login, so for this logged-out user the link lands on LoginActivity.
        // Finishing it returns to the page, whose close button then ends the last activity.
        driver.top(LoginActivity.class).finish();
        driver.settle().tap(R.id.tv_close);
        assertTrue(driver.activities().isEmpty());
    }
}
