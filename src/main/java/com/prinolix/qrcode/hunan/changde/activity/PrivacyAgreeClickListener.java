/*
 * Agree button handler for the privacy popup that PrivacyPopupRunnable builds. It accepts only
 * when the popup's checkbox is ticked. It then closes the popup and stores the agreement in
 * preferences.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.app.Activity;
import android.view.View;

import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.bigtools.PreferenceUtil;
import com.prinolix.qrcode.hunan.changde.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.changde.view.PopRequestPrivacy;

class PrivacyAgreeClickListener implements View.OnClickListener {
    final PrivacyPopupRunnable owner;
    final PopRequestPrivacy privacy;

    PrivacyAgreeClickListener(PrivacyPopupRunnable privacyPopupRunnable, PopRequestPrivacy popRequestPrivacy) {
        owner = privacyPopupRunnable;
        privacy = popRequestPrivacy;
    }

    @Override
    public void onClick(View view) {
        // Without the tick the popup stays open, a toast asks the user to check the box, and
        // nothing is saved.
        if (!privacy.cb_privacy.isChecked()) {
            Activity activity = owner.activity;
            ToastUtils.showToast(activity, activity.getString(R.string.login_select_checkbox));
            return;
        }
        privacy.dismiss();
        // The agreement is saved as true under the key isHaveAgreedPrivacy, using the main
        // activity as context.
        PreferenceUtil.putBoolean(owner.activity, "isHaveAgreedPrivacy", true);
    }
}
