/*
 * Gates app start on privacy consent: a stored boolean decides whether to go straight to
 * ActivityMain or first show a PopRequestPrivacy dialog. The dialog's text carries two tappable
 * ranges that open ActivityNewsWeb with a title and URL extra. Accepting with the checkbox ticked
 * saves the flag and opens ActivityMain, while declining closes this screen.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;

import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.bigtools.SpanUtils;
import com.prinolix.qrcode.hunan.changde.bigtools.PreferenceUtil;
import com.prinolix.qrcode.hunan.changde.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.changde.view.PopRequestPrivacy;

//欢迎页,检测隐私协议
public class ActivityFirst extends FragmentActivity {

    private RelativeLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        contentLayout = findViewById(R.id.rl_content);
        // Must run after setContentView, because it uses contentLayout found just above.
        checkPrivacyAgreement();
    }

    private void checkPrivacyAgreement() {
        // Defaults to false, so a fresh install always shows the dialog; the same key is set to
        // true only when the user accepts.
        boolean isAgreed = PreferenceUtil.getBoolean(ActivityFirst.this, "isHaveAgreedPrivacy",false);
        if (!isAgreed) {
            // post queues the runnable on the UI thread for when the layout is attached, so the
            // dialog is not built inside onCreate.
            contentLayout.post(new Runnable() {
                @Override
                public void run() {
                    final PopRequestPrivacy popRequestPrivacy = new PopRequestPrivacy(ActivityFirst.this);
                    String description = "我已仔细阅读并接受《" + getResources().getString(R.string.app_name) + "隐私协议》和《" + getResources().getString(R.string.app_name) + "用户协议》";
                    // Spans use fixed character offsets into description: 9 to 18 opens the
                    // privacy statement and 19 to the end opens the user agreement. The app name
                    // is inserted before both ranges, so a name of another length moves the titles
                    // against these offsets.
                    popRequestPrivacy.tv_privacy.setText(SpanUtils.buildClickableText(
                            description,
                            getResources().getColor(R.color.app_theme),
                            19,description.length(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(ActivityFirst.this, ActivityNewsWeb.class).
                                            putExtra("webtitle", "用户协议")
                                            .putExtra("weburl", "http://qrcode-manager.example:8080/AppServerManage/toRegisterPage.do?appId=YOUR_APP_ID"));
                                }
                            },9,18,new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(ActivityFirst.this, ActivityNewsWeb.class).
                                            putExtra("webtitle", "隐私声明")
                                            .putExtra("weburl", "http://qrcode-manager.example:8080/AppServerManage/toSecretPage.do?appId=YOUR_APP_ID"));
                                }
                            }));
                    // Without LinkMovementMethod the clickable spans ignore taps; the transparent
                    // highlight hides the tap background.
                    popRequestPrivacy.tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
                    popRequestPrivacy.tv_privacy.setHighlightColor(Color.TRANSPARENT);

                    popRequestPrivacy.btn_neg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Declining stores nothing, so the dialog shows again on the next
                            // launch.
                            popRequestPrivacy.dismiss();
                            ActivityFirst.this.finish();
                        }
                    });

                    popRequestPrivacy.btn_pos.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With the box unticked the dialog stays open and the flag is left
                            // unset.
                            if (!popRequestPrivacy.cb_privacy.isChecked()){
                                ToastUtils.showToast(ActivityFirst.this,getString(R.string.login_select_checkbox));
                                return;
                            }
                            popRequestPrivacy.dismiss();
                            // Saved before navigating, so later launches take the else branch.
                            PreferenceUtil.putBoolean(ActivityFirst.this, "isHaveAgreedPrivacy",true);
                            Intent intent = new Intent(ActivityFirst.this, ActivityMain.class);
                            startActivity(intent);
                            ActivityFirst.this.finish();
                        }
                    });
                    popRequestPrivacy.show(ActivityFirst.this);
                }
            });
        } else {
            // Finishing here keeps Back on ActivityMain from returning to this screen.
            startActivity(new Intent(ActivityFirst.this, ActivityMain.class));
            ActivityFirst.this.finish();
        }
    }
}
