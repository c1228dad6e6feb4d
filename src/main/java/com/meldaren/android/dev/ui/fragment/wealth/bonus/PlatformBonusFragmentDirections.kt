/*
 * Supplies the platform bonus screen with factories for navigation actions. Each factory passes
 * its arguments unchanged to the global action of the same name in MainNavationDirections and
 * returns that NavDirections. The screen can reach every shared destination from this one class,
 * and the bundling of arguments stays in the global actions.
 */
package com.meldaren.android.dev.ui.fragment.wealth.bonus

import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * The private constructor means no instance can be made, so callers reach every factory through
 * the companion object.
 */
class PlatformBonusFragmentDirections private constructor() {
  companion object {
    /**
     * If hasTitle is left out, true is forwarded. For example, actionToWebFragment(t, u) gives the
     * same result as MainNavationDirections.actionToWebFragment(t, u, true).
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
     * isFromSetting defaults to true, so a caller that passes only teacherType still sends true to
     * the global action.
     */
    fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
        isFromSetting)

    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * Both defaults are forwarded as real values, so actionToMyTreeFragment() sends isFromShop =
     * false and tab = 0.
     */
    fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections =
        MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

    /**
     * If isFromTreeCenter is left out, false is forwarded.
     */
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
