package com.meldaren.android.dev.data.http.response

import com.google.gson.annotations.SerializedName
import com.meldaren.android.dev.data.model.bean.BannerEntity
import com.meldaren.android.dev.data.model.bean.HomeCategoryEntity
import com.meldaren.android.dev.data.model.bean.HomeUserInfoEntity
import com.meldaren.android.dev.data.model.bean.ResourceEntity

/**
 * 说明： 首页信息-服务器返回值
 */
class HomeInfoResponse(
    // 首页分类信息
    @SerializedName("category")
    val category: List<HomeCategoryEntity> = emptyList(),
    // 首页banner
    @SerializedName("banner")
    val banner: List<BannerEntity> = emptyList(),
    // 导航下方的banner
    @SerializedName("under_top_banner")
    val underTopBanner: List<BannerEntity> = emptyList(),
    // 视频分类的第一个滚动图
    @SerializedName("category_banner")
    val categoryBanner: List<BannerEntity> = emptyList(),
    @SerializedName("middle_banner")
    val middleBanner: List<BannerEntity> = emptyList(),
    //下载动画信息
    @SerializedName("message_list")
    val messageList: List<MessageAnim> = emptyList(),
    //最新评论
    @SerializedName("discussions_list")
    val discussionsList: List<HomeUserInfoEntity> = emptyList(),
    // 首页热门视频
    @SerializedName("video_hot")
    val videoHot: ArrayList<ResourceEntity> = arrayListOf(),
    // 首页热门音频
    @SerializedName("audio_hot")
    val audioHot: ArrayList<ResourceEntity> = arrayListOf()
)
