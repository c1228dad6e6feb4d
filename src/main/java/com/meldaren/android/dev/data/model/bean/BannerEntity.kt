/*
 * Gson fills this banner item from JSON, and the XBanner widget reads it through BaseBannerInfo,
 * taking the image URL and title from the two overrides.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName
import com.stx.xhb.androidx.entity.BaseBannerInfo

class BannerEntity : BaseBannerInfo {
    @SerializedName("id")
    var id: String = ""

    @SerializedName("banner_url")
    var bannerUrl: String = ""

    /**
     * jump_url is read as a nested object, not a plain string.
     */
    @SerializedName("jump_url")
    var jumpUrl: JumpEntity = JumpEntity()

    @SerializedName("banner_title")
    var bannerTitle: String = ""

    @SerializedName("detail")
    var detail: String = ""

    override fun getXBannerUrl(): String = bannerUrl

    override fun getXBannerTitle(): String = bannerTitle
}
