/*
 * Gson-mapped prompt with button, image and info text, each defaulting to empty.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName

data class ShowMessage(

    @SerializedName("btn")
    val btn:String="",
    @SerializedName("img")
    val img:String="",
    @SerializedName("info")
    val info:String=""
)
