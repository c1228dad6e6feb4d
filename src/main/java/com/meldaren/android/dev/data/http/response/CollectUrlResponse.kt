package com.meldaren.android.dev.data.http.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 收藏url列表数据
 * @property icon String
 * @property id Int
 * @property link String
 * @property name String
 * @property order Int
 * @property userId Int
 * @property visible Int
 */
@Parcelize
data class CollectUrlResponse(
    var icon: String,
    var id: Int,
    var link: String,
    var name: String,
    var order: Int,
    var userId: Int,
    var visible: Int
) : Parcelable
