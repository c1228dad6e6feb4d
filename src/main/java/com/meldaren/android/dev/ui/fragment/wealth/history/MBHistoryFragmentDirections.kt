/*
 * Supplies NavDirections factories for navigating away from MBHistoryFragment. Each function
 * forwards its arguments unchanged to the function of the same name on MainNavationDirections and
 * returns that result, so the destinations and argument handling are defined there. The private
 * constructor leaves the companion functions as the only way to get these directions.
 */
package com.meldaren.android.dev.ui.fragment.wealth.history

import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.dev.data.model.bean.PayResultEntity

class MBHistoryFragmentDirections private constructor() {
  companion object {
    /**
     * hasTitle defaults to true when a caller omits it, and that default is what gets forwarded.
     */
    public fun actionToWebFragment(
      title: String,
      url: String,
      hasTitle: Boolean = true
    ): NavDirections = MainNavationDirections.actionToWebFragment(title, url, hasTitle)

    public fun actionToWebAgentFragment(title: String, url: String): NavDirections =
        MainNavationDirections.actionToWebAgentFragment(title, url)

    public fun actionToLoginFragment(): NavDirections = MainNavationDirections.actionToLoginFragment(
        )

    public fun actionToMainFragment(): NavDirections = MainNavationDirections.actionToMainFragment()

    public fun actionToPayResultFragment(payResult: PayResultEntity): NavDirections =
        MainNavationDirections.actionToPayResultFragment(payResult)

    public fun actionToReportFragment(): NavDirections =
        MainNavationDirections.actionToReportFragment()

    /**
     * isFromSetting defaults to true here, so actionToControlTeacherFragment(1) forwards (1,
     * true).
     */
    public fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType, isFromSetting)

    public fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * Called with no arguments, this forwards isFromShop false and tab 0.
     */
    public fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int =
        0): NavDirections = MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

    /**
     * isFromTreeCenter defaults to false when omitted.
     */
    public fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

    public fun actionToMyMBFragment(): NavDirections = MainNavationDirections.actionToMyMBFragment()

    public fun actionToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
        MainNavationDirections.actionToAudioPlayFragment(collectId, childId)

    public fun actionToVideoPlaylistFragment(childId: Long, isPaid: Boolean):
        NavDirections = MainNavationDirections.actionToVideoPlaylistFragment(childId, isPaid)

    public fun actionToMyNewBalanceFragment(): NavDirections =
        MainNavationDirections.actionToMyNewBalanceFragment()

    public fun actionToLevelRuleFragment(): NavDirections =
        MainNavationDirections.actionToLevelRuleFragment()

    public fun actionToQuickInviteMainFragment(): NavDirections =
        MainNavationDirections.actionToQuickInviteMainFragment()
  }
}
