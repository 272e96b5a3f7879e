package com.prinolix.qrcode.hunan.changde.activity;

import android.view.View;
import android.widget.AdapterView;

class PayTypeItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityPayPurse purse;

    PayTypeItemClickListener(ActivityPayPurse activityPayPurse) {
        purse = activityPayPurse;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Stores the chosen pay type position and redraws the list so the selection marker moves.
        purse.payTypeAdapter.setPaytypePosition(i);
        purse.payTypeAdapter.notifyDataSetChanged();
    }
}
