/*
 * Checks phone numbers. matches must fit the whole string, so 13800000000 passes while 12800000000
 * and any 12-digit string fail.
 */
package com.prinolix.qrcode.hunan.changde.bigtools;

public class PhoneValidator {

    /** A mainland mobile number: 11 digits, starting 13 to 19. */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
