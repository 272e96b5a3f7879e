/*
 * All three starts read the one static paid flag, so a value set by answerPaid holds until it is
 * set again; UnionPay uses request code 10, Alipay sends message 1 at once, and WeChat posts on
 * the main looper.
 */
package com.prinolix.qrcode.hunan.changde.bigtools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.prinolix.qrcode.hunan.changde.net.getbean.payunity.WeichatBean;
import com.prinolix.qrcode.hunan.changde.toolbean.WechatPayEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the pay apps (UnionPay, Alipay, WeChat Pay), billing services that cannot be had
 * here. No money moves: each start answers at once through the path that pay app answers on,
 * unpaid (cancelled) unless a test has called answerPaid(true).
 * - UnionPay: an activity result from UnionPayActivity, extra "pay_result" "success" or "cancel".
 * - Alipay: a message to the handler given, obj a map with "resultStatus" "9000" (paid) or "6001".
 * - WeChat Pay: a WechatPayEvent on EventBus, error code 0 (paid) or -2 (cancelled).
 */
public class PayLauncher {

    private static boolean paid = false;

    /** For tests only: whether the next answers say paid. */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public static void startUnionPay(Activity activity, String tn) {
        Log.i("PayLauncher", "stub UnionPay tn=" + tn);
        activity.startActivityForResult(new Intent(activity, UnionPayActivity.class).putExtra("tn", tn), 10);
    }

    public static void startAlipay(Activity activity, String orderStr, Handler handler) {
        Log.i("PayLauncher", "stub Alipay " + orderStr);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        handler.sendMessage(handler.obtainMessage(1, result));
    }

    public static void startWechatPay(Activity activity, WeichatBean bean) {
        Log.i("PayLauncher", "stub WeChat Pay prepayid=" + bean.getPayParam().getPrepayid());
        final WechatPayEvent event = new WechatPayEvent(paid ? 0 : -2);
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(event));
    }

    /** The UnionPay app's screen: answers at once and closes. */
    public static class UnionPayActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_OK, new Intent().putExtra("pay_result", paid ? "success" : "cancel"));
            finish();
        }
    }
}
