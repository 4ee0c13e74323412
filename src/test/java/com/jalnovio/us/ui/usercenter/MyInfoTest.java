/*
 * Covers the My info and nickname screens. One test logs in and relaunches so the start popup is
 * built for that user. It follows the popup's third page into MyInfoActivity and replaces the
 * avatar with a generated image, answered through an external pick intent. It then renames the
 * user and logs out, checking both the views and the server's data read back through
 * RetrofitClient. The other test checks the nickname screen's validation toasts and its save
 * button's enabled state.
 */
package com.jalnovio.us.ui.usercenter;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.jalnovio.dompet.R;
import com.jalnovio.us.AppDriver;
import com.jalnovio.us.app.App;
import com.jalnovio.us.http.RetrofitClient;
import com.jalnovio.us.ui.usercenter.activity.ModifyNicknameActivity;
import com.jalnovio.us.ui.usercenter.activity.MyInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.Random;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {
    private AppDriver driver;

    @After
    public void close() {
        driver.close();
    }

    /**
     * Reads a TextView on whichever activity is on top, so the result reflects the screen the last
     * step left showing.
     */
    private String text(int id) {
        return ((TextView) driver.top().findViewById(id)).getText().toString();
    }

    /**
     * A logged-in user opens My info from the start popup's app link, uploads a picked gallery image as
     * the avatar, changes the nickname, and logs out.
     */
    @Test
    public void myInfoChangesAvatarAndNickname() throws Exception {
        driver = new AppDriver().launch().advance(3000);
        driver.tap(R.id.ll_close);
        driver.tapTab(2);
        driver.tap(R.id.ll_login).loginAs("081200001111");
        driver.top().onBackPressed();
        driver.top().onBackPressed();
        // After the two back presses, a fresh launch with the login kept rebuilds the popup pager
        // for a logged-in user, which the link below relies on.
        driver.settle().launch().advance(3000);
        ViewPager popups = driver.screen().findViewById(R.id.vp_pop_window);
        // The page is selected before its child is tapped; getChildAt(2) is the pager's third
        // child view.
        popups.setCurrentItem(2);
        driver.tap(popups.getChildAt(2));
        MyInfoActivity info = driver.top(MyInfoActivity.class);
        // The screen shows the logged-in number; 081200001111 is expected to show the name
        // User1111.
        assertEquals("081200001111", text(R.id.tv_mobile));
        assertEquals("User1111", text(R.id.tv_name));

        // The grant comes before the avatar taps, so the pick flow finds both permissions already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        driver.tap(R.id.rl_modify_avatar).tap(R.id.tv_pick);
        // Fills 500×500 pixels with seeded random colours, so the PNG is large and barely
        // compressible. The size check below can then tell a shrunk upload from the picked file.
        // Seed 1 makes the image the same on every run.
        BufferedImage image = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int i = 0; i < 500 * 500; i++) {
            image.setRGB(i % 500, i / 500, random.nextInt());
        }
        File photo = new File(info.getCacheDir(), "photo.png");
        ImageIO.write(image, "png", photo);
        // The first intent the driver recorded as leaving the app is taken as the gallery request.
        // It is answered with RESULT_OK and the file's URI, as a picker would answer.
        shadowOf(info).receiveResult(driver.external.get(0), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        driver.settle();
        assertEquals("上传头像成功", ShadowToast.getTextOfLatestToast());
        String avatar = RetrofitClient.getApiService().getMyInfo().toBlocking().first().getData().userAvatar;
        // The avatar URL is read back from the server and fetched. Its byte count must be above
        // zero and below the PNG's length, so the app must have uploaded a smaller image than the
        // one picked.
        int served = new URL(avatar).openStream().readAllBytes().length;
        assertTrue(served > 0 && served < photo.length());

        driver.advance(1000).tap(R.id.rl_nick).top(ModifyNicknameActivity.class);
        assertEquals("User1111", text(R.id.et_nick));
        // The assertions below expect exactly Budi, so typing must replace the prefilled User1111
        // rather than add to it.
        driver.type(R.id.et_nick, "Budi").tap(R.id.tv_save_nick).top(MyInfoActivity.class);
        assertEquals("Budi", text(R.id.tv_name));
        assertEquals("Budi", RetrofitClient.getApiService().getMyInfo().toBlocking().first().getData().nickname);

        driver.advance(1000).tap(R.id.tv_exit);
        // Log out only opens a dialog; its positive button ends the session, after which the top
        // screen shows the please-login string.
        driver.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(App.getUserManager().isLoggedIn());
        assertEquals(info.getString(R.string.please_login), text(R.id.user_name_tv));
    }

    /** Save is off for blank text; an empty name and one with a digit are refused with their toasts. */
    @Test
    public void nicknameRules() {
        // Started directly, with no login and no MyInfoActivity below it.
        driver = new AppDriver().start(new Intent(RuntimeEnvironment.getApplication(), ModifyNicknameActivity.class));
        // With nothing typed yet, the tap still reaches the check and gives a toast. The disabling
        // asserted below follows typing blanks only.
        driver.tap(R.id.tv_save_nick);
        assertEquals("Nickname cannot be empty", ShadowToast.getTextOfLatestToast());

        driver.type(R.id.et_nick, "Budi2").tap(R.id.tv_save_nick);
        assertEquals("Nickname cannot contain digits", ShadowToast.getTextOfLatestToast());

        driver.type(R.id.et_nick, "   ");
        assertFalse(driver.top().findViewById(R.id.tv_save_nick).isEnabled());
        // " B " holds a letter, so the button comes back on; surrounding spaces alone do not
        // disable it.
        driver.type(R.id.et_nick, " B ");
        assertTrue(driver.top().findViewById(R.id.tv_save_nick).isEnabled());
    }
}
