/*
 * Builds the time stamp for request heads, and a new formatter on each call means no
 * SimpleDateFormat is shared between threads.
 */
package com.prinolix.qrcode.hunan.changde.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** The head's currentTime: local time as yyyyMMddHHmmss. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}
