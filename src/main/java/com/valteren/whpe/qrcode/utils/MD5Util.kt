/*
 * Each of the 16 digest bytes becomes two hex digits, giving 32 lower-case characters.
 */
package com.valteren.whpe.qrcode.utils

import java.security.MessageDigest

class MD5Util {
    /** Lower-case hex MD5 of the UTF-8 bytes of text. */
    fun md5Digest(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
