package com.prinolix.qrcode.hunan.changde.activity;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;

import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.bigtools.SpanUtils;
import com.prinolix.qrcode.hunan.changde.view.PopRequestPrivacy;

/**
 * Builds and shows the privacy consent popup over ActivityMain.
 */
class PrivacyPopupRunnable implements Runnable {
    final ActivityMain activity;

    PrivacyPopupRunnable(ActivityMain activityMain) {
        activity = activityMain;
    }

    @Override
    public void run() {
        PopRequestPrivacy privacy = new PopRequestPrivacy(activity);//实例化PopRequestPrivacy
        String description = "我已仔细阅读并接受《"+activity.getResources().getString(R.string.app_name)+"隐私协议》和《"+activity.getResources().getString(R.string.app_name)+"用户协议》";
        // Link ranges are fixed character offsets into description. Offset 9 is the first 《, and with an
        // app name of n characters the privacy title ends at 15+n, so changing app_name or the
        // text means recomputing them.
        privacy.tv_privacy.setText(SpanUtils.buildClickableText(description
                , activity.getResources().getColor(R.color.app_theme), 19, description.length(), new UserAgreementClickListener(this), 9, 18, new PrivacyPolicyClickListener(this)));//给TextView赋值
        // Without LinkMovementMethod the clickable spans receive no taps.
        privacy.tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps tapped links from staying tinted.
        privacy.tv_privacy.setHighlightColor(Color.TRANSPARENT);
        //给按钮设置点击事件监听
        privacy.btn_neg.setOnClickListener(new PrivacyDeclineClickListener(this, privacy));
        privacy.btn_pos.setOnClickListener(new PrivacyAgreeClickListener(this, privacy));
        privacy.show(activity);//弹出弹框
    }
}
