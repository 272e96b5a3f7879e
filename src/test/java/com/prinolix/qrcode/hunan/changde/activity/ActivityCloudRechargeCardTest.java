package com.prinolix.qrcode.hunan.changde.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.bigtools.PayLauncher;
import com.prinolix.qrcode.hunan.changde.cloudrecharge.pay.CloudRechargePayFragment;
import com.prinolix.qrcode.hunan.changde.cloudrecharge.pay.CloudRechargeSuccessFragment;
import com.prinolix.qrcode.hunan.changde.data.JsonUtil;
import com.prinolix.qrcode.hunan.changde.data.SharePreferenceLogin;
import com.prinolix.qrcode.hunan.changde.data.SharePreferenceParam;
import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.LoadQrParamConfigRequestBody;
import com.valteren.whpe.qrcode.bean.request.LoginRequestBody;
import com.valteren.whpe.qrcode.bean.request.OrderQueryRequestBody;
import com.valteren.whpe.qrcode.bean.request.QuerySmsRequestBody;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.AppServerCommands;
import stub.AppServerStub;

/** The card recharge job against the server stand-in, with PayLauncher answering for the pay apps. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCloudRechargeCardTest {
    /**
     * Sixteen digits; the twelve-digit number in submitChecksToastAndPlaceNoOrder fails as a wrong
     * card number while this one passes.
     */
    static final String CARD = "3100000012345678";

    private QrcodeRequest request;
    /**
     * Head with the logged-in uid and token; orders() sends it, while login and parameter loading
     * use a bare head().
     */
    private Head session;
    private ActivityController<ActivityCloudRechargeCard> controller;
    private ActivityCloudRechargeCard activity;

    /**
     * Builds a new Head each call with only appId, cityCode and currentTime set, so setting uid
     * and token on session never touches other requests.
     */
    static Head head() {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setCityCode("03945580");
        head.setCurrentTime("20240501083000");
        return head;
    }

    /**
     * Returns the data object of a reply's text, or null when the reply has no data member.
     */
    static JsonObject data(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
    }

    /** Logs a new user in at the stand-in and stores the login and the city parameters as the app does. */
    @Before
    public void logInAndStoreCityParameters() throws Exception {
        AppServerStub.start();
        request = QrcodeRequest.Companion.getInstance("https://transit-api.example/app/");
        // 139 then eight digits: the remainder by 10^8 plus 10^8 gains a leading 1 that substring
        // drops, keeping zeros, so remainder 42 gives 100000042, then 00000042, and phone
        // 13900000042; each test thus gets its own user.
        String phone = "139" + String.valueOf(System.nanoTime() % 100000000 + 100000000).substring(1);
        QuerySmsRequestBody sms = new QuerySmsRequestBody();
        sms.setPhoneNum(phone);
        request.querySms(head(), sms).blockingFirst();
        LoginRequestBody login = new LoginRequestBody();
        login.setPhoneNum(phone);
        login.setCheckCode(AppServerCommands.SMS_CODES.get(phone));
        JsonObject user = data(request.login(head(), login).blockingFirst());
        session = head();
        session.setUid(user.get("uid").getAsString());
        session.setToken(user.get("token").getAsString());
        SharePreferenceLogin store = new SharePreferenceLogin(RuntimeEnvironment.getApplication());
        store.saveLoginStatus(true);
        store.saveLoginPhone(phone);
        store.saveUid(session.getUid());
        store.saveToken(session.getToken());
        String params = request.loadQrParam(head(), new LoadQrParamConfigRequestBody()).blockingFirst();
        new SharePreferenceParam(RuntimeEnvironment.getApplication()).saveParamInfos(JsonUtil.parseRespList(params).get(2));
        // Unpaid is the default; only paidWechatAnswerShowsSuccessFragment switches it to paid.
        PayLauncher.answerPaid(false);
    }

    @After
    public void closeScreen() {
        // @After runs even when a test fails, so a paid answer never carries into the next test.
        PayLauncher.answerPaid(false);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void open(Intent intent) {
        // setup runs create, start, postCreate, resume and visible; idle then runs the work posted
        // meanwhile.
        controller = Robolectric.buildActivity(ActivityCloudRechargeCard.class, intent).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Up to 500 rounds of a 10 ms sleep and an idle, about five seconds, then one more check so a
     * condition that never held fails the test.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.call());
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /**
     * getChildAt counts laid-out children from the first visible row, so positions match the
     * adapter only while the list is scrolled to its top; the id passed is the position too.
     */
    private void click(int listId, int position) {
        idle();
        AdapterView<?> list = activity.findViewById(listId);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** Types the card number twice and taps submit; returns the toast shown. */
    private String submit(String card, String again) {
        ((EditText) activity.findViewById(R.id.et_cardno)).setText(card);
        ((EditText) activity.findViewById(R.id.et_cardnoagain)).setText(again);
        // The latest toast may be left over from an earlier step if this submit shows none.
        activity.findViewById(R.id.btn_submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks an amount and a pay way, submits a valid card and confirms the dialog. */
    private void confirmOrder(int amount, int payWay) {
        // Amount and pay way are list positions: amount positions 1 and 2 stored 5000 and 10000,
        // and pay way positions 2 and 1 gave payWay "20" and "22".
        click(R.id.gvmoney, amount);
        click(R.id.lv_paytype, payWay);
        submit(CARD, CARD);
        // The order is placed only after btn_sure here; the check test, which never reaches this
        // dialog, leaves no order.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString().startsWith("支付成功后，请务必在"));
        dialog.findViewById(R.id.btn_sure).performClick();
    }

    private JsonArray orders() {
        OrderQueryRequestBody body = new OrderQueryRequestBody();
        body.setSelectPram(CARD);
        return data(request.queryOder(session, body).blockingFirst()).getAsJsonArray("orderList");
    }

    /**
     * Each submit fixes one thing, so the toasts show the order the checks run in: empty card,
     * mismatch, bad number, amount, then the student name and ID.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void submitChecksToastAndPlaceNoOrder() {
        open(new Intent());
        // The test's qualifiers set xhdpi, 2 px per dp, so 96 px is a 48 dp button.
        assertEquals(96, activity.findViewById(R.id.btn_submit).getHeight());
        assertEquals(activity.getString(R.string.cloudrecharge_toast_pleaseinput), submit("", CARD));
        assertEquals(activity.getString(R.string.cloudrecharge_toast_pleasetwiceequals), submit(CARD, CARD + "9"));
        assertEquals(activity.getString(R.string.cloudrecharge_toast_cardnoerror), submit("310000001234", "310000001234"));
        assertEquals(activity.getString(R.string.cloudrecharge_toast_pleaseselectmoney), submit(CARD, CARD));
        click(R.id.gvmoney, 3);
        // After ll_student is clicked, name and then ID are demanded before the amount check is
        // reached again.
        activity.findViewById(R.id.ll_student).performClick();
        assertEquals("请填写姓名", submit(CARD, CARD));
        ((EditText) activity.findViewById(R.id.et_name)).setText("张三");
        assertEquals("请填写身份证号", submit(CARD, CARD));
        ((EditText) activity.findViewById(R.id.et_idcard)).setText("430700200801010011");
        assertEquals(activity.getString(R.string.cloudrecharge_toast_pleaseselectmoney), submit(CARD, CARD));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, orders().size());
    }

    @Test
    public void confirmedOrderAtStandInThenUnpaidWechatKeepsPayScreen() throws Exception {
        open(new Intent());
        confirmOrder(1, 2);
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals(1, orders().size());
        assertEquals(5000, order.get("rechargeAmount").getAsInt());
        assertEquals("20", order.get("payWay").getAsString());
        assertEquals("02", order.get("payPurpose").getAsString());
        assertTrue(shown() instanceof CloudRechargePayFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unpaidAlipayAnswerQueriesOrderAndKeepsPayScreen() throws Exception {
        open(new Intent());
        // With pay way position 1 the same unpaid answer ends in the cloud_failed toast, not the
        // one the pay way 2 tests wait for.
        confirmOrder(2, 1);
        String failed = activity.getString(R.string.cloudrecharge_toast_cloud_failed);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("22", orders().get(0).getAsJsonObject().get("payWay").getAsString());
        assertEquals(10000, orders().get(0).getAsJsonObject().get("rechargeAmount").getAsInt());
        assertTrue(shown() instanceof CloudRechargePayFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void paidWechatAnswerShowsSuccessFragment() throws Exception {
        PayLauncher.answerPaid(true);
        open(new Intent());
        confirmOrder(0, 2);
        waitFor(() -> shown() instanceof CloudRechargeSuccessFragment);
        assertEquals(activity.getString(R.string.cloudrecharge_success_promot1), ((TextView) activity.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gif_view).getVisibility());
    }

    @Test
    public void wechatResultExtrasShowSuccessOrFailure() {
        Intent intent = new Intent().putExtra("FLAG", "WXPAY").putExtra("title", "电子卡充值");
        // new Intent(intent) copies the extras, so PAY_RESULT -1 goes only to the first open,
        // which shows the failure toast and keeps the pay fragment.
        open(new Intent(intent).putExtra("PAY_RESULT", -1));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof CloudRechargePayFragment);
        closeScreen();
        // putExtra on the shared Intent adds PAY_RESULT 0, which opens straight on the success
        // fragment with the passed title.
        open(intent.putExtra("PAY_RESULT", 0));
        assertTrue(shown() instanceof CloudRechargeSuccessFragment);
        assertEquals("电子卡充值", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(activity.getString(R.string.cloudrecharge_success_promot2), ((TextView) activity.findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void studentModeShowsNewsNotesAndOrdersWithoutCardReview() throws Exception {
        AppServerStub.Command page = AppServerStub.COMMANDS.get("queryNewsListByPage");
        AppServerStub.COMMANDS.put("queryNewsListByPage", call -> {
            JsonObject reply = page.run(call);
            reply.getAsJsonArray("contentList").add(JsonParser.parseString("{\"spaceId\":\"34\",\"newsList\":[]}"));
            return reply;
        });
        // finally restores the original command even if the wait fails, so later tests get the
        // usual news replies.
        try {
            open(new Intent().putExtra("CLOUDCARD_TYPE", "CLOUDCARD_TYPE_STUDENT"));
            TextView message = activity.findViewById(R.id.tv_msg);
            waitFor(() -> message.getText().toString().equals("学生卡充值需填写持卡人姓名和身份证号。"));
        } finally {
            AppServerStub.COMMANDS.put("queryNewsListByPage", page);
        }
        TextView note = activity.findViewById(R.id.tv_recharge_note);
        assertEquals("充值后请在公交车载机上刷卡圈存，到账后即可使用。", note.getText().toString());
        ((EditText) activity.findViewById(R.id.et_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_idcard)).setText("430700200801010011");
        confirmOrder(0, 2);
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        // Student mode records payPurpose "05" where the plain recharge records "02", and amount
        // position 0 stores 3000.
        assertEquals("05", orders().get(0).getAsJsonObject().get("payPurpose").getAsString());
        assertEquals(3000, orders().get(0).getAsJsonObject().get("rechargeAmount").getAsInt());
        // Built with no Intent after the student order; the checked state text shows no card
        // review was created for this user.
        ActivityCareful careful = Robolectric.buildActivity(ActivityCareful.class).setup().get();
        waitFor(() -> ((TextView) careful.findViewById(R.id.tv_state)).getText().toString().equals("未申请年审"));
    }
}
