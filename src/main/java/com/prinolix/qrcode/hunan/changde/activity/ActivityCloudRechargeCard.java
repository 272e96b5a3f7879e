/*
 * Runs a card recharge payment screen in one container, showing a pay fragment first and replacing
 * it with a success fragment once payment is confirmed. A payment outcome can arrive three ways:
 * intent extras when the activity is launched with the WXPAY flag, pay events delivered on the
 * main thread through EventBus, and onActivityResult, which starts an order query whose answer
 * comes back to onOrdersLoaded or onOrderQueryFailed. fragmentMark records which fragment is
 * showing, and onStart and onActivityResult act only while it holds the to-pay mark. The base
 * activity's layout hooks run inside super.onCreate, so payTitle must be read before that call.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.changde.cloudrecharge.pay.CloudRechargePayFragment;
import com.prinolix.qrcode.hunan.changde.cloudrecharge.pay.CloudRechargeSuccessFragment;
import com.prinolix.qrcode.hunan.changde.data.JsonUtil;
import com.prinolix.qrcode.hunan.changde.network.OrderQuery;
import com.prinolix.qrcode.hunan.changde.net.getbean.GetOrderPayBean;
import com.prinolix.qrcode.hunan.changde.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.changde.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.changde.toolbean.WechatPayEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityCloudRechargeCard extends NormalTitleActivity implements OrderQuery.OrderQueryListener {

    /**
     * beforeLayout reassigns this from the stored parameter info through JsonUtil, using this
     * instance as the target shape.
     */
    public LoadQrcodeParamBean qrcodeParam=new LoadQrcodeParamBean();


    private CloudRechargePayFragment cardFragment;
    private CloudRechargeSuccessFragment successFragment;

    /**
     * This class only reads it; queryPaidOrder sends it as the merchant order number.
     */
    public String orderRef="";

    /**
     * Holds the mark string of the fragment last shown: the to-pay mark after showCardFragment,
     * the success mark after showRechargeSuccess, and empty before either has run.
     */
    public String fragmentMark = "";
    /**
     * onStart compares this with the have-paid string resource while the pay fragment is showing.
     */
    public String payStatus = "0";

    private String payTitle;

    public Handler handler=new CloudRechargeCardHandler(this);


    public void hideLoading() {
        dissmissProgress();
    }

    public void showLoading() {
        showProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, whose onCreateInitView sets the title from it.
        payTitle = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);

        String flag=getIntent().getStringExtra("FLAG");

        // PAY_RESULT 0 shows success and -1 toasts a failure; any other value, including the
        // default 100 when the extra is missing, leaves the pay fragment from onCreateInitView in
        // place.
        if(!TextUtils.isEmpty(flag)&&flag.equals("WXPAY")){
            int result=getIntent().getIntExtra("PAY_RESULT",100);
            if(result==0){
                showRechargeSuccess(payTitle);
            }else if(result==-1){
                ToastUtils.showToast(this,"支付失败");
            }
        }
        // Paired with the unregister in onDestroy; without this, onWechatPayCallback receives no
        // events.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatPayCallback(WechatPayEvent event){
        // Success shows the fixed IC card title rather than payTitle; error codes -1 and -2 toast
        // a cancel, and any other failure code shows nothing.
        if(event.isSuccess()){
            showRechargeSuccess("IC卡充值");
        }else{
            if(event.getErrorCode()==-1||event.getErrorCode()==-2){
                ToastUtils.showToast(this,"支付取消");
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();

        qrcodeParam=(LoadQrcodeParamBean) JsonUtil.fromJsonLike(sharePreferenceParam.getParamInfos(),qrcodeParam);

    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_cloudrechargecard);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();

        // Only the two non-default titles are used as given; null, empty, the IC title or any
        // other text all fall back to the cloud recharge string resource.
        if(TextUtils.isEmpty(payTitle)){
            setTitle(getString(R.string.cloudrecharge_title));
        }else{
            if(payTitle.equals("IC卡充值")){
                setTitle(getString(R.string.cloudrecharge_title));
            }else if(payTitle.equals("电子卡充值")){
                setTitle("电子卡充值");
            }else if(payTitle.equals("年审缴费")){
                setTitle("年审缴费");
            }else {
                setTitle(getString(R.string.cloudrecharge_title));
            }
        }

        // The pay fragment is placed on every create, so the WXPAY success branch in onCreate runs
        // afterwards and replaces it.
        showCardFragment();

    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();

    }

    @Override
    protected void afterLayout() {
        super.afterLayout();

    }

    public void showCardFragment(){
        fragmentMark = getString(R.string.cloudrecharge_mark_frgCloudRechargeCardTopay);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        cardFragment=new CloudRechargePayFragment();

        // Only the exact extra CLOUDCARD_TYPE_STUDENT switches the fragment to student mode; a
        // missing or different value keeps the default.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("CLOUDCARD_TYPE"))){
            if(getIntent().getStringExtra("CLOUDCARD_TYPE").equals("CLOUDCARD_TYPE_STUDENT")){
                cardFragment.setStudent(true);
            }
        }

        transaction.replace(R.id.fl_content, cardFragment);
        // Allowing state loss lets this commit run after the state is saved, for example from a
        // late callback, at the cost of the change possibly not surviving a recreate.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onOrdersLoaded(ArrayList<String> retList) {
        dissmissProgress();

        try{
            String code=retList.get(0);

            // retList holds the code at index 0 and a JSON body at index 2; exactly one order with
            // status success shows the success fragment, zero orders or another status toast a
            // failure, and more than one order opens the exception dialog. A short list, bad JSON
            // or a null field throws into the catch dialog.
            if(code.equals("01")){

                GetOrderPayBean getOrderPayBean=new GetOrderPayBean();
                getOrderPayBean=(GetOrderPayBean) JsonUtil.fromJsonLike(retList.get(2),getOrderPayBean);

                if(getOrderPayBean.getOrderList().size()==0)
                    ToastUtils.showToast(this,getString(R.string.cloudrecharge_toast_cloud_failed));
                else if(getOrderPayBean.getOrderList().size()>1)
                    showExceptionAlertDialog();
                else{
                    if(getOrderPayBean.getOrderList().get(0).getOrderStatus().equals("success")){
                        showRechargeSuccess("IC卡充值");
                   }else{
                        ToastUtils.showToast(this,getString(R.string.cloudrecharge_toast_cloud_failed));
                   }
                }
            }else{
                // Any code other than "01" goes to the shared handler with the whole list.
                checkAllUpadate(code,retList);
            }
        }catch (Exception e){
            showExceptionAlertDialog();
        }

    }

    /** The paid check of order orderRef after a pay app's answer; onOrdersLoaded shows the outcome. */
    public void queryPaidOrder() {
        showProgress();
        new OrderQuery(this, this).queryOrder("order", "merchantOderNo", orderRef);
    }

    @Override
    public void onOrderQueryFailed(String errorCode) {
        dissmissProgress();
        showExceptionAlertDialog(errorCode);
    }

    public void showRechargeSuccess(String title) {
        fragmentMark = getString(R.string.cloudrecharge_mark_frgCloudRechargeCardSuccess);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        successFragment = new CloudRechargeSuccessFragment();
        // The title goes in as a fragment argument under the key "title" for the success fragment
        // to read.
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        successFragment.setArguments(bundle);
        transaction.replace(R.id.fl_content, successFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returning to the pay fragment once the status equals the have-paid string closes the
        // activity instead of offering payment again.
        if(fragmentMark.equals(getString(R.string.cloudrecharge_mark_frgCloudRechargeCardTopay))){
            if(payStatus.equals(getString(R.string.cloudrecharge_havepay_yes))){
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // UnionPay's answer: any result checks the order while on the pay fragment, whatever the
        // request or result code is.
        if(fragmentMark.equals(getString(R.string.cloudrecharge_mark_frgCloudRechargeCardTopay))){
            queryPaidOrder();
        }
    }
}
