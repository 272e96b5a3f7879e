package com.prinolix.qrcode.hunan.changde.mine;

import android.view.View;

class MypurseTabClickListener implements View.OnClickListener {
    final MyselfFragment owner;

    MypurseTabClickListener(MyselfFragment myselfFragment) {
        owner = myselfFragment;
    }

    @Override
    public void onClick(View view) {
        // opens ActivityMypurse: joined when [wallet] lands
    }
}
