/*
 * Gson model that carries only a room's numeric id, which defaults to 0.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

data class RoomInfoEntity(
    @SerializedName("id")
    val id: Long = 0
)
