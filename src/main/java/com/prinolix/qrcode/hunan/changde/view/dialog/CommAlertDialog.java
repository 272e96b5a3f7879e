/*
 * Every dialog goes through the CharSequence showDialog, and the VoidCallback and red-text
 * variants only wrap their callbacks as click listeners and build the message. Back presses and
 * outside touches cannot close the dialog, so its buttons are the only way out. It is returned
 * already shown, so a caller can also dismiss it.
 */
package com.prinolix.qrcode.hunan.changde.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.callback.VoidCallback;

/**
 * The app's alert: an optional title, a message, an optional cancel button and a sure button.
 * Either button closes the dialog, then runs its callback if one is given.
 */
public class CommAlertDialog {

    public static Dialog showDialog(Context context, String title, String msg, String cancelText, String sureText,
                                    final VoidCallback cancelCallback, final VoidCallback sureCallback) {
        // A null callback stays null rather than becoming an empty lambda, so that button then
        // only closes the dialog.
        return showDialog(context, title, msg, cancelText, sureText,
                cancelCallback == null ? null : (View.OnClickListener) v -> cancelCallback.call(),
                sureCallback == null ? null : (View.OnClickListener) v -> sureCallback.call());
    }

    public static Dialog showDialog(Context context, String title, CharSequence msg, String cancelText, String sureText,
                                    final View.OnClickListener cancelListener, final View.OnClickListener sureListener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_comm_alert);
        dialog.setCancelable(false);
        TextView titleText = dialog.findViewById(R.id.tv_title);
        titleText.setText(title);
        // A null or empty title hides the title view, as happens with the null title that
        // ParentActivity's alerts pass.
        titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.tv_msg)).setText(msg);
        bindButton(dialog, R.id.btn_cancel, cancelText, cancelListener);
        // A null or empty button text hides that button, so a null cancelText, for example, gives
        // a one-button alert.
        bindButton(dialog, R.id.btn_sure, sureText, sureListener);
        dialog.show();
        return dialog;
    }

    /**
     * The alert with msg[redStart, redEnd) in red; a button's click runs its OnLeftorRightBtnClick.
     */
    public static Dialog showDialog_RED(Context context, int redStart, int redEnd, String title, String msg, String cancelText,
                                        String sureText, final OnLeftorRightBtnClick cancelClick, final OnLeftorRightBtnClick sureClick) {
        SpannableString text = new SpannableString(msg);
        // redStart must not exceed redEnd and both must lie within msg, or setSpan throws. With
        // "Pay 10 now", 4 and 6 colour "10" red.
        text.setSpan(new ForegroundColorSpan(Color.RED), redStart, redEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return showDialog(context, title, text, cancelText, sureText,
                cancelClick == null ? null : (View.OnClickListener) v -> cancelClick.dialogBtnClick(),
                sureClick == null ? null : (View.OnClickListener) v -> sureClick.dialogBtnClick());
    }

    public interface OnLeftorRightBtnClick {
        void dialogBtnClick();
    }

    private static void bindButton(final Dialog dialog, int id, String text, final View.OnClickListener listener) {
        Button button = dialog.findViewById(id);
        button.setText(text);
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the listener runs with it already closed and
                // may open a new dialog.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
