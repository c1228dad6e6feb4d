/*
 * Holds a course's share data, read by Gson from JSON keys such as courses_id.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a key missing from the JSON leaves zero or an empty string.
 */
data class ShareInfoEntity(
    @SerializedName("courses_id")
    val coursesId: Int= 0,
    @SerializedName("desc")
    val desc: String= "",
    @SerializedName("image")
    val image: String= "",
    @SerializedName("title")
    val title: String= "",
    @SerializedName("url")
    val url: String = ""
)
