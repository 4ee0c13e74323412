package com.jalnovio.us.ui.main;

import com.jalnovio.dompet.R;
import com.jalnovio.us.AppDriver;
import com.jalnovio.us.app.App;
import com.jalnovio.us.ui.main.activity.LoginActivity;
import com.jalnovio.us.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AppDriver driver;

    @After
    public void close() {
        driver.close();
    }

    @Test
    public void newPhoneRegistersWithTheSmsCode() {
        driver = new AppDriver().launch().advance(3000);
        driver.tap(R.id.ll_close);
        driver.tap(R.id.ll_login);
        driver.top(LoginActivity.class);

        driver.loginAs("081234567890");

        driver.top(MainActivity.class);
        assertTrue(App.getUserManager().isLoggedIn());
        assertTrue(driver.texts(driver.top().findViewById(R.id.ll_login)).toString(), driver.texts(driver.top().findViewById(R.id.ll_login)).size() > 0);
    }
}
