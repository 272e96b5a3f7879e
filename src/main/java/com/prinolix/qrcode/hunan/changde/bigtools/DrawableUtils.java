/*
 * Wraps ContextCompat.getDrawable, which loads a drawable resource the same way across API levels.
 */
package com.prinolix.qrcode.hunan.changde.bigtools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class DrawableUtils {

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
