/*
 * Holds one history entry with eight mutable properties, and @Parcelize generates its Parcelable
 * code so instances can travel through Intents or Bundles.
 */
package com.meldaren.android.dev.data.http.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class IntegralHistoryResponse(
    var coinCount: Int,
    var date: Long,
    var desc: String,
    var id: Int,
    var type: Int,
    var reason: String,
    var userId: Int,
    var userName: String
) : Parcelable
