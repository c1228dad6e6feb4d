/*
 * Holds the order serial number that Gson reads from the order_sn field.
 */
package com.meldaren.android.dev.data.http.response.pay

import com.google.gson.annotations.SerializedName

class CreateOrderResponse(
  @SerializedName("order_sn")
  val orderSn: String
)
