/*
 * Builds the navigation targets reachable from the login screen as NavDirections objects, which a
 * NavController takes to move to the matching destination. One action, to the invite screen,
 * belongs to this screen alone and carries only its action id. Every other function passes its
 * arguments unchanged to MainNavationDirections, so those destinations and their defaults are
 * shared with other screens. Callers pick a function, pass its arguments and hand the result to
 * navigation.
 */
package com.meldaren.android.dev.ui.fragment.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * The private constructor means no instance is ever made, so all access goes through the companion
 * functions.
 */
class LoginFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections holds just the action id, so no arguments reach the invite screen.
     */
    fun actionLoginFragmentToInviteFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_inviteFragment)

    /**
     * hasTitle defaults to true, so a caller passing only title and url gets a page with a title.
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

    fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections =
            MainNavationDirections.actionToControlTeacherFragment(teacherType, isFromSetting)

    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * With no arguments this yields isFromShop false and tab 0.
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
