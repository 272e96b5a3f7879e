/*
 * Static helper holding a single null-safe collection check.
 */
package com.prinolix.qrcode.hunan.changde.utils;

import java.util.Collection;

public class ActivityHelper {

    /** True when the collection is not null and holds at least one element. */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
