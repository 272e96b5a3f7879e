/*
 * Shows the screen that follows a completed recharge: it inflates the success layout, reads the
 * "title" argument and chooses the success message from it. onViewCreated sets the fields, binds
 * the views, then fills the text, in that order, because showSuccessText uses both the bound views
 * and the title. Only the IC-card titles also reveal the animation and the notice; the other
 * branches change the text alone. The button closes the hosting activity through
 * FinishClickListener, which reads the parentActivity field.
 */
package com.prinolix.qrcode.hunan.changde.cloudrecharge.pay;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;

import pl.droidsonroids.gif.GifImageView;

public class CloudRechargeSuccessFragment extends Fragment {

    private Context context;
    private View rootView;
    private Button submitButton;
    private String title;
    private TextView messageText;
    private GifImageView gifView;
    private TextView noticeText;
    ParentActivity parentActivity;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.frg_cloudrechargecard_success, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created with a "title" argument. Bundle.getString returns null when
        // the key is absent, and showSuccessText then calls equals on that null.
        title = getArguments().getString("title");
        rootView = view;
        context = getContext();
        // The host must be a ParentActivity, or this cast throws. FinishClickListener later reads
        // this field to finish the activity.
        parentActivity= (ParentActivity) getActivity();
        bindViews();
        showSuccessText();
    }

    private void showSuccessText() {
        submitButton.setOnClickListener(new FinishClickListener(this));
        // Three titles count as an IC-card recharge: the literal string and two string resources.
        // Only this branch makes the gif and the notice visible, so every other title leaves them
        // at their layout visibility.
        if (title.equals("IC卡充值") || title.equals(getString(R.string.cloudrecharge_title)) || title.equals(getString(R.string.cloudrecharge_title1))) {
            messageText.setText(getString(R.string.cloudrecharge_success_promot1));
            gifView.setVisibility(View.VISIBLE);
            noticeText.setVisibility(View.VISIBLE);
        } else if (title.equals("电子卡充值")) {
            messageText.setText(getString(R.string.cloudrecharge_success_promot2));
        } else if (title.equals("年审缴费")) {
            messageText.setText(getString(R.string.cloudrecharge_success_promot2));
        } else {
            // Any title not matched above falls back to the first prompt, but without the gif or
            // the notice.
            messageText.setText(getString(R.string.cloudrecharge_success_promot1));
        }
    }

    private void bindViews() {
        submitButton = rootView.findViewById(R.id.btn_submit_success);
        messageText = rootView.findViewById(R.id.tv_message);
        gifView = rootView.findViewById(R.id.gif_view);
        noticeText = rootView.findViewById(R.id.tv_sucess_notice);
    }
}
