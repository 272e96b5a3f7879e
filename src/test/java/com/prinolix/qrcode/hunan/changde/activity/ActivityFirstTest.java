/*
 * Drives ActivityFirst through its privacy-consent popup. Each test calls launch(), which builds
 * the activity, drains the main looper so the popup is showing, and fetches the latest popup
 * window from the application shadow. The tests then click the popup's buttons and check three
 * results together: the stored "isHaveAgreedPrivacy" flag read by agreed(), whether ActivityMain
 * was started, and whether ActivityFirst is finishing. The flag lives in preferences, so the test
 * that presets it to true gets no popup at all.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.bigtools.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The privacy consent on the first launch and the start that follows it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFirstTest {

    /**
     * Set by launch() and read by agreed() and the assertions, so launch() must run first in every
     * test.
     */
    private ActivityFirst first;

    /** Launches ActivityFirst and returns its privacy popup, or null when none is shown. */
    private PopupWindow launch() {
        first = Robolectric.buildActivity(ActivityFirst.class).setup().get();
        // Idling runs work queued on the main thread, so a popup posted after setup is up before
        // it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private boolean agreed() {
        // Reads with a default of false, so a flag that was never written counts as not agreed.
        return PreferenceUtil.getBoolean(first, "isHaveAgreedPrivacy", false);
    }

    @Test
    public void agreeWithoutTickShowsToastAndKeepsPopup() {
        PopupWindow popup = launch();
        // Agree is clicked with the checkbox left unticked, so the popup stays, nothing is stored
        // and the activity keeps running.
        popup.getContentView().findViewById(R.id.btn_pos).performClick();
        assertEquals(first.getString(R.string.login_select_checkbox), ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        assertFalse(agreed());
        assertFalse(first.isFinishing());
    }

    @Test
    public void tickedAgreeStoresFlagAndOpensMain() {
        PopupWindow popup = launch();
        // Ticking cb_privacy first is the only difference from the test above, and it is what lets
        // btn_pos store the flag and move on to ActivityMain.
        popup.getContentView().findViewById(R.id.cb_privacy).performClick();
        popup.getContentView().findViewById(R.id.btn_pos).performClick();
        assertFalse(popup.isShowing());
        assertTrue(agreed());
        assertEquals(ActivityMain.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
    }

    @Test
    public void declineFinishesWithoutFlag() {
        PopupWindow popup = launch();
        popup.getContentView().findViewById(R.id.btn_neg).performClick();
        assertFalse(popup.isShowing());
        assertFalse(agreed());
        // Declining starts no activity, so the next started intent is null even though
        // ActivityFirst finishes.
        assertNull(shadowOf(first).getNextStartedActivity());
        assertTrue(first.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        // With the flag written before launch(), ActivityFirst skips the popup, so launch()
        // returns null and ActivityMain starts at once.
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "isHaveAgreedPrivacy", true);
        assertNull(launch());
        assertEquals(ActivityMain.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
    }

    @Test
    public void privacyLinkOpensWebPage() {
        TextView text = launch().getContentView().findViewById(R.id.tv_privacy);
        Spanned spanned = (Spanned) text.getText();
        // Looks up spans over characters 9 to 18 of the privacy text; the next line checks that
        // the first one found covers exactly the agreement title.
        ClickableSpan[] links = spanned.getSpans(9, 18, ClickableSpan.class);
        assertEquals("《乘车码隐私协议》", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        // Clicking the span directly starts the web page intent, which is then fed into a new
        // ActivityNewsWeb to check its title and that its WebView loaded the "weburl" extra.
        links[0].onClick(text);
        Intent intent = shadowOf(first).getNextStartedActivity();
        ActivityNewsWeb web = Robolectric.buildActivity(ActivityNewsWeb.class, intent).setup().get();
        assertEquals("隐私声明", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(intent.getStringExtra("weburl"), shadowOf((WebView) web.findViewById(R.id.wv_news)).getLastLoadedUrl());
    }
}
