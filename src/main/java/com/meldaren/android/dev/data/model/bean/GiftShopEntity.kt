/*
 * Gift shop item that Gson fills from the annotated JSON keys. The mutable currentNum and isCheck
 * have no key and hold the client-side quantity and checked state.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Each parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class GiftShopEntity(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("created_at")
    val createdAt: String = "",
    @SerializedName("deleted_at")
    val deletedAt: Any = Any(),
    @SerializedName("id")
    val id: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("is_on_shelf")
    val isOnShelf: Int = 0,//是否上架
    @SerializedName("name")
    val name: String = "",
    @SerializedName("price")
    val price: Double = 0.0,//价格
    @SerializedName("m_price")
    val mPrice: Double = 0.0,//原价
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("updated_at")
    val updatedAt: Any = Any(),
    var currentNum: Int = 0, //当前选择的数量
    var isCheck:Boolean = false//是否选择
)
