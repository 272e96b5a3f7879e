/*
 * register reads the data file and puts one handler per cmdType into AppServerStub.COMMANDS. Each
 * handler takes a Call and returns the reply's data object, or throws Refusal with a respCode and
 * a message. Handlers that need a session go through user(), which refuses with 03 unless the
 * head's uid and token match the token from that user's latest toLogin, so each login invalidates
 * the previous token. Uids and order, refund, review and card numbers share one SERIAL counter
 * starting at 1000, so the first user is U1001. register must run before any handler that reads
 * data.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import stub.AppServerStub.Call;
import stub.AppServerStub.Refusal;

/**
 * Stands in for the app server's own work behind AppServerStub: SMS codes, login, city
 * parameters, orders, refund applications, card reviews, QR cards, ride records, news and the
 * version check. What it is told it keeps in memory; city parameters, news and the latest app
 * version come from app-server-data.json beside this folder. No SMS is sent: an issued code is
 * printed and kept in SMS_CODES.
 */
public class AppServerCommands {

    /** SMS codes issued and not yet used, by phone number. */
    public static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();

    /** Users by uid; a test may set one's wallet "balance" (hundredths of a yuan) here. */
    public static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();
    static final AtomicLong SERIAL = new AtomicLong(1000);
    static final SecureRandom RANDOM = new SecureRandom();
    static JsonObject data;

    static void register() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/app-server-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        Map<String, AppServerStub.Command> commands = AppServerStub.COMMANDS;
        commands.put("sendCheckMsg", AppServerCommands::sendCheckMsg);
        commands.put("toLogin", AppServerCommands::toLogin);
        commands.put("cityParamConfig", call -> object("cityQrParamConfig", data.get("cityQrParamConfig").deepCopy()));
        commands.put("appUnifiedOrder", AppServerCommands::unifiedOrder);
        commands.put("queryOrder", AppServerCommands::queryOrder);
        commands.put("applyRefund", AppServerCommands::applyRefund);
        commands.put("getRefundRecord", call -> object("data", object("list", user(call).get("refunds").deepCopy()).toString()));
        commands.put("cardReview", AppServerCommands::cardReview);
        commands.put("queryCardReview", call -> object("list", user(call).get("reviews").deepCopy()));
        commands.put("openQrCard", AppServerCommands::openQrCard);
        commands.put("cardInfoCheck", AppServerCommands::cardInfo);
        commands.put("pullQrCode", AppServerCommands::pullQrCode);
        commands.put("sourceDetailed", AppServerCommands::sourceDetailed);
        commands.put("showNewsContentList", AppServerCommands::newsList);
        commands.put("queryNewsListByPage", AppServerCommands::newsPage);
        commands.put("queryNewsContent", AppServerCommands::newsContent);
        commands.put("versionCheck", AppServerCommands::versionCheck);
        // The rest of the platform, as QrcodeRequest's members agreeVoteRoute … nearStation send it
        // (by cmdType, or by endpoint where the member sends none).
        AppServerStub.generic("agreeVoteRoute", "openQrCardV2", "cpuSupplement", "bindingCode", "operateUserPayWay",
                "cpuExceptionBack", "cardNewApply", "cardNewApplyRefund", "cardType", "modifyFaceInfo", "entityChargeHistory",
                "bluetoolthRsultConfirm", "checkRealName", "chooseCarNumber", "chooseCarType", "consumeRecord",
                "cpuResultMakeSure", "exportInsurancePolicy", "bindCard", "idNoUnique", "personImageEnable", "register",
                "queryRegister", "generateTicketOrderInfo", "cardAmountSetting", "address", "getMonthCardParam",
                "getMonthCardRechargeRecord", "getMonthCardUsageInfo", "queryNewSpace", "qrcardTypeList", "queryCardRealName",
                "queryInfo", "faceCardSetting", "infoRegister", "lineDetail", "lockTicket", "mtHtmlBackUrl", "submitSuggest",
                "messageNew", "monthCardApplyRefund", "monthCardPay", "monthCardPullQrCode", "nearby",
                "generateRefundWebToken");
        // The rest of the platform behind QrcodeRequest newCard … userCardQuery: a success echoing
        // what was sent; four replies go out DES-encrypted, as the members that send them decrypt.
        AppServerStub.generic("newCardApply", "userSynchro", "pullQrCodeV2", "entityChargeHistory", "queryBindingCode",
                "queryBusLinePage", "cardInfoCheckV2", "queryCardNewApply", "querySupplementOrder", "queryCardOutlets",
                "cardType", "queryInfoV2", "companyList", "stationList", "mealList", "mealDetail", "mealOrderList",
                "queryInviteCode", "queryNewCardApply", "queryNewSpace", "queryRouteDetail", "queryRouteList",
                "queryRouteRunList", "queryRunDateList", "queryTicketsByLineId", "querTicketByTicketId",
                "queryUserTicketInfo", "queryUserTicketList", "queryVoteRoute", "realName", "rebackDeposit",
                "refundTicket", "removeTicketOrderInfo", "searchStation", "showTicket", "stationDetail", "search",
                "rechargeRecord", "byCarRecord", "refundOrder", "submitMealOrder", "cpuResultMakeSure", "teamOrder",
                "teamOrderDelete", "teamOrderList", "teamOrderUpdate", "passThrough", "passThroughFree", "unLockTicket",
                "unRegister", "appUnifiedOrderV2", "userCardQuery");
        AppServerStub.DES_REPLIES.addAll(Arrays.asList("cpuCard/querySupplementOrder", "chargeHistory/queryCardOutlets",
                "cardService/cardType", "news/queryNewSpace"));
    }

    /** The check value is what QrcodeRequest.querySms computes from city, phone and time. */
    static JsonObject sendCheckMsg(Call call) {
        String phone = call.get("phoneNum");
        String check = AppServerStub.md5(AppServerStub.md5(text(call.head, "cityCode") + phone) + text(call.head, "currentTime")).substring(0, 5);
        if (!check.equals(call.get("checkvalue"))) {
            throw new Refusal("02", "校验值错误");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        SMS_CODES.put(phone, code);
        System.out.println("stub SMS to " + phone + ": " + code);
        return object("phoneNum", phone);
    }

    static JsonObject toLogin(Call call) {
        String phone = call.get("phoneNum");
        String code = SMS_CODES.get(phone);
        if (code == null || !code.equals(call.get("checkCode"))) {
            throw new Refusal("02", "验证码错误");
        }
        SMS_CODES.remove(phone);
        JsonObject user = USERS.values().stream().filter(u -> phone.equals(text(u, "phone"))).findFirst().orElse(null);
        if (user == null) {
            user = object("uid", "U" + SERIAL.incrementAndGet());
            user.addProperty("phone", phone);
            user.addProperty("balance", 0);
            user.add("orders", new JsonArray());
            user.add("refunds", new JsonArray());
            user.add("reviews", new JsonArray());
            USERS.put(text(user, "uid"), user);
        }
        user.addProperty("token", Long.toHexString(RANDOM.nextLong()));
        JsonObject reply = object("uid", text(user, "uid"));
        reply.addProperty("token", text(user, "token"));
        return reply;
    }

    /** The user whose uid and token the head carries. */
    static JsonObject user(Call call) {
        JsonObject user = USERS.get(text(call.head, "uid"));
        if (user == null || !text(user, "token").equals(text(call.head, "token"))) {
            throw new Refusal("03", "请重新登录");
        }
        return user;
    }

    static JsonObject unifiedOrder(Call call) {
        JsonObject user = user(call);
        String payWay = call.get("payWay");
        boolean offered = false;
        for (JsonElement way : data.getAsJsonObject("cityQrParamConfig").getAsJsonArray("payWay")) {
            offered |= payWay.equals(text(way.getAsJsonObject(), "payWayCode"));
        }
        int amount = call.data.has("rechargeAmount") ? call.data.get("rechargeAmount").getAsInt() : 0;
        if (!offered || amount <= 0) {
            throw new Refusal("02", offered ? "充值金额有误" : "不支持的支付方式");
        }
        String orderNo = now("yyyyMMddHHmmss") + SERIAL.incrementAndGet();
        JsonObject order = object("merchantOderNo", orderNo);
        order.addProperty("cardNo", call.get("cardNo"));
        order.addProperty("payWay", payWay);
        order.addProperty("payPurpose", call.get("payPurpose"));
        order.addProperty("rechargeAmount", amount);
        order.addProperty("orderTime", now("yyyyMMddHHmmss"));
        order.addProperty("orderStatus", "unpaid");
        user.getAsJsonArray("orders").add(order);
        // What the chosen pay app needs to start paying this order (20 WeChat, 21 UnionPay, 22 Alipay).
        JsonObject payParam;
        if (payWay.equals("21")) {
            payParam = object("tn", orderNo + amount);
        } else if (payWay.equals("22")) {
            payParam = object("orderStr", "out_trade_no=" + orderNo + "&total_amount=" + amount / 100.0);
        } else {
            payParam = object("prepayid", "wx" + orderNo);
            payParam.addProperty("noncestr", Long.toHexString(RANDOM.nextLong()));
            payParam.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            payParam.addProperty("package", "Sign=WXPay");
        }
        JsonObject reply = object("cardNo", call.get("cardNo"));
        reply.addProperty("merchantOderNo", orderNo);
        reply.add("payParam", payParam);
        return reply;
    }

    /** The user's orders; selectPram, when given, picks those with that order or card number. */
    static JsonObject queryOrder(Call call) {
        String select = call.get("selectPram");
        JsonArray list = new JsonArray();
        for (JsonElement order : user(call).getAsJsonArray("orders")) {
            if (select.isEmpty() || select.equals(text(order.getAsJsonObject(), "merchantOderNo")) || select.equals(text(order.getAsJsonObject(), "cardNo"))) {
                list.add(order.deepCopy());
            }
        }
        return object("orderList", list);
    }

    /** The amount comes in hundredths of a yuan. */
    static JsonObject applyRefund(Call call) {
        JsonObject user = user(call);
        if (!call.get("amount").matches("[1-9][0-9]*")) {
            throw new Refusal("02", "退款金额有误");
        }
        JsonObject refund = object("refundNo", "T" + SERIAL.incrementAndGet());
        refund.addProperty("amount", call.get("amount"));
        refund.addProperty("orderNo", call.get("orderNo"));
        refund.addProperty("reason", call.get("reason"));
        refund.addProperty("applyTime", now("yyyy-MM-dd HH:mm:ss"));
        refund.addProperty("refundStatus", "审核中");
        user.getAsJsonArray("refunds").add(refund);
        return object("refundNo", text(refund, "refundNo"));
    }

    static JsonObject cardReview(Call call) {
        JsonObject review = call.data.deepCopy();
        review.addProperty("plateOrderId", "R" + SERIAL.incrementAndGet());
        review.addProperty("applyTime", now("yyyy-MM-dd HH:mm:ss"));
        review.addProperty("reviewStatus", "待缴费");
        user(call).getAsJsonArray("reviews").add(review);
        return object("plateOrderId", text(review, "plateOrderId"));
    }

    static JsonObject openQrCard(Call call) {
        JsonObject user = user(call);
        if (!user.has("qrCardNo")) {
            user.addProperty("qrCardNo", "QR" + now("yyyyMMdd") + SERIAL.incrementAndGet());
            user.addProperty("qrPayType", call.get("qrPayType"));
        }
        JsonObject reply = object("qrCardNo", text(user, "qrCardNo"));
        reply.addProperty("qrPayType", text(user, "qrPayType"));
        return reply;
    }

    static JsonObject cardInfo(Call call) {
        JsonObject user = user(call);
        JsonObject reply = object("phoneNum", text(user, "phone"));
        reply.addProperty("qrCardNo", text(user, "qrCardNo"));
        reply.addProperty("qrPayType", text(user, "qrPayType"));
        reply.addProperty("cardStatus", user.has("qrCardNo") ? "01" : "00");
        reply.add("balance", user.get("balance"));
        return reply;
    }

    /** A QR code for the user's card, different at every pull. */
    static JsonObject pullQrCode(Call call) {
        JsonObject user = user(call);
        String card = text(user, "qrCardNo");
        if (card.isEmpty() || !card.equals(call.get("qrCardNo"))) {
            throw new Refusal("02", "未开通乘车码");
        }
        String time = now("yyyyMMddHHmmss");
        return object("qrData", card + time + AppServerStub.md5(card + time + text(user, "token")).toUpperCase());
    }

    /** Trades are the user's orders; rides come from card readers, which this stand-in has none of. */
    static JsonObject sourceDetailed(Call call) {
        JsonArray trades = new JsonArray();
        for (JsonElement element : user(call).getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            JsonObject trade = object("tradeTime", text(order, "orderTime"));
            trade.addProperty("tradeType", "00");
            trade.addProperty("tradePayWay", text(order, "payWay"));
            trade.addProperty("tradeAmount", order.get("rechargeAmount").getAsInt());
            trades.add(trade);
        }
        JsonObject reply = object("oweData", new JsonArray());
        reply.add("tradeData", call.get("sourceType").equals("tradeData") ? trades : new JsonArray());
        reply.add("busData", new JsonArray());
        return reply;
    }

    static JsonObject newsList(Call call) {
        JsonArray items = new JsonArray();
        for (JsonElement space : newsPage(call).getAsJsonArray("contentList")) {
            if (call.get("spaceId").equals(text(space.getAsJsonObject(), "spaceId"))) {
                items = space.getAsJsonObject().getAsJsonArray("newsList");
            }
        }
        JsonObject reply = object("spaceId", call.get("spaceId"));
        reply.addProperty("pageChoose", call.get("pageChoose"));
        reply.add("contentList", items);
        return reply;
    }

    /** The spaces of one page, each with its news. */
    static JsonObject newsPage(Call call) {
        JsonArray spaces = new JsonArray();
        for (JsonElement space : data.getAsJsonArray("news")) {
            if (call.get("pageChoose").equals(text(space.getAsJsonObject(), "pageChoose"))) {
                spaces.add(space.deepCopy());
            }
        }
        return object("contentList", spaces);
    }

    static JsonObject newsContent(Call call) {
        for (JsonElement space : data.getAsJsonArray("news")) {
            for (JsonElement item : space.getAsJsonObject().getAsJsonArray("newsList")) {
                if (call.get("contentId").equals(text(item.getAsJsonObject(), "contentId"))) {
                    return item.getAsJsonObject().deepCopy();
                }
            }
        }
        throw new Refusal("02", "资讯不存在");
    }

    static JsonObject versionCheck(Call call) {
        String latest = text(data, "appVersion");
        JsonObject reply = object("appVersion", latest);
        reply.addProperty("needUpdate", latest.equals(text(call.head, "appVersion")) ? "0" : "1");
        return reply;
    }

    static JsonObject object(String key, Object value) {
        JsonObject object = new JsonObject();
        if (value instanceof JsonElement) {
            object.add(key, (JsonElement) value);
        } else {
            object.addProperty(key, (String) value);
        }
        return object;
    }

    static String text(JsonObject object, String key) {
        return AppServerStub.text(object, key);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
