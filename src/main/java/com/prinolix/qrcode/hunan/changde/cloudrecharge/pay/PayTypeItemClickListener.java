/*
 * Records the tapped position as the selected payment type in the pay fragment's adapter. It then
 * calls notifyDataSetChanged so the list redraws and shows the new selection.
 */
package com.prinolix.qrcode.hunan.changde.cloudrecharge.pay;

import android.view.View;
import android.widget.AdapterView;

class PayTypeItemClickListener implements AdapterView.OnItemClickListener {
    final CloudRechargePayFragment fragment;

    PayTypeItemClickListener(CloudRechargePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.payTypeAdapter.setPaytypePosition(position);
        fragment.payTypeAdapter.notifyDataSetChanged();
    }
}
