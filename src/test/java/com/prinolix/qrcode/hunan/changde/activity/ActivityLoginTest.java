/*
 * Tests ActivityLogin as reached from the profile row of ActivityMain, using
 * ActivityMainTest.openMain to start AppServerStub and wait for the parameters. Each test types
 * into fields through type() and clicks through click(), which idles the main looper so posted
 * work runs, then reads the outcome from the latest toast. getCode() links the screen to the
 * server: it asks for a code, waits with waitFor until the success toast shows, and reads the code
 * AppServerCommands.SMS_CODES holds for that phone. A successful login is checked in
 * sharePreferenceLogin and then on the resumed main screen.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import static com.prinolix.qrcode.hunan.changde.activity.ActivityMainTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.changde.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.AppServerCommands;

/** The login, opened from the profile tab, against the server stand-in's SMS codes. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLoginTest {

    /**
     * Kept as a controller rather than the bare activity so a test can later take it through
     * pause, stop, restart and resume.
     */
    private ActivityController<ActivityMain> main;
    private ActivityLogin login;

    @Before
    public void openLoginFromProfile() throws Exception {
        main = ActivityMainTest.openMain(true);
        main.get().findViewById(R.id.tv_phone).performClick();
        // The login screen is built from the intent the profile row click started, so it gets
        // whatever extras ActivityMain put there.
        login = Robolectric.buildActivity(ActivityLogin.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
    }

    /**
     * setText runs the field's text watchers, which is how the submit button and clear icon change
     * state in phoneFieldEnablesSubmitAndClear.
     */
    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private void click(int id) {
        login.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertToast(int id) {
        assertEquals(login.getString(id), ShadowToast.getTextOfLatestToast());
    }

    /** Asks for a code for the phone and waits for the stand-in's answer. */
    private String getCode(String phone) throws Exception {
        type(R.id.et_mobile, phone);
        click(R.id.btn_getverify);
        // The reply comes back on another thread; waitFor keeps idling the looper until the
        // success toast shows and fails the test if it never does.
        waitFor(() -> login.getString(R.string.login_sendsms_true).equals(ShadowToast.getTextOfLatestToast()));
        // Gives null if the server recorded no code for this phone.
        return AppServerCommands.SMS_CODES.get(phone);
    }

    @Test
    public void getCodeWithBadPhoneSendsNothing() {
        View getCode = login.findViewById(R.id.btn_getverify);
        // Clicked first with an empty phone, then with a ten-digit one; each gets its own toast,
        // no code is sent, and the button keeps its label and stays enabled.
        click(R.id.btn_getverify);
        assertToast(R.string.login_promt_notinputphone);
        type(R.id.et_mobile, "1381234567");
        click(R.id.btn_getverify);
        assertToast(R.string.login_promt_phoneform_error);
        assertTrue(getCode.isEnabled());
        assertEquals(login.getString(R.string.login_getverify), ((TextView) getCode).getText().toString());
        assertFalse(AppServerCommands.SMS_CODES.containsKey("1381234567"));
    }

    @Test
    public void phoneFieldEnablesSubmitAndClear() {
        View submit = login.findViewById(R.id.btn_submit);
        View clear = login.findViewById(R.id.iv_delete_phone);
        assertFalse(submit.isEnabled());
        // Any non-empty phone, even three digits, enables submit and shows the clear icon;
        // clearing the field undoes both.
        type(R.id.et_mobile, "138");
        assertTrue(submit.isEnabled());
        assertEquals(View.VISIBLE, clear.getVisibility());
        click(R.id.iv_delete_phone);
        assertFalse(submit.isEnabled());
        assertEquals(View.GONE, clear.getVisibility());
        click(R.id.tv_rule);
        assertEquals(ActivityNewsWeb.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submitChecksFieldsInOrder() {
        // The toasts fix the order of checks: missing code, then phone format, then code format
        // (five digits fails, six passes), then the agreement tick, and only then a login attempt.
        type(R.id.et_mobile, "13812345678");
        click(R.id.btn_submit);
        assertToast(R.string.login_promt_notinputinfo);
        type(R.id.et_mobile, "23812345678");
        type(R.id.et_verify, "12345");
        click(R.id.btn_submit);
        assertToast(R.string.login_promt_phoneform_error);
        type(R.id.et_mobile, "13812345678");
        click(R.id.btn_submit);
        assertToast(R.string.login_promt_vertifyform_error);
        type(R.id.et_verify, "123456");
        click(R.id.btn_submit);
        assertToast(R.string.login_select_checkbox);
        // Clearing the stored parameters makes the last submit fail with login_login_false while
        // the screen stays open.
        login.sharePreferenceParam.saveParamInfos(null);
        click(R.id.cb_select);
        click(R.id.btn_submit);
        assertToast(R.string.login_login_false);
        assertFalse(login.isFinishing());
    }

    @Test
    public void codeFromGoodPhoneLogsInAndProfileShowsMaskedPhone() throws Exception {
        type(R.id.et_verify, getCode("13812345678"));
        // Once a code has been sent, the get-code button is disabled.
        assertFalse(login.findViewById(R.id.btn_getverify).isEnabled());
        click(R.id.cb_select);
        click(R.id.btn_submit);
        waitFor(login::isFinishing);
        assertTrue(login.sharePreferenceLogin.getLoginStatus());
        assertEquals("13812345678", login.sharePreferenceLogin.getLoginPhone());
        assertFalse(login.sharePreferenceLogin.getUid().isEmpty());
        assertFalse(login.sharePreferenceLogin.getToken().isEmpty());
        // Cycling the main screen back to resumed makes it show the login: the phone is masked to
        // its first three and last four digits, 13812345678 giving 138****5678, and the row stops
        // being clickable.
        main.pause().stop().restart().resume();
        TextView phone = main.get().findViewById(R.id.tv_phone);
        assertEquals("138****5678", phone.getText().toString());
        assertFalse(phone.isClickable());
    }

    @Test
    public void loginWithWrongCodeShowsServerMessage() throws Exception {
        String code = getCode("13700002222");
        // Picks a six-digit code that surely differs from the real one: 111111 if the real code is
        // 000000, otherwise 000000.
        type(R.id.et_verify, code.equals("000000") ? "111111" : "000000");
        click(R.id.cb_select);
        click(R.id.btn_submit);
        // The toast shows the server's error text as received, and the login status stays false.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(login.sharePreferenceLogin.getLoginStatus());
    }
}
