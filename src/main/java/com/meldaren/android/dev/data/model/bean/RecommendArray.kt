/*
 * Holds one recommended item read from JSON through its SerializedName keys. It also serves as an
 * XBanner entry: it returns its image as the banner URL and its title as the banner caption. Code
 * outside the class cannot change courseId, type, price, treeId or albumsId, because their setters
 * are private.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName
import com.stx.xhb.androidx.entity.BaseBannerInfo

class RecommendArray : BaseBannerInfo {

    @SerializedName("course_id")
    var courseId = 0
        private set

    @SerializedName("detail")
    val detail: String = ""

    @SerializedName("h5_url")
    val h5Url: String = ""

    @SerializedName("image")
    val image: String = ""

    @SerializedName("info")
    val info: String = ""

    @SerializedName("title")
    val title: String = ""

    @SerializedName("type")
    var type = 0
        private set

    @SerializedName("income")
    val income: String = ""

    @SerializedName("income_info")
    val incomeInfo: String = ""

    @SerializedName("income_rate")
    val incomeRate: String = ""

    @SerializedName("income_rate_info")
    val incomeRateInfo: String = ""

    @SerializedName("nav_info")
    val navInfo: String = ""

    @SerializedName("nav_title")
    val navTitle: String = ""

    @SerializedName("price")
    var price = 0.0
        private set

    @SerializedName("tree_id")
    var treeId = 0
        private set

    @SerializedName("albums_id")
    var albumsId = 0
        private set


    /**
     * The image string is passed through unchanged; if the image key is absent from the JSON, the
     * banner gets an empty string.
     */
    override fun getXBannerUrl(): Any {
        return image
    }

    override fun getXBannerTitle(): String {
        return title
    }
}
