/*
 * Closes the hosting activity on click, through the fragment's parentActivity field, which
 * onViewCreated sets before the listener is attached.
 */
package com.prinolix.qrcode.hunan.changde.cloudrecharge.pay;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final CloudRechargeSuccessFragment fragment;

    FinishClickListener(CloudRechargeSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.parentActivity.finish();
    }
}
