/*
 * Tests the login screen: a first login registers, and a session ended on the server sends the
 * user back to login. It also checks that a short phone number gets no code, the rule for when the
 * login button is clickable, and that a wrong code is refused. openLogin reaches the screen from
 * the Mine tab's login entry and assigns the driver that close shuts. mineName reads the user name
 * shown on the Mine tab of the first activity, which stays under the login screen.
 */
package com.jalnovio.us.ui.main;

import android.view.View;
import android.widget.TextView;

import com.jalnovio.dompet.R;
import com.jalnovio.us.AppDriver;
import com.jalnovio.us.app.App;
import com.jalnovio.us.ui.main.activity.LoginActivity;
import com.jalnovio.us.ui.main.activity.MainActivity;
import com.jalnovio.us.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AppDriver driver;

    @After
    public void close() {
        driver.close();
    }

    /** From the launcher to the login screen, through the Mine tab's login entry. */
    private void openLogin() {
        driver = new AppDriver().launch().advance(3000);
        driver.tap(R.id.ll_close).tap(R.id.ll_login);
        driver.top(LoginActivity.class);
    }

    private String mineName() {
        // The first of the driver's activities is the main screen, which stays under the login
        // screen in these tests.
        return ((TextView) driver.activities().get(0).findViewById(R.id.user_name_tv)).getText().toString();
    }

    @Test
    public void registersThenLogsInAgainAfterTheSessionEnds() throws Exception {
        openLogin();
        driver.loginAs("081200000001");
        // A first login with a new number shows "Registered"; the same number later shows "Logged
        // in".
        assertEquals("Registered", ShadowToast.getTextOfLatestToast());
        driver.tapTab(2);
        assertEquals("User0001", mineName());

        // the session ends elsewhere (a logout on the server): the next request opens the login screen
        String base = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                "{\"token\":\"" + SpUtils.getString("CACHE_ACCOUNT_TOKEN") + "\"}");
        new OkHttpClient().newCall(new Request.Builder().url(base + "user/logout").post(body).build()).execute().close();
        // Switching tabs makes a request with the dead token, which must open the login screen,
        // clear the login state and reset the Mine name.
        driver.tapTab(1);
        driver.top(LoginActivity.class);
        assertFalse(App.getUserManager().isLoggedIn());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_login), mineName());

        driver.loginAs("081200000001");
        assertEquals("Logged in", ShadowToast.getTextOfLatestToast());
        driver.top(MainActivity.class);
        assertEquals("User0001", mineName());
    }

    @Test
    public void shortPhoneWrongCodeAndTheButtonRule() {
        openLogin();
        View login = driver.top().findViewById(R.id.iv_login);
        // Eleven digits gets the phone_number_error toast, and the stub issues no code for that
        // number.
        driver.type(R.id.et_phone, "08120000002").tap(R.id.tv_verify);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.phone_number_error), ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.smsCode("08120000002"));

        // A four-digit code alone does not enable the button. It becomes clickable only after a
        // code is sent to a valid 12-digit number, and a three-digit code disables it again.
        driver.type(R.id.et_verify, "1234");
        assertFalse(login.isClickable());
        driver.type(R.id.et_phone, "081200000002").tap(R.id.tv_verify);
        assertTrue(login.isClickable());
        driver.type(R.id.et_verify, "123");
        assertFalse(login.isClickable());

        // Picks a four-digit code that differs from the one the stub issued, so the login must
        // fail.
        String wrong = AppDriver.smsCode("081200000002").equals("1000") ? "1001" : "1000";
        driver.type(R.id.et_verify, wrong).tap(login);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        driver.top(LoginActivity.class);
        assertFalse(App.getUserManager().isLoggedIn());
    }
}
