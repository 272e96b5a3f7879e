/*
 * Drives the app through Robolectric: each screen is built from the Intent the previous one
 * started, read from its shadow, and the test acts only through clicks and setText on real views.
 * Between steps it either drains the main looper with idle or polls with ActivityMainTest.waitFor
 * until a state appears. shot can draw real pixels because the class runs in Robolectric's native
 * graphics mode.
 */
package com.prinolix.qrcode.hunan.changde;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.prinolix.qrcode.hunan.changde.activity.ActivityFirst;
import com.prinolix.qrcode.hunan.changde.activity.ActivityLogin;
import com.prinolix.qrcode.hunan.changde.activity.ActivityMain;
import com.prinolix.qrcode.hunan.changde.activity.ActivityMainTest;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stub.AppServerCommands;
import stub.AppServerStub;

/**
 * Starts the app as a user would, with Robolectric as the host (not part of the normal test run):
 * a fresh install opens ActivityFirst, ticks the privacy box, agrees and reaches ActivityMain, then
 * opens the login from the profile tab, asks the server stand-in for a code, logs in with it and
 * comes back to the profile tab. Each screen is saved under target/screenshots/.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before any screen is built, so every request from here on has a server to answer
        // it.
        AppServerStub.start();
        ActivityFirst first = Robolectric.buildActivity(ActivityFirst.class).setup().get();
        // Drains posted main-thread work, so whatever ActivityFirst queued while starting has run
        // before the popup is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow privacy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The activity's view goes first because shot sizes the bitmap from it; the popup is then
        // drawn over it from the top-left corner.
        shot("1-privacy", first.getWindow().getDecorView(), privacy.getContentView().getRootView());

        privacy.getContentView().findViewById(R.id.cb_privacy).performClick();
        privacy.getContentView().findViewById(R.id.btn_pos).performClick();
        // The shadow records started Intents instead of launching them, so ActivityMain is built
        // from this one by hand.
        Intent next = shadowOf(first).getNextStartedActivity();
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class, next).setup();
        // Setup alone does not wait for the parameters; this polls until getParamInfos stops
        // returning null.
        ActivityMainTest.waitFor(() -> main.get().sharePreferenceParam.getParamInfos() != null);
        shot("2-main", main.get().getWindow().getDecorView());

        main.get().findViewById(R.id.tv_phone).performClick();
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        shot("3-login", login.getWindow().getDecorView());
        ((EditText) login.findViewById(R.id.et_mobile)).setText("13812345678");
        login.findViewById(R.id.btn_getverify).performClick();
        ActivityMainTest.waitFor(() -> login.getString(R.string.login_sendsms_true).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.et_verify)).setText(AppServerCommands.SMS_CODES.get("13812345678"));
        login.findViewById(R.id.cb_select).performClick();
        shot("4-code", login.getWindow().getDecorView());
        login.findViewById(R.id.btn_submit).performClick();
        ActivityMainTest.waitFor(login::isFinishing);
        // Replays a return to ActivityMain, so code it runs on restart and resume sees the new
        // login before the last shot.
        main.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        shot("5-logged-in", main.get().getWindow().getDecorView());
    }

    /** Draws the windows' views one over the other and saves them as a PNG. */
    private static void shot(String name, View... windows) throws Exception {
        // Sized from the first view only, so a larger later view is clipped at the bitmap's edges.
        Bitmap bitmap = Bitmap.createBitmap(windows[0].getWidth(), windows[0].getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            window.draw(canvas);
        }
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file);
    }
}
