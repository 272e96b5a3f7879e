/*
 * Fills the dialer with the service number from R.string.myself_service_phone.
 */
package com.prinolix.qrcode.hunan.changde.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.prinolix.qrcode.hunan.changde.R;

/**
 * Opens the dialer with the service number filled in; the user places the call.
 */
class CallTabClickListener implements View.OnClickListener {
    final MyselfFragment owner;

    CallTabClickListener(MyselfFragment myselfFragment) {
        owner = myselfFragment;
    }

    @Override
    public void onClick(View view) {
        // ACTION_DIAL needs no call permission. The number is read from resources on each tap and
        // given the tel: prefix.
        owner.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + owner.getString(R.string.myself_service_phone))));
    }
}
