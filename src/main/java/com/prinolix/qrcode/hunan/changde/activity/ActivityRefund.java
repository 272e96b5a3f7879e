/*
 * Screen where the user applies for a refund. It shows the refundable balance received in the
 * launching intent under "balance", reads an amount and a reason, and sends them through
 * RefundApply with this activity as the result listener. onCreateInitView uses views that are
 * assigned in onCreatebindView, so the parent class must call onCreatebindView first.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.changde.network.RefundApply;
import com.prinolix.qrcode.hunan.changde.parent.NormalTitleActivity;

public class ActivityRefund extends NormalTitleActivity implements RefundApply.RefundApplyListener {
    private String balance;
    private EditText amountInput, reasonInput;
    private Button submitButton;
    private TextView balanceView;
    /**
     * Used by the success dialog, so confirming it closes the screen.
     */
    private class  RefundFinishClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            finish();
        }
    }
    /**
     * Used by the failure dialog: it only hides the progress indicator, leaving the form open for
     * another try.
     */
    private class RefundDismissProgressClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dissmissProgress();
        }//public void onClick(View v)
    }
    private class RefundQueryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            submitRefund();
        }//onClick(View v)
    }//class RefundQueryClickListener
    /**
     * Both inputs are trimmed, so whitespace-only text counts as empty: a toast is shown and no
     * request is sent. Otherwise the progress indicator stays visible until one of the two
     * callbacks runs.
     */
    final void submitRefund(){
        String amount = amountInput.getText().toString().trim();
        String reason = reasonInput.getText().toString().trim();
        if(TextUtils.isEmpty(amount)||TextUtils.isEmpty(reason)){
            ToastUtils.showToast(this,"请填写金额和原因");
            return;
        }//if
        showProgress();
        new RefundApply(this,this).applyRefund(amount,"",reason);
    }
    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    public void onRefundApplied(JsonObject pResp) {
        dissmissProgress();
        showAlertDialog("您的退款申请，工作人员将在1-7个工作日内完成审核，请耐心等待！",
                new RefundFinishClickListener());
    }

    @Override
    public void onRefundFailed(String pError) {
        showAlertDialog(pError,new RefundDismissProgressClickListener());
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        // If the extra is absent, balance is null and string concatenation shows the text "null"
        // in the label.
        balance = this.getIntent().getStringExtra("balance");
        balanceView.setText("可退金额："+balance+"元");
        submitButton.setOnClickListener(new RefundQueryClickListener());
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        amountInput = findViewById(R.id.et_refunds_amount);
        reasonInput = findViewById(R.id.et_reason);
        submitButton = findViewById(R.id.bt_submit);
        balanceView = findViewById(R.id.tv_balance);
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_refund);
        setTitle("申请退款");
    }
}
