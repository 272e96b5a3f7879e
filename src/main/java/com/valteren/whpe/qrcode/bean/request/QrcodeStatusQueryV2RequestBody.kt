/*
 * An empty class: no members, so each instance carries nothing.
 */
package com.valteren.whpe.qrcode.bean.request

class QrcodeStatusQueryV2RequestBody
