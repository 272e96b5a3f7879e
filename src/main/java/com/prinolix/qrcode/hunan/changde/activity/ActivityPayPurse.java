/*
 * Tops up the wallet. beforeLayout parses the stored city parameters, and onCreateInitView fills
 * the amount grid and the "prepay" pay ways from them, then loads the balance. The recharge
 * listener leads to recharge(), which places a unified order. onUnifiedOrderSuccess hands the
 * reply's item 2 to the pay app that matches the chosen pay-way code. UnionPay's answer
 * (onActivityResult) and WeChat's answer (an EventBus event) both call refreshPayInfo to reload
 * the balance, while Alipay's answer goes to PayPurseHandler. The package-private fields are open
 * to the listener classes built here.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.bigtools.PayLauncher;
import com.prinolix.qrcode.hunan.changde.data.JsonUtil;
import com.prinolix.qrcode.hunan.changde.net.getbean.AccountBean;
import com.prinolix.qrcode.hunan.changde.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.changde.net.getbean.payunity.AlipayBean;
import com.prinolix.qrcode.hunan.changde.net.getbean.payunity.UnionBean;
import com.prinolix.qrcode.hunan.changde.net.getbean.payunity.WeichatBean;
import com.prinolix.qrcode.hunan.changde.network.QrcodeStatusQuery;
import com.prinolix.qrcode.hunan.changde.network.UnifiedOrderHelper;
import com.prinolix.qrcode.hunan.changde.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.changde.toolbean.PaytypeRechargeCardBean;
import com.prinolix.qrcode.hunan.changde.toolbean.WechatPayEvent;
import com.prinolix.qrcode.hunan.changde.view.adapter.MoneyGridRechargeCardAdapter;
import com.prinolix.qrcode.hunan.changde.view.adapter.RechargeCardPaytypeLvAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The wallet top-up: the balance, the amounts (the city parameters' cardAmount, else the recharge
 * array), the pay ways and the recharge button. A confirmed recharge places a wallet order (pay
 * purpose "00", the amount in hundredths of a yuan) and starts the chosen pay app; the pay app's
 * answer reloads the balance.
 */
public class ActivityPayPurse extends NormalTitleActivity
        implements UnifiedOrderHelper.UnifiedOrderCallback, QrcodeStatusQuery.QrcodeStatusListener {
    /**
     * Built with false and the city parameters. Its items are read back as amount strings by
     * selectNameAt and selectValueAt.
     */
    MoneyGridRechargeCardAdapter purseAdapter;
    RechargeCardPaytypeLvAdapter payTypeAdapter;
    String selectedName;
    /**
     * Boxed and null until an amount is picked. recharge unboxes it, so an amount must be picked
     * first.
     */
    Double selectedAmount;
    /**
     * Set true by recharge, and set false again when the order fails, no pay app can start, or
     * refreshPayInfo runs.
     */
    boolean paying = false;
    /**
     * Starts as an empty bean so fromJsonLike has a template; beforeLayout replaces it with the
     * parsed parameters.
     */
    private LoadQrcodeParamBean qrcodeParam = new LoadQrcodeParamBean();
    private TextView balanceView;
    /**
     * Passed to PayLauncher.startAlipay together with the order string.
     */
    private final Handler handler = new PayPurseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the screen's whole life so onWechatPayCallback receives WechatPayEvent;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        // Reads the parameters that the main screen saved; getParamInfos is null until they are
        // first saved.
        qrcodeParam = (LoadQrcodeParamBean) JsonUtil.fromJsonLike(sharePreferenceParam.getParamInfos(), qrcodeParam);
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_paypurse);
        setTitle("钱包充值");
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        balanceView = findViewById(R.id.tv_balance);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        GridView amountGrid = findViewById(R.id.gv_amount);
        purseAdapter = new MoneyGridRechargeCardAdapter(this, false, qrcodeParam);
        amountGrid.setAdapter(purseAdapter);
        amountGrid.setOnItemClickListener(new PayPurseAmountItemClickListener(this));
        // The pay ways are the city parameters' "prepay" entries, as for the card recharge.
        ArrayList<PaytypeRechargeCardBean> payTypes = new ArrayList<>();
        // Only entries whose payWayType is "prepay" are listed, in the config's order. The
        // adapter's chosen code later picks the pay app.
        for (LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean payWay : qrcodeParam.getCityQrParamConfig().getPayWay()) {
            if (payWay.getPayWayType().equals("prepay")) {
                PaytypeRechargeCardBean bean = new PaytypeRechargeCardBean();
                bean.setPayWayCode(payWay.getPayWayCode());
                bean.setPayWayName(payWay.getPayWayName());
                payTypes.add(bean);
            }
        }
        payTypeAdapter = new RechargeCardPaytypeLvAdapter(this, payTypes);
        ListView payTypeList = findViewById(R.id.lv_paytype);
        payTypeList.setAdapter(payTypeAdapter);
        payTypeList.setOnItemClickListener(new PayTypeItemClickListener(this));
        findViewById(R.id.bt_recharge).setOnClickListener(new RechargeClickListener(this));
        // Opens recharge and loads the balance as the screen opens.
        refreshPayInfo();
    }

    void selectNameAt(int position) {
        // The same grid item string serves as the shown name here and, once parsed, as the value
        // in selectValueAt.
        selectName((String) purseAdapter.getItem(position));
    }

    void selectValueAt(int position) {
        selectValue((String) purseAdapter.getItem(position));
    }

    /** The picked amount as the list shows it. */
    void selectName(String name) {
        selectedName = name;
    }

    /** The picked amount in yuan. */
    void selectValue(String value) {
        // Double.valueOf throws NumberFormatException on a non-numeric item.
        selectedAmount = Double.valueOf(value);
    }

    void recharge() {
        paying = true;
        showProgress();
        // The amount is sent in hundredths of a yuan, rounded rather than truncated: 0.29 yuan
        // becomes 28.999… after the multiply and rounds to 29. Pay purpose "00" marks a wallet
        // order, and the other text arguments are sent empty.
        new UnifiedOrderHelper(this, this).unifiedOrder("", "", (int) Math.round(selectedAmount * 100), "00", "",
                payTypeAdapter.getPaytypeCode(), sharePreferenceLogin.getLoginPhone(), "", "", "");
    }

    /** After a pay app's answer (and on opening): the balance is loaded again and recharge is open again. */
    void refreshPayInfo() {
        paying = false;
        // The second query argument is empty, as on the wallet screen.
        new QrcodeStatusQuery(this, this).queryQrcodeStatus(sharePreferenceLogin.getLoginPhone(), "");
    }

    @Override
    public void onUnifiedOrderSuccess(ArrayList<String> list) {
        dissmissProgress();
        try {
            // Pay-type codes as on the card recharge: "21" UnionPay, "22" Alipay, "20" WeChat Pay.
            String code = payTypeAdapter.getPaytypeCode();
            // A code other than "01" reopens recharge and passes the reply to checkAllUpadate. A
            // pay app is chosen only after success.
            if (!list.get(0).equals("01")) {
                paying = false;
                checkAllUpadate(list.get(0), list);
            } else if (code.equals("21")) {
                // Each pay app reads item 2 into its own bean: UnionPay takes the tn, Alipay the
                // order string plus handler, and WeChat the whole bean.
                PayLauncher.startUnionPay(this, ((UnionBean) JsonUtil.fromJsonLike(list.get(2), new UnionBean())).getPayParam().getTn());
            } else if (code.equals("22")) {
                PayLauncher.startAlipay(this, ((AlipayBean) JsonUtil.fromJsonLike(list.get(2), new AlipayBean())).getPayParam().getOrderStr(), handler);
            } else if (code.equals("20")) {
                PayLauncher.startWechatPay(this, (WeichatBean) JsonUtil.fromJsonLike(list.get(2), new WeichatBean()));
            } else {
                paying = false;
                showExceptionAlertDialog(getString(R.string.app_function_notopen));
            }
        } catch (Exception e) {
            paying = false;
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onUnifiedOrderError(String message) {
        paying = false;
        dissmissProgress();
        showExceptionAlertDialog(message);
    }

    /** UnionPay's answer. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result reloads the balance, whatever its request or result code.
        refreshPayInfo();
    }

    /** WeChat Pay's answer. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatPayCallback(WechatPayEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread.
        refreshPayInfo();
    }

    @Override
    public void onStatusLoaded(ArrayList<String> strInfoList) {
        if (strInfoList == null) {
            showExceptionAlertDialog();
        } else if (strInfoList.get(0).equals("01")) {
            AccountBean account = JsonUtil.fromJson(strInfoList.get(2), AccountBean.class);
            // For example, a balance of 500 shows as 余额：5.00元.
            balanceView.setText(String.format("余额：%.2f元", account.getBalance() / 100.0));
        } else {
            checkAllUpadate(strInfoList.get(0), strInfoList);
        }
    }

    @Override
    public void onStatusFailed(String error) {
        showExceptionAlertDialog(error);
    }
}
