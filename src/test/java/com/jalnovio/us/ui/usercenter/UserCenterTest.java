/*
 * Follows the Mine tab through a whole session. The name view reads please-login, then User7890
 * after logging in as 081234567890. The update check toasts that the version is current. Logging
 * out waits until the dialog is confirmed; then the stub server logs the logout, the session ends
 * and the logout row hides. Last, the protocol row opens WebViewActivity with the privacy page's
 * URL.
 */
package com.jalnovio.us.ui.usercenter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.jalnovio.dompet.R;
import com.jalnovio.us.AppDriver;
import com.jalnovio.us.app.App;
import com.jalnovio.us.ui.main.activity.LoginActivity;
import com.jalnovio.us.ui.main.activity.MainActivity;
import com.jalnovio.us.ui.webview.activity.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private AppDriver driver;

    @After
    public void close() {
        driver.close();
    }

    /** Logs in from the Mine tab, checks for updates, and logs out after confirming; then opens the privacy page. */
    @Test
    public void mineTabLogsInAndOut() {
        driver = new AppDriver().launch().advance(3000);
        driver.tap(R.id.ll_close);
        MainActivity main = driver.top(MainActivity.class);
        driver.tapTab(2);
        // The view is taken once from MainActivity and read again after login and logout, so both
        // changes must land on this same instance.
        TextView name = main.findViewById(R.id.user_name_tv);
        assertEquals(main.getString(R.string.please_login), name.getText().toString());

        driver.tap(R.id.ll_login).top(LoginActivity.class);
        driver.loginAs("081234567890").top(MainActivity.class);
        assertEquals("User7890", name.getText().toString());

        driver.advance(1000).tap(R.id.jcgx_tv);
        assertEquals(main.getString(R.string.now_is_new_version), ShadowToast.getTextOfLatestToast());

        driver.advance(1000).tap(R.id.tv_log_out);
        // Tapping log out alone only opens the dialog; the user stays logged in until its positive
        // button is tapped.
        assertTrue(App.getUserManager().isLoggedIn());
        driver.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(StubApiServer.log().contains("[stub-server] /user/logout -> 200"));
        assertFalse(App.getUserManager().isLoggedIn());
        assertEquals(main.getString(R.string.please_login), name.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_log_out).getVisibility());

        driver.advance(1000).tap(R.id.tv_protocol);
        assertEquals("http://www.appsite.example/html/privacy_xy.html",
                driver.top(WebViewActivity.class).getIntent().getStringExtra("url"));
    }
}
