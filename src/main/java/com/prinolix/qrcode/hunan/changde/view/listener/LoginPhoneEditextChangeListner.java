/*
 * Keeps the login screen's submit and clear controls in step with the phone field by acting only
 * in afterTextChanged, which sees the finished text, so typing, pasting, deleting and setText all
 * end in the same state.
 */
package com.prinolix.qrcode.hunan.changde.view.listener;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * As the phone is typed: submit is enabled and the clear button shown only while the field holds
 * text.
 */
public class LoginPhoneEditextChangeListner implements TextWatcher {

    private final Button submitButton;
    private final ImageView clearButton;

    public LoginPhoneEditextChangeListner(Context context, Button submitButton, ImageView clearButton) {
        this.submitButton = submitButton;
        this.clearButton = clearButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Length alone decides, so a single space counts as typed; GONE, unlike INVISIBLE, also
        // frees the clear button's layout space.
        boolean typed = s.length() > 0;
        submitButton.setEnabled(typed);
        clearButton.setVisibility(typed ? View.VISIBLE : View.GONE);
    }
}
