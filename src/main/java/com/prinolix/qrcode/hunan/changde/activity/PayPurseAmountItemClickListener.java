/*
 * Item listener for the purse top-up list. It marks the tapped row selected and redraws the shared
 * purseAdapter. It then records the name and the value at that adapter position on
 * ActivityPayPurse.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.view.View;
import android.widget.AdapterView;

class PayPurseAmountItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityPayPurse purse;

    PayPurseAmountItemClickListener(ActivityPayPurse activityPayPurse) {
        purse = activityPayPurse;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.setSelected(true);
        purse.purseAdapter.notifyDataSetChanged();
        purse.selectNameAt(position);
        purse.selectValueAt(position);
    }
}
