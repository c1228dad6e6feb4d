/*
 * Gives type-checked NavDirections for every route this screen can take. The class cannot be
 * created, and all entry points are companion functions. One action is local to this screen and
 * leads to the update-phone screen. Each of the others hands its arguments unchanged to the
 * matching global action in MainNavationDirections, so the argument order and defaults seen here
 * must match it.
 */
package com.meldaren.android.dev.ui.fragment.me.account

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

class VerifyPhoneFragmentDirections private constructor() {
  companion object {
    /**
     * This is the only local action, and it takes no arguments, so ActionOnlyNavDirections carries
     * just the action id.
     */
    fun actionVerifyPhoneFragmentToUpdatePhoneFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_verifyPhoneFragment_to_updatePhoneFragment)

    /**
     * Callers that leave out hasTitle get true. All three values go on to the global web action in
     * the same order.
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
     * isFromSetting defaults to true here, so calls made from this screen count as coming from
     * settings unless they say otherwise.
     */
    fun actionToControlTeacherFragment(
      teacherType: Int,
      isFromSetting: Boolean = true
    ): NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
        isFromSetting)

    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * With no arguments, this goes with isFromShop false and tab 0.
     */
    fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections =
        MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

    fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

    fun actionToMyMBFragment(): NavDirections = MainNavationDirections.actionToMyMBFragment()

    /**
     * Both ids are Long and are passed in this order, so swapping collectId and childId would
     * still compile but send the wrong values.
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
