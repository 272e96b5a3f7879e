/*
 * Item listener that looks up the tapped entry in a fixed String array instead of by position, and
 * passes that same string to both selectName and selectValue.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.view.View;
import android.widget.AdapterView;

class PayPurseStringItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityPayPurse purse;
    final String[] names;

    PayPurseStringItemClickListener(ActivityPayPurse activityPayPurse, String[] strings) {
        purse = activityPayPurse;
        names = strings;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.setSelected(true);
        purse.purseAdapter.notifyDataSetChanged();
        // names needs at least as many entries as the adapter has rows, or tapping a row past its
        // end throws ArrayIndexOutOfBoundsException.
        purse.selectName(names[position]);
        purse.selectValue(names[position]);
    }
}
