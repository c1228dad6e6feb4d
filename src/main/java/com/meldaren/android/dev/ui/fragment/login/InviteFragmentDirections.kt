/*
 * Gives InviteFragment navigation actions to app-wide destinations by forwarding each call, with
 * its arguments unchanged, to the same-named factory on MainNavationDirections. No state is held;
 * every function just returns the NavDirections built there, so the action ids and argument
 * bundles come from that class.
 */
package com.meldaren.android.dev.ui.fragment.login

import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * The private constructor allows no instances; callers use only the companion functions.
 */
class InviteFragmentDirections private constructor() {
  companion object {
    /**
     * When hasTitle is omitted, true is forwarded.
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
     * Omitting isFromSetting forwards true, so actionToControlTeacherFragment(2) equals the call
     * with (2, true).
     */
    fun actionToControlTeacherFragment(
      teacherType: Int,
      isFromSetting: Boolean = true
    ): NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
        isFromSetting)

    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * Both parameters have defaults, so actionToMyTreeFragment() forwards (false, 0) and
     * actionToMyTreeFragment(tab = 1) forwards (false, 1).
     */
    fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections =
        MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

    /**
     * isFromTreeCenter defaults to false when omitted.
     */
    fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

    fun actionToMyMBFragment(): NavDirections = MainNavationDirections.actionToMyMBFragment()

    /**
     * Both ids are passed through in order, collectId first, so swapping the two Long arguments
     * still compiles without error.
     */
    fun actionToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
        MainNavationDirections.actionToAudioPlayFragment(collectId, childId)

    fun actionToVideoPlaylistFragment(childId: Long, isPaid: Boolean): NavDirections =
        MainNavationDirections.actionToVideoPlaylistFragment(childId, isPaid)

    fun actionToMyNewBalanceFragment(): NavDirections =
        MainNavationDirections.actionToMyNewBalanceFragment()

    fun actionToLevelRuleFragment(): NavDirections = MainNavationDirections.actionToLevelRuleFragment()

    fun actionToQuickInviteMainFragment(): NavDirections =
        MainNavationDirections.actionToQuickInviteMainFragment()
  }
}
