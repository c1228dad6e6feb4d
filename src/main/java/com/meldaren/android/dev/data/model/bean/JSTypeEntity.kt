/*
 * Gson-mapped record with a type string and numeric video and audio ids, all mutable.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

data class JSTypeEntity(
    @SerializedName("type")
    var type: String = "",
    @SerializedName("videoId")
    var videoId: Long = 0L,
    @SerializedName("audioId")
    var audioId: Long = 0L,
)
