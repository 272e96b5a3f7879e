/*
 * Item listener for the payment type list: it stores the tapped position in payTypeAdapter and
 * then notifies the adapter so that its rows rebind with the new position.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.view.View;
import android.widget.AdapterView;

class PayTypeItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityPayPurse purse;

    PayTypeItemClickListener(ActivityPayPurse activityPayPurse) {
        purse = activityPayPurse;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        purse.payTypeAdapter.setPaytypePosition(position);
        purse.payTypeAdapter.notifyDataSetChanged();
    }
}
