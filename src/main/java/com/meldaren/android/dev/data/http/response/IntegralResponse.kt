/*
 * Bundles four mutable fields into a Parcelable through @Parcelize, with no defaults to fall back
 * on.
 */
package com.meldaren.android.dev.data.http.response

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class IntegralResponse(var coinCount:Int,var rank:Int,var userId:Int,var username:String):Parcelable
