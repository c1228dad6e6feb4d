/*
 * Gson reads the "result" array into a list of TreeDealDialogEntity, left empty when the key is
 * absent.
 */
package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.model.bean.TreeDealDialogEntity

data class TreeHomeDialogResponse (
    @SerializedName("result") val result: ArrayList<TreeDealDialogEntity> = arrayListOf()
)
