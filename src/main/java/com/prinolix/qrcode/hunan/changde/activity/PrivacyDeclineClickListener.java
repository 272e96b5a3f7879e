/*
 * Decline button handler for the privacy popup: it closes the popup and then finishes the main
 * activity, so declining leaves that screen without saving any agreement.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.view.View;

import com.prinolix.qrcode.hunan.changde.view.PopRequestPrivacy;

class PrivacyDeclineClickListener implements View.OnClickListener {
    final PrivacyPopupRunnable owner;
    final PopRequestPrivacy privacy;

    PrivacyDeclineClickListener(PrivacyPopupRunnable privacyPopupRunnable, PopRequestPrivacy popRequestPrivacy) {
        owner = privacyPopupRunnable;
        privacy = popRequestPrivacy;
    }

    @Override
    public void onClick(View view) {
        privacy.dismiss();
        owner.activity.finish();
    }
}
