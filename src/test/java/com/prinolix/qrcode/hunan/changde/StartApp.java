package com.prinolix.qrcode.hunan.changde;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.prinolix.qrcode.hunan.changde.activity.ActivityFirst;
import com.prinolix.qrcode.hunan.changde.activity.ActivityMain;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user would, with Robolectric as the host (not part of the normal test run):
 * a fresh install opens ActivityFirst, ticks the privacy box, agrees and reaches ActivityMain. Each
 * screen is saved under target/screenshots/. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ActivityFirst first = Robolectric.buildActivity(ActivityFirst.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow privacy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shot("1-privacy", first.getWindow().getDecorView(), privacy.getContentView().getRootView());

        privacy.getContentView().findViewById(R.id.cb_privacy).performClick();
        privacy.getContentView().findViewById(R.id.btn_pos).performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shot("2-main", main.getWindow().getDecorView());
    }

    /** Draws the windows' views one over the other and saves them as a PNG. */
    private static void shot(String name, View... windows) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(windows[0].getWidth(), windows[0].getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            window.draw(canvas);
        }
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file);
    }
}
