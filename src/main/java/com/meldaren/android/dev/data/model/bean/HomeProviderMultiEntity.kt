/*
 * Holds the data for one home-list row: banner groups, categories, message and discussion lists,
 * hot audio and video resources, and an optional NavController.
 */
package com.meldaren.android.dev.data.model.bean

import androidx.navigation.NavController

import com.meldaren.android.dev.data.http.response.MessageAnim

class HomeProviderMultiEntity(
    var layoutType: Int,
    var banner: List<BannerEntity>,
    var underTopBanner: List<BannerEntity>,
    var categoryBanner: List<BannerEntity>,
    var category: List<HomeCategoryEntity>,
    var messageList: List<MessageAnim> = emptyList(),
    var discussionsList: List<HomeUserInfoEntity> = emptyList(),
    var audioHot: ArrayList<ResourceEntity>,
    var videoHot: ArrayList<ResourceEntity>,
    var nav: NavController?
) {
    /**
     * Values for layoutType that name the top and bottom home layouts.
     */
    companion object {
        const val HOME_TOP_LAYOUT = 1
        const val HOME_BOTTOM_LAYOUT = 2
    }
}
