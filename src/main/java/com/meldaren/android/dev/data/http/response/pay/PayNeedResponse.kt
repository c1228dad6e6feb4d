/*
 * Carries the single pay string that Gson maps from the JSON pay field.
 */
package com.meldaren.android.dev.data.http.response.pay

import com.google.gson.annotations.SerializedName

class PayNeedResponse(
  @SerializedName("pay")
  val pay : String
)
