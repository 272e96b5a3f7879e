/*
 * Declares no fields or methods, so an instance holds no data.
 */
package com.valteren.whpe.qrcode.bean.ack

class MonthCardPullQrCodeAckBody
