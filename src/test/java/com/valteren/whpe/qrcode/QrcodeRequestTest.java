/*
 * Drives whole flows through QrcodeRequest: SMS code then login, city parameters, ordering then
 * order query, refund application then refund list, and a call with an unknown session. Because no
 * message is sent, login reads the issued code straight from AppServerCommands.SMS_CODES. It
 * returns a head carrying the uid and token that every per-user command checks. Each test that
 * logs in uses its own phone number, so the users, orders and refunds held in memory by one test
 * never show up in another test's lists.
 */
package com.valteren.whpe.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valteren.whpe.qrcode.bean.ack.Ack;
import com.valteren.whpe.qrcode.bean.request.ApplyRefundBody;
import com.valteren.whpe.qrcode.bean.request.GetRefundRecordBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.LoadQrParamConfigRequestBody;
import com.valteren.whpe.qrcode.bean.request.LoginRequestBody;
import com.valteren.whpe.qrcode.bean.request.OrderQueryRequestBody;
import com.valteren.whpe.qrcode.bean.request.QuerySmsRequestBody;
import com.valteren.whpe.qrcode.bean.request.UnifiedOrderRequestBody;

import org.junit.BeforeClass;
import org.junit.Test;

import stub.AppServerCommands;
import stub.AppServerStub;

/** The SDK's jobs through QrcodeRequest, as the app's network helpers call it, against the server stand-in. */
public class QrcodeRequestTest {
    static QrcodeRequest request;

    @BeforeClass
    public static void startServer() throws Exception {
        AppServerStub.start();
        request = QrcodeRequest.Companion.getInstance("https://transit-api.example/app/");
    }

    /**
     * The fixed currentTime matters because sendCheckMsg checks a value hashed from the head's
     * cityCode, the phone number and currentTime.
     */
    static Head head() {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setCityCode("03945580");
        head.setCurrentTime("20240501083000");
        return head;
    }

    static JsonObject parse(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject();
    }

    static LoginRequestBody loginBody(String phone, String code) {
        LoginRequestBody body = new LoginRequestBody();
        body.setPhoneNum(phone);
        body.setCheckCode(code);
        return body;
    }

    /** Gets an SMS code and logs in with it; the head returned carries the session. */
    static Head login(String phone) {
        QuerySmsRequestBody sms = new QuerySmsRequestBody();
        sms.setPhoneNum(phone);
        // A code must be issued before every login, because a successful toLogin removes it from
        // SMS_CODES.
        assertEquals("01", parse(request.querySms(head(), sms).blockingFirst()).get("respCode").getAsString());
        // The code is read from SMS_CODES before login, because a successful login deletes it.
        JsonObject data = parse(request.login(head(), loginBody(phone, AppServerCommands.SMS_CODES.get(phone))).blockingFirst()).getAsJsonObject("data");
        Head head = head();
        head.setUid(data.get("uid").getAsString());
        head.setToken(data.get("token").getAsString());
        return head;
    }

    @Test
    public void smsCodeThenLoginWithWrongAndRightCode() {
        QuerySmsRequestBody sms = new QuerySmsRequestBody();
        sms.setPhoneNum("13800000001");
        assertEquals("01", parse(request.querySms(head(), sms).blockingFirst()).get("respCode").getAsString());
        String code = AppServerCommands.SMS_CODES.get("13800000001");

        // The "x" prefix guarantees a mismatch, so the reply is 02. toLogin refuses before it
        // removes the code, so the same code still works in the next call.
        JsonObject wrong = parse(request.login(head(), loginBody("13800000001", "x" + code)).blockingFirst());
        assertEquals("02", wrong.get("respCode").getAsString());

        JsonObject right = parse(request.login(head(), loginBody("13800000001", code)).blockingFirst());
        assertEquals("01", right.get("respCode").getAsString());
        // The token is a random long in hex, so a non-empty string means a session was issued.
        assertFalse(right.getAsJsonObject("data").get("token").getAsString().isEmpty());
    }

    @Test
    public void loadsCityParameters() {
        LoadQrParamConfigRequestBody body = new LoadQrParamConfigRequestBody();
        // cityParamConfig ignores the body and answers with a copy of cityQrParamConfig from
        // app-server-data.json; the amounts and the three pay ways expected below come from that
        // file.
        body.setRequestNo("1");
        JsonObject config = parse(request.loadQrParam(head(), body).blockingFirst()).getAsJsonObject("data").getAsJsonObject("cityQrParamConfig");
        assertEquals("20&50&100&200", config.get("cardAmount").getAsString());
        assertEquals(3, config.getAsJsonArray("payWay").size());
    }

    @Test
    public void unifiedOrderThenOrderQuery() {
        Head head = login("13800000002");
        UnifiedOrderRequestBody body = new UnifiedOrderRequestBody();
        // 5000 is in hundredths of a yuan, that is 50 yuan. Pay way 21 takes the UnionPay branch,
        // whose tn is the order number followed by 5000.
        body.setRechargeAmount(5000);
        body.setPayWay("21");
        body.setPayPurpose("02");
        body.setCardNo("3100000012345678");
        JsonObject order = parse(request.unifiedOrder(head, body).blockingFirst()).getAsJsonObject("data");
        // The key is spelled merchantOderNo, as the server writes it.
        String orderNo = order.get("merchantOderNo").getAsString();
        assertFalse(order.getAsJsonObject("payParam").get("tn").getAsString().isEmpty());

        OrderQueryRequestBody query = new OrderQueryRequestBody();
        // selectPram matches either the order number or the card number; matching by a new order
        // number selects exactly one order.
        query.setSelectPram(orderNo);
        JsonArray orders = parse(request.queryOder(head, query).blockingFirst()).getAsJsonObject("data").getAsJsonArray("orderList");
        assertEquals(1, orders.size());
        assertEquals(5000, orders.get(0).getAsJsonObject().get("rechargeAmount").getAsInt());
    }

    @Test
    public void refundApplicationThenRecordList() {
        Head head = login("13800000003");
        // The refund is stored under the logged-in user, and the returned refundNo is the key the
        // list is checked against.
        Ack applied = request.applyRefund(head, new ApplyRefundBody("1250", "", "不再使用")).blockingFirst();
        assertEquals("01", applied.getRespCode());

        Ack records = request.getRefundRecord(head, new GetRefundRecordBody()).blockingFirst();
        // getRefundRecord sends the list as JSON text under data.data, so it must be parsed a
        // second time.
        JsonArray list = parse(records.getData().get("data").getAsString()).getAsJsonArray("list");
        assertEquals(1, list.size());
        // Gson compares JsonPrimitive values by content, so the same refundNo text compares equal
        // here.
        assertEquals(applied.getData().get("refundNo"), list.get(0).getAsJsonObject().get("refundNo"));
    }

    @Test
    public void errorEnvelopeReachesCallerAsReply() {
        // U0 is never issued, because uids are "U" followed by SERIAL, which starts after 1000
        // (U1001 onward). user() therefore refuses with 03.
        Head stranger = head();
        stranger.setUid("U0");
        stranger.setToken("none");
        Ack ack = request.getRefundRecord(stranger, new GetRefundRecordBody()).blockingFirst();
        // The refusal comes back as an ordinary Ack with respCode 03, not as a stream error.
        assertEquals("03", ack.getRespCode());
        assertEquals("请重新登录", ack.getRespMsg());
    }
}
