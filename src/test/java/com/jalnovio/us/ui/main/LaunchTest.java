package com.jalnovio.us.ui.main;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovio.dompet.R;
import com.jalnovio.us.AppDriver;
import com.jalnovio.us.cache.CacheManager;
import com.jalnovio.us.ui.main.activity.MainActivity;
import com.jalnovio.us.ui.main.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private AppDriver driver;

    @After
    public void close() {
        driver.close();
    }

    @Test
    public void launchReachesMainWithTheServersTabs() {
        driver = new AppDriver().launch();
        driver.top(SplashActivity.class);

        driver.advance(3000);

        ViewGroup tabs = driver.top(MainActivity.class).findViewById(R.id.tabs);
        assertEquals(3, tabs.getChildCount());
        assertEquals("Loans", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertTrue(new File(CacheManager.getInstance().iconDir, "tab_loan_on.png").isFile());
    }
}
