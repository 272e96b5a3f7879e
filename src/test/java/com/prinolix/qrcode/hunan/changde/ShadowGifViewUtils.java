/*
 * Robolectric runs these replacements instead of the library's static methods, and both return
 * false whatever they are given.
 */
package com.prinolix.qrcode.hunan.changde;

import android.net.Uri;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * android-gif-drawable decodes GIFs in an Android-only native library that cannot load on the JVM:
 * answering "not handled as GIF" lets GifImageView load its image as a plain ImageView does.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {
    /**
     * Name, static modifier and parameter types must match the real method, or Robolectric leaves
     * the library code in place.
     */
    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }

    @Implementation
    protected static boolean setGifImageUri(ImageView view, Uri uri) {
        return false;
    }
}
