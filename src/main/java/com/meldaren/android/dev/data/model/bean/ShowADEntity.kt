/*
 * Holds one flag that Gson reads from the show key.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * show defaults to true when the key is absent.
 */
data class ShowADEntity(
    @SerializedName("show")
    val show: Boolean = true
)
