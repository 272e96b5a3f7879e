/*
 * The constructor inflates the layout and builds the PopupWindow once. Callers set text and
 * listeners on the public views, then call show, and later call dismiss.
 */
package com.prinolix.qrcode.hunan.changde.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.changde.R;

/**
 * The privacy consent popup over a whole screen: the agreement text beside its checkbox, and the
 * decline and agree buttons. The screen's window must exist when show is called.
 */
public class PopRequestPrivacy {

    public TextView tv_privacy;
    public CheckBox cb_privacy;
    public Button btn_neg;
    public Button btn_pos;
    private PopupWindow popupWindow;

    public PopRequestPrivacy(Context context) {
        // A null root drops the layout's own root size attributes, so the PopupWindow's
        // MATCH_PARENT size applies instead.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_request_privacy, null);
        tv_privacy = view.findViewById(R.id.tv_privacy);
        cb_privacy = view.findViewById(R.id.cb_privacy);
        btn_neg = view.findViewById(R.id.btn_neg);
        btn_pos = view.findViewById(R.id.btn_pos);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void show(Activity activity) {
        // The popup is anchored on the decor view at the center with no offset, so the full-size
        // popup covers the whole window.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
