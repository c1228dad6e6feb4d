/*
 * Gson-mapped response pairing a code with the share info and the user's share poster entity.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.model.bean.ShareInfoEntity
import com.meldaren.android.dev.data.model.bean.SharePosterEntity

data class ShareInfoResponse(
    val code: String,
    val share: ShareInfoEntity,
    @SerializedName("user_share")
    val userShare: SharePosterEntity
)
