/*
 * Tests the wallet, top-up, refund, refund record and card review screens against AppServerStub
 * with a freshly logged-in user. logIn() runs before each test: it calls the server directly
 * through QrcodeRequest, logs in a random phone with the code the server recorded, and writes the
 * parameters and session into the preferences the screens read. It keeps the server's user record
 * from AppServerCommands.USERS, which tests edit in place (balance before a screen loads) and
 * inspect afterwards (orders, refunds, reviews). Screens answer on other threads, so await()
 * drains the main looper until a condition holds, while alert() and tapAlert() read and confirm
 * the latest dialog.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.data.SharePreferenceLogin;
import com.prinolix.qrcode.hunan.changde.data.SharePreferenceParam;
import com.prinolix.qrcode.hunan.changde.util.TimeUtils;
import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.LoadQrParamConfigRequestBody;
import com.valteren.whpe.qrcode.bean.request.LoginRequestBody;
import com.valteren.whpe.qrcode.bean.request.QuerySmsRequestBody;

import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.AppServerCommands;
import stub.AppServerStub;

/** Wallet, refund, refund records and card review, logged in at the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * The very JsonObject held in AppServerCommands.USERS, so a property changed here is what the
     * server returns on its next reply.
     */
    private JsonObject user;
    private SharePreferenceLogin login;

    private static Head head() {
        // A new Head is built for every request so each carries the current time along with the
        // app id and city code.
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setCityCode("03945580");
        head.setCurrentTime(TimeUtils.getCurrentTime());
        return head;
    }

    private static JsonObject data(String reply) {
        // Replies wrap their payload in a "data" object, and only that object is returned.
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
    }

    /** Logs a new phone in at the stand-in and stores the session and city parameters as the app does. */
    @Before
    public void logIn() throws Exception {
        AppServerStub.start();
        QrcodeRequest request = QrcodeRequest.Companion.getInstance("https://transit-api.example/app/");
        // "139" plus eight zero-padded random digits, so 42 gives 13900000042; each test almost
        // always logs in a phone the server has not seen.
        String phone = String.format("139%08d", new Random().nextInt(100000000));
        QuerySmsRequestBody sms = new QuerySmsRequestBody();
        sms.setPhoneNum(phone);
        // blockingFirst waits for the reply, so the code is already in SMS_CODES when it is read
        // below.
        request.querySms(head(), sms).blockingFirst();
        LoginRequestBody body = new LoginRequestBody();
        body.setPhoneNum(phone);
        body.setCheckCode(AppServerCommands.SMS_CODES.get(phone));
        String uid = data(request.login(head(), body).blockingFirst()).get("uid").getAsString();
        user = AppServerCommands.USERS.get(uid);
        LoadQrParamConfigRequestBody param = new LoadQrParamConfigRequestBody();
        param.setRequestNo("1");
        // The data object is stored as JSON text through SharePreferenceParam, where the screens
        // read their parameters.
        new SharePreferenceParam(RuntimeEnvironment.getApplication()).saveParamInfos(data(request.loadQrParam(head(), param).blockingFirst()).toString());
        login = new SharePreferenceLogin(RuntimeEnvironment.getApplication());
        login.saveLoginStatus(true);
        login.saveLoginPhone(phone);
        login.saveUid(uid);
        // The token is the one the server issued; recordsEmptyThenLoggedOutFailures later swaps it
        // for "expired" to force failures.
        login.saveToken(user.get("token").getAsString());
    }

    /** Runs the main looper until the helpers' threads have answered. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the alert shown last, or "" while none is up. */
    private static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null both when no dialog exists and when the latest one is no longer showing, so alert()
        // gives "" in either case.
        TextView msg = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tv_msg);
        return msg == null ? "" : msg.getText().toString();
    }

    private static void tapAlert() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
    }

    private ActivityMypurse wallet(int balance) throws Exception {
        // Balance is in cents: 1234 shows as 12.34. It is set before the activity is built so the
        // first load sees it.
        user.addProperty("balance", balance);
        ActivityMypurse wallet = Robolectric.buildActivity(ActivityMypurse.class).setup().get();
        // Waits for the balance to leave its initial "0.00", so a balance of 0 would make this
        // wait fail.
        await(() -> !text(wallet, R.id.tv_balance).equals("0.00"));
        return wallet;
    }

    /** The refund screen as the wallet's refund button opens it. */
    private ActivityRefund refund(String amount, String reason) throws Exception {
        // 2000 gives the refund screen 20.00 to draw from.
        ActivityMypurse wallet = wallet(2000);
        wallet.findViewById(R.id.bt_refund).performClick();
        ActivityRefund refund = Robolectric.buildActivity(ActivityRefund.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        ((EditText) refund.findViewById(R.id.et_refunds_amount)).setText(amount);
        ((EditText) refund.findViewById(R.id.et_reason)).setText(reason);
        // Only submits; callers check the outcome, since the request may still be in flight.
        refund.findViewById(R.id.bt_submit).performClick();
        return refund;
    }

    @Test
    public void walletShowsBalanceAndRefundGetsIt() throws Exception {
        ActivityMypurse wallet = wallet(1234);
        assertEquals("12.34", text(wallet, R.id.tv_balance));
        wallet.findViewById(R.id.bt_refund).performClick();
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        assertEquals(ActivityRefund.class.getName(), intent.getComponent().getClassName());
        ActivityRefund refund = Robolectric.buildActivity(ActivityRefund.class, intent).setup().get();
        assertEquals("可退金额：12.34元", text(refund, R.id.tv_balance));
    }

    /** The top-up screen as the wallet's 充值 button opens it, with the stand-in's balance. */
    private ActivityPayPurse topUp() throws Exception {
        // 500 shows as 余额：5.00元, the text the wait below matches.
        ActivityMypurse wallet = wallet(500);
        wallet.findViewById(R.id.bt_topup).performClick();
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        assertEquals(ActivityPayPurse.class.getName(), intent.getComponent().getClassName());
        ActivityPayPurse purse = Robolectric.buildActivity(ActivityPayPurse.class, intent).setup().get();
        await(() -> text(purse, R.id.tv_balance).equals("余额：5.00元"));
        return purse;
    }

    private static void click(Activity activity, int listId, int position) {
        AdapterView<?> list = activity.findViewById(listId);
        // Passes the child view with its position as both position and id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void topUpWithoutAmountToastsWithoutOrder() throws Exception {
        ActivityPayPurse purse = topUp();
        purse.findViewById(R.id.bt_recharge).performClick();
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        assertEquals("", alert());
        // The pause lets a stray request reach the server before the order count is read, so an
        // order sent despite the toast would show up.
        Thread.sleep(200);
        assertEquals(0, user.getAsJsonArray("orders").size());
    }

    @Test
    public void topUpPlacesWalletOrderThenUnpaidAnswerReloadsBalance() throws Exception {
        ActivityPayPurse purse = topUp();
        // Raised on the server after the screen has loaded, so 8.00 can only appear once the
        // screen reloads the balance.
        user.addProperty("balance", 800);
        // Grid position 2 gives the 100.00 amount seen in the confirmation, and pay-type position
        // 1 gives payWay "22" on the order.
        click(purse, R.id.gv_amount, 2);
        click(purse, R.id.lv_paytype, 1);
        purse.findViewById(R.id.bt_recharge).performClick();
        assertEquals("本次钱包充值金额100.00元，是否确认充值？", alert());
        // Confirming the alert places the order; the second click while it is under way shows no
        // new alert.
        tapAlert();
        purse.findViewById(R.id.bt_recharge).performClick();
        assertEquals("", alert());
        // paying is false again and exactly one order exists, so the repeated click placed no
        // second order.
        await(() -> !purse.paying && user.getAsJsonArray("orders").size() == 1);
        JsonObject order = user.getAsJsonArray("orders").get(0).getAsJsonObject();
        // 10000 cents is the 100.00 chosen above; payPurpose "00" marks a wallet top-up.
        assertEquals(10000, order.get("rechargeAmount").getAsInt());
        assertEquals("00", order.get("payPurpose").getAsString());
        assertEquals("22", order.get("payWay").getAsString());
        assertEquals("unpaid", order.get("orderStatus").getAsString());
        // After the unpaid answer the balance reloads to 8.00 with no alert left, and a new click
        // asks for confirmation again, so the screen is ready for another top-up.
        await(() -> text(purse, R.id.tv_balance).equals("余额：8.00元") && alert().isEmpty());
        purse.findViewById(R.id.bt_recharge).performClick();
        assertTrue(alert().startsWith("本次钱包充值金额100.00元"));
    }

    @Test
    public void refundWithBlankReasonToastsWithoutRequest() throws Exception {
        // A reason of only two spaces counts as blank.
        refund("5", "  ");
        assertEquals("请填写金额和原因", ShadowToast.getTextOfLatestToast());
        // No dialog was ever created, so nothing was confirmed or sent.
        assertNull(ShadowDialog.getLatestDialog());
        Thread.sleep(200);
        assertEquals(0, user.getAsJsonArray("refunds").size());
    }

    @Test
    public void refundIsRecordedThenListed() throws Exception {
        ActivityRefund refund = refund("12.5", "不再使用");
        await(() -> alert().startsWith("您的退款申请"));
        JsonArray refunds = user.getAsJsonArray("refunds");
        assertEquals(1, refunds.size());
        // The entered 12.5 arrives on the server as 1250 cents.
        assertEquals("1250", refunds.get(0).getAsJsonObject().get("amount").getAsString());
        assertEquals("不再使用", refunds.get(0).getAsJsonObject().get("reason").getAsString());
        tapAlert();
        // Confirming the success alert finishes the refund screen.
        assertTrue(refund.isFinishing());

        RefundRecordActivity records = Robolectric.buildActivity(RefundRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_record);
        // One row appears once the list has loaded; it shows the amount back in yuan, 12.50元, with
        // the pending status and the reason.
        await(() -> list.getChildCount() == 1);
        assertEquals("12.50元", text(records, R.id.tv_amount));
        assertEquals("审核中", text(records, R.id.tv_status));
        assertEquals("不再使用", text(records, R.id.tv_reason));
    }

    @Test
    public void refusedRefundShowsServerMessageAndStays() throws Exception {
        // An amount of 0 is refused by the server; its message is shown, the screen stays and no
        // refund is recorded.
        ActivityRefund refund = refund("0", "误操作");
        await(() -> alert().equals("退款金额有误"));
        tapAlert();
        assertFalse(refund.isFinishing());
        assertEquals(0, user.getAsJsonArray("refunds").size());
    }

    @Test
    public void recordsEmptyThenLoggedOutFailures() throws Exception {
        RefundRecordActivity records = Robolectric.buildActivity(RefundRecordActivity.class).setup().get();
        // A user with no refunds gets the empty text while the refresh list stays gone.
        await(() -> records.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无退款记录", text(records, R.id.tv_empty));
        assertEquals(View.GONE, records.findViewById(R.id.srl_refresh).getVisibility());

        // A token the server does not know makes later requests fail: refund records show the
        // load-failed text, and ActivityCareful asks for a new login and finishes after the alert.
        login.saveToken("expired");
        RefundRecordActivity failed = Robolectric.buildActivity(RefundRecordActivity.class).setup().get();
        await(() -> text(failed, R.id.tv_empty).equals("加载失败"));

        ActivityCareful careful = Robolectric.buildActivity(ActivityCareful.class).setup().get();
        await(() -> alert().equals("请重新登录"));
        tapAlert();
        assertTrue(careful.isFinishing());
    }

    @Test
    public void cardReviewQueryThenSubmit() throws Exception {
        ActivityCareful careful = Robolectric.buildActivity(ActivityCareful.class).setup().get();
        // A new user has no review yet; name and ID without a card number then trigger the
        // incomplete-info toast before any request.
        await(() -> text(careful, R.id.tv_state).equals("未申请年审"));
        ((EditText) careful.findViewById(R.id.et_name)).setText("张三");
        ((EditText) careful.findViewById(R.id.et_idcard)).setText("430700195001010011");
        careful.findViewById(R.id.bt_submit).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        ((EditText) careful.findViewById(R.id.et_cardno)).setText("3100000012345678");
        careful.findViewById(R.id.bt_submit).performClick();
        // The server stores one review with its type, ID number and the phone from the login
        // preferences.
        await(() -> alert().startsWith("年审申请已提交"));
        JsonArray reviews = user.getAsJsonArray("reviews");
        assertEquals(1, reviews.size());
        JsonObject review = reviews.get(0).getAsJsonObject();
        assertEquals("老年卡", review.get("type").getAsString());
        assertEquals("430700195001010011", review.get("IDCard").getAsString());
        assertEquals(login.getLoginPhone(), review.get("phone").getAsString());
        tapAlert();
        assertTrue(careful.isFinishing());

        ActivityCareful again = Robolectric.buildActivity(ActivityCareful.class).setup().get();
        // A new ActivityCareful queries again and shows the stored review's type and state.
        await(() -> text(again, R.id.tv_state).equals("老年卡：待缴费"));
    }
}
