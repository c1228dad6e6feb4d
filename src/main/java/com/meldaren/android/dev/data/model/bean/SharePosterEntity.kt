/*
 * Holds poster share data read by Gson, with each property a string; only bg_url and gh_id differ
 * from their property names.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to an empty string, so a key missing from the JSON leaves that value
 * empty.
 */
data class SharePosterEntity(
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("bg_url")
    val bgUrl: String= "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("gh_id")
    val ghId: String= "",
    @SerializedName("nickname")
    val nickname: String= "",
    @SerializedName("qrcode")
    val qrcode: String = "",
    @SerializedName("url")
    val url: String= "",
    @SerializedName("webpageUrl")
    val webpageUrl: String = ""
)
