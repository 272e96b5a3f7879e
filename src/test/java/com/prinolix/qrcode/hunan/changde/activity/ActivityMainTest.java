/*
 * Tests ActivityMain against AppServerStub and holds the helpers that other tests reuse.
 * openMain() starts the server, sets the privacy flag, builds the activity and waits with
 * waitFor() until the activity has stored the parameter JSON, so every caller begins with
 * parameters loaded. waitFor() alternates short sleeps with draining the main looper, because
 * server replies arrive on other threads and their callbacks are posted to the main thread. The
 * tests click each profile row and inspect the next started intent or the latest dialog.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.bigtools.PreferenceUtil;
import com.prinolix.qrcode.hunan.changde.data.JsonUtil;
import com.prinolix.qrcode.hunan.changde.net.getbean.LoadQrcodeParamBean;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.AppServerStub;

/** The main screen against the server stand-in: the parameter load, the profile tab and its rows. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    /** Opens ActivityMain (with the privacy consent given or not) and waits until it has stored the parameters. */
    static ActivityController<ActivityMain> openMain(boolean agreed) throws Exception {
        // Started before the activity is built, since setup alone triggers the parameter load that
        // openMain then waits for.
        AppServerStub.start();
        // Storing false leaves the consent popup to appear over the main screen, which
        // missingConsentAsksOverMain relies on.
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "isHaveAgreedPrivacy", agreed);
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class).setup();
        waitFor(() -> main.get().sharePreferenceParam.getParamInfos() != null);
        return main;
    }

    /** Runs the main looper until done holds (replies come from the helpers' threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds, before giving up.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition that never held fails the test instead
        // of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void storesParametersAndShowsProfileRows() throws Exception {
        ActivityMain main = openMain(true).get();
        // Parses the stored JSON back into a LoadQrcodeParamBean to check that the version field
        // came through from the server.
        LoadQrcodeParamBean param = (LoadQrcodeParamBean) JsonUtil.fromJsonLike(main.sharePreferenceParam.getParamInfos(), new LoadQrcodeParamBean());
        assertEquals("0001", param.getCityQrParamConfig().getParamVersion());
        assertEquals("我的钱包", text(main.findViewById(R.id.tab_mypurse), R.id.tv_tab_title));
        assertEquals("设置", text(main.findViewById(R.id.tab_settings), R.id.tv_tab_title));
        // Before login the phone row shows the please-login text and can be clicked.
        assertEquals(main.getString(R.string.myself_pleaselogin), text(main.getWindow().getDecorView(), R.id.tv_phone));
        assertTrue(main.findViewById(R.id.tv_phone).isClickable());
    }

    @Test
    public void profileRowsOpenTheirScreens() throws Exception {
        ActivityMain main = openMain(true).get();
        // While logged out, both the phone text and the user icon lead to ActivityLogin.
        for (int id : new int[]{R.id.tv_phone, R.id.iv_usericon}) {
            main.findViewById(id).performClick();
            assertEquals(ActivityLogin.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // rows and screens are parallel arrays: entry i of one must match entry i of the other.
        int[] rows = {R.id.tab_mypurse, R.id.tab_deposit, R.id.tab_cardcareful, R.id.tab_refund};
        Class<?>[] screens = {ActivityMypurse.class, ActivityCloudRechargeCard.class, ActivityCareful.class, RefundRecordActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Each profile row is reached through its inner rl_tab view, which is what gets
            // clicked.
            main.findViewById(rows[i]).findViewById(R.id.rl_tab).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        main.findViewById(R.id.tab_usehelp).findViewById(R.id.rl_tab).performClick();
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityNewsWeb.class.getName(), help.getComponent().getClassName());
        assertEquals("使用帮助", help.getStringExtra("webtitle"));
        main.findViewById(R.id.tab_call).findViewById(R.id.rl_tab).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The dial intent carries "tel:" plus the service phone string, so it opens the dialer
        // with the number filled in.
        assertEquals("tel:" + main.getString(R.string.myself_service_phone), call.getDataString());
        // About-us and settings both show a not-open dialog; each is dismissed so the next
        // getLatestDialog returns the new one.
        for (int id : new int[]{R.id.tab_aboutus, R.id.tab_settings}) {
            main.findViewById(id).findViewById(R.id.rl_tab).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(main.getString(R.string.app_function_notopen), text(dialog.getWindow().getDecorView(), R.id.tv_msg));
            dialog.dismiss();
        }
    }

    @Test
    public void missingConsentAsksOverMain() throws Exception {
        ActivityMain main = openMain(false).get();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.cb_privacy).performClick();
        // Agreeing over the main screen stores the flag but leaves ActivityMain running, unlike
        // ActivityFirst, which finishes after the same clicks.
        popup.getContentView().findViewById(R.id.btn_pos).performClick();
        assertFalse(popup.isShowing());
        assertTrue(PreferenceUtil.getBoolean(main, "isHaveAgreedPrivacy", false));
        assertFalse(main.isFinishing());
    }
}
