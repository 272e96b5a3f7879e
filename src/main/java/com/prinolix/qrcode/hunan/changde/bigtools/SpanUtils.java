/*
 * Builds a SpannableString with two tappable ranges, each drawn in one colour without underline
 * and each tied to its own listener.
 */
package com.prinolix.qrcode.hunan.changde.bigtools;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class SpanUtils {

    /**
     * Makes text[start1, end1) and text[start2, end2) links in the given colour, without underline;
     * a tap runs that range's listener.
     */
    public static SpannableString buildClickableText(String text, int color, int start1, int end1, View.OnClickListener listener1,
                                                     int start2, int end2, View.OnClickListener listener2) {
        SpannableString span = new SpannableString(text);
        // setSpan throws if an end passes the text length or a start exceeds its end.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        span.setSpan(clickable(color, listener1), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(clickable(color, listener2), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private static ClickableSpan clickable(final int color, final View.OnClickListener listener) {
        // Taps reach the span only if the TextView showing it has a LinkMovementMethod set.
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link colour and underline with the given colour and no
                // underline.
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        };
    }
}
