/*
 * Builds NavDirections for the destinations reachable from RealNameFragment. One local action
 * leads to the encourage-card screen. The other functions forward their arguments unchanged, in
 * the same order, to the matching global action in MainNavationDirections. The private constructor
 * leaves the companion functions as the only entry points, and callers hand the result to a
 * NavController.
 */
package com.meldaren.android.dev.ui.fragment.me.account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

class RealNameFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id, so the destination receives no
     * arguments.
     */
    fun actionRealNameFragmentToMyEncourageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_realNameFragment_to_myEncourageFragment)

    /**
     * If hasTitle is omitted it defaults to true.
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
     * isFromSetting defaults to true here, while the other defaulted Booleans in this object
     * default to false.
     */
    fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
        isFromSetting)

    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * Calling this with no arguments sends isFromShop = false and tab = 0.
     */
    fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections =
        MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

    fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

    fun actionToMyMBFragment(): NavDirections = MainNavationDirections.actionToMyMBFragment()

    /**
     * Both ids are Long values passed positionally, collectId first and then childId, so swapping
     * them still compiles.
     */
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
