package com.prinolix.qrcode.hunan.changde.mine;

import android.view.View;

class CardCarefulTabClickListener implements View.OnClickListener {
    final MyselfFragment owner;

    CardCarefulTabClickListener(MyselfFragment myselfFragment) {
        owner = myselfFragment;
    }

    @Override
    public void onClick(View view) {
        // opens ActivityCareful: joined when [wallet] lands
    }
}
