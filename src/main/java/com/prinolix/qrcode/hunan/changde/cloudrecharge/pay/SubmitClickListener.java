/*
 * Checks the recharge form in a fixed order and shows a toast for the first check that fails. When
 * every check passes, it shows a confirmation dialog, and only that dialog's button calls
 * startPayment. Student mode adds required name and ID fields between the card checks and the
 * amount check.
 */
package com.prinolix.qrcode.hunan.changde.cloudrecharge.pay;

import android.text.TextUtils;
import android.view.View;

import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.changde.view.dialog.CommAlertDialog;

class SubmitClickListener implements View.OnClickListener {
    final CloudRechargePayFragment fragment;

    SubmitClickListener(CloudRechargePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both card entries are copied into fragment fields before any check runs, so the fields
        // hold the latest input even when validation stops early.
        fragment.cardNo = fragment.cardNoEdit.getText().toString();
        fragment.cardNoAgain = fragment.cardNoAgainEdit.getText().toString();
        if (TextUtils.isEmpty(fragment.cardNo) || TextUtils.isEmpty(fragment.cardNoAgain)) {
            ToastUtils.showToast(fragment.context, fragment.getString(R.string.cloudrecharge_toast_pleaseinput));
        } else if (!fragment.cardNo.equals(fragment.cardNoAgain)) {
            ToastUtils.showToast(fragment.context, fragment.getString(R.string.cloudrecharge_toast_pleasetwiceequals));
        }else if (fragment.cardNo.length() < 16) {
            ToastUtils.showToast(fragment.context, fragment.getString(R.string.cloudrecharge_toast_cardnoerror));
        } else if (fragment.isStudent) {
            // name and ID number are required in this mode
            fragment.name = fragment.nameEdit.getText().toString().trim();
            // Both values are trimmed, so an entry of only spaces counts as empty. The name is
            // checked before the ID, and the amount is checked last.
            fragment.idCard = fragment.idCardEdit.getText().toString().trim();
            if (TextUtils.isEmpty(fragment.name)) {
                ToastUtils.showToast(fragment.context, "请填写姓名");
            } else if (TextUtils.isEmpty(fragment.idCard)) {
                ToastUtils.showToast(fragment.context, "请填写身份证号");
            } else if (TextUtils.isEmpty(fragment.money)) {
                ToastUtils.showToast(fragment.context, fragment.getString(R.string.cloudrecharge_toast_pleaseselectmoney));
            } else {
                // The reminder embeds the date from getRechargeDate(). Payment starts only from
                // the button callback, never directly from this click.
                CommAlertDialog.showDialog_RED(fragment.activity, 10, 16, "充值提示", "支付成功后，请务必在" + fragment.getRechargeDate() + "前，在公交车刷卡机侧面，贴卡完成补登"
                        , null, "确定", null, new CommAlertDialog.OnLeftorRightBtnClick() {
                            @Override
                            public void dialogBtnClick() {
                                fragment.startPayment();
                            }
                        }
                );
            }
        } else if (TextUtils.isEmpty(fragment.money)) {
            // The non-student path skips the name and ID checks but still requires an amount to be
            // selected.
            ToastUtils.showToast(fragment.context, fragment.getString(R.string.cloudrecharge_toast_pleaseselectmoney));
        } else {
            // This is the same dialog as in the student branch, so a change to its text or
            // callback has to be made in both places.
            CommAlertDialog.showDialog_RED(fragment.activity, 10, 16, "充值提示", "支付成功后，请务必在" + fragment.getRechargeDate() + "前，在公交车刷卡机侧面，贴卡完成补登"
                    , null, "确定", null, new CommAlertDialog.OnLeftorRightBtnClick() {
                        @Override
                        public void dialogBtnClick() {
                            fragment.startPayment();
                        }
                    }
            );
        }
    }
}
