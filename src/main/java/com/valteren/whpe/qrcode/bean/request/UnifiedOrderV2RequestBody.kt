/*
 * Declares no properties at all, so every instance is empty.
 */
package com.valteren.whpe.qrcode.bean.request

class UnifiedOrderV2RequestBody
