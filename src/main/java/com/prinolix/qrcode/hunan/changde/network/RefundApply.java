/*
 * Submits a refund application for an order with an amount and a reason. applyRefund builds a Head
 * that also carries the current time, which no other request here sets. It converts the entered
 * amount to an integer string, wraps it in an ApplyRefundBody and starts RefundTask on a new
 * thread. The activity must be a ParentActivity, because it is cast for preferences and the
 * version name.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.valteren.whpe.qrcode.bean.request.ApplyRefundBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hunan.changde.data.JsonUtil;
import com.prinolix.qrcode.hunan.changde.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;
import com.prinolix.qrcode.hunan.changde.util.TimeUtils;

public class RefundApply {
    public Activity activity;
    public RefundApplyListener listener;
    private LoadQrcodeParamBean paramBean = new LoadQrcodeParamBean();

    public RefundApply(Activity activity, RefundApplyListener listener) {
        this.listener = listener;
        this.activity = activity;
        // Parameter JSON is parsed once, so refunds from this instance always send the parameter
        // version stored at construction.
        paramBean = (LoadQrcodeParamBean) JsonUtil.fromJsonLike(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), paramBean);
    }

    public void applyRefund(String mMoney, String orderNo, String reason) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("03945580");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        // The current time is taken when applyRefund is called, not when the worker thread sends
        // the request.
        head.setCurrentTime(TimeUtils.getCurrentTime());
        head.setCityQrParamVersion(paramBean.getCityQrParamConfig().getParamVersion());

        // amount is sent in hundredths of the entered value
        double money = Double.parseDouble(mMoney);
        // Rounding is needed because double multiplication is inexact. For example, "0.29" times
        // 100 gives 28.999999999999996, which rounds to 29, whereas a plain int cast would give
        // 28. Text that does not parse as a number, or a null amount, throws here on the caller's
        // thread before any thread starts.
        int amount = (int) Math.round(money * 100);

        ApplyRefundBody body = new ApplyRefundBody(amount + "", orderNo, reason);

        // A new thread per call means the method returns before the server answers, and repeated
        // taps can submit more than once.
        new Thread(new RefundTask(this, head, body)).start();
    }

    public interface RefundApplyListener {
        void onRefundApplied(JsonObject ack);

        void onRefundFailed(String error);
    }
}
