/*
 * User entry that Gson reads from its annotated keys, used as the element type of
 * HomeProviderMultiEntity.discussionsList.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

data class HomeUserInfoEntity(
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("images")
    val images: List<String> = emptyList(),
    @SerializedName("nickname")
    val nickname: String = "",
    @SerializedName("title")
    val title: String = "",
)
