/*
 * Turns Base64 ciphertext from the server back into UTF-8 text with the key fixed when Des is
 * built.
 */
package com.valteren.whpe.qrcode

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec

/** The key the server encrypts the data of some replies with. */
const val desKey = "qrcode01"

/** DES (ECB, PKCS5 padding) of UTF-8 text, carried as Base64: the encryption of reply data. */
class Des(private val key: String) {
    fun decode(data: String): String {
        val cipher = Cipher.getInstance("DES/ECB/PKCS5Padding")
        // DESKeySpec takes the key's first 8 bytes and throws if it has fewer.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(DESKeySpec(key.toByteArray())))
        return String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), Charsets.UTF_8)
    }
}
