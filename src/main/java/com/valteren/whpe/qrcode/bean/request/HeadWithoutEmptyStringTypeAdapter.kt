/*
 * Builds the Head's tree with its own plain Gson, so it never re-enters itself, then prunes that
 * tree in place.
 */
package com.valteren.whpe.qrcode.bean.request

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/** Writes a Head without its empty fields. */
class HeadWithoutEmptyStringTypeAdapter : JsonSerializer<Head> {
    override fun serialize(src: Head, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val json = Gson().toJsonTree(src).asJsonObject
        // Example: appId "A" and cityCode "" give {"appId":"A"}; null fields never get this far,
        // as plain Gson omits them.
        json.entrySet().removeAll { it.value.asString.isEmpty() }
        return json
    }
}
