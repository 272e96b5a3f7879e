/*
 * Handles a tap on an amount item. It marks the tapped row view selected, refreshes the amount
 * adapter, and then passes the position to the pay fragment's static selectMoney.
 */
package com.prinolix.qrcode.hunan.changde.cloudrecharge.pay;

import android.view.View;
import android.widget.AdapterView;

class SelectItemClickListener implements AdapterView.OnItemClickListener {
   final  CloudRechargePayFragment fragment;

    SelectItemClickListener(CloudRechargePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.setSelected(true);
        fragment.moneyAdapter.notifyDataSetChanged();
        CloudRechargePayFragment.selectMoney(fragment, position);
    }
}
