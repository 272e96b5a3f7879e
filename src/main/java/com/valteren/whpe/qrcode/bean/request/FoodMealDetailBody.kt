/*
 * Has no body; an instance has no properties to read or set.
 */
package com.valteren.whpe.qrcode.bean.request

class FoodMealDetailBody
