/*
 * Builds the navigation targets reachable from the About Us screen as NavDirections, each one
 * passing its arguments unchanged to MainNavationDirections. No action here belongs to this screen
 * alone, so every target is shared with other screens. The defaults below match those in the login
 * screen's directions. AboutUsFragment itself navigates with a raw action id and a WebFragmentArgs
 * bundle rather than through actionToWebFragment.
 */
package com.meldaren.android.dev.ui.fragment.me

import androidx.navigation.NavDirections

import com.meldaren.android.MainNavationDirections
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * Only the companion functions are meant for use, and the private constructor blocks any instance.
 */
class AboutUsFragmentDirections private constructor() {
  companion object {
    /**
     * hasTitle defaults to true when a caller passes only title and url.
     */
    fun actionToWebFragment(
      title: String,
      url: String,
      hasTitle: Boolean = true
    ): NavDirections = MainNavationDirections.actionToWebFragment(title, url, hasTitle)

    fun actionToWebAgentFragment(title: String, url: String): NavDirections =
        MainNavationDirections.actionToWebAgentFragment(title, url)

    fun actionToLoginFragment(): NavDirections = MainNavationDirections.actionToLoginFragment()

    fun actionToMainFragment(): NavDirections = MainNavationDirections.actionToMainFragment()

    fun actionToPayResultFragment(payResult: PayResultEntity): NavDirections =
        MainNavationDirections.actionToPayResultFragment(payResult)

    fun actionToReportFragment(): NavDirections = MainNavationDirections.actionToReportFragment()

    /**
     * isFromSetting defaults to true, so callers that are not in settings must pass false
     * themselves.
     */
    fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections =
            MainNavationDirections.actionToControlTeacherFragment(teacherType, isFromSetting)

    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * With no arguments this gives isFromShop false and tab 0.
     */
    fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections =
        MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

    fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

    fun actionToMyMBFragment(): NavDirections = MainNavationDirections.actionToMyMBFragment()

    fun actionToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
        MainNavationDirections.actionToAudioPlayFragment(collectId, childId)

    fun actionToVideoPlaylistFragment(childId: Long, isPaid: Boolean): NavDirections =
        MainNavationDirections.actionToVideoPlaylistFragment(childId, isPaid)

    fun actionToMyNewBalanceFragment(): NavDirections =
        MainNavationDirections.actionToMyNewBalanceFragment()

    fun actionToLevelRuleFragment(): NavDirections =
        MainNavationDirections.actionToLevelRuleFragment()

    fun actionToQuickInviteMainFragment(): NavDirections =
        MainNavationDirections.actionToQuickInviteMainFragment()
  }
}
