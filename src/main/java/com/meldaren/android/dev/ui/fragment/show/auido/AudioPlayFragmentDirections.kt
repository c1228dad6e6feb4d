/*
 * Supplies NavDirections factories for leaving the audio play screen, and callers hand the result
 * to a NavController. Only the myMBFragment action is local to this screen, built from a plain
 * action id. Every other factory passes its arguments unchanged to the global action of the same
 * name in MainNavationDirections. Parameter names, order and defaults there must therefore stay in
 * step with these wrappers.
 */
package com.meldaren.android.dev.ui.fragment.show.auido

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * The private constructor means no instance can be made, so callers use only the companion
 * functions.
 */
class AudioPlayFragmentDirections private constructor() {
  companion object {
    /**
     * Action-only directions carry no arguments, so the destination gets an empty argument bundle.
     */
    fun actionAudioPlayFragmentToMyMBFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_audioPlayFragment_to_myMBFragment)

    /**
     * hasTitle defaults to true, so a caller that passes only the title and url still asks for a
     * titled web page.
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
     * isFromSetting defaults to true, so callers outside the settings flow must pass false
     * explicitly.
     */
    fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true): NavDirections =
        MainNavationDirections.actionToControlTeacherFragment(teacherType, isFromSetting)

    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * With no arguments this opens the tree screen as if not coming from the shop, on tab 0.
     */
    fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections =
        MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

    fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

    fun actionToMyMBFragment(): NavDirections = MainNavationDirections.actionToMyMBFragment()

    /**
     * Takes the same two ids that AudioPlayFragmentArgs carries, so it can open a fresh audio play
     * screen for another collection or track.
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
