/*
 * Builds NavDirections values that a fragment hands to a NavController to move to other screens.
 * Only one action is local: a private data class supplies its action id and packs its single flag
 * into a new Bundle on each getArguments call. Every other factory passes its arguments unchanged
 * to MainNavationDirections, so those actions use that class's ids and argument keys.
 */
package com.meldaren.android.dev.ui.fragment.me.bind

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * The private constructor means no instances are made, so callers can reach these factories only
 * through the companion.
 */
class BindRealNameFragmentDirections private constructor() {
  /**
   * Because this is a data class, two instances holding the same flag compare equal.
   */
  private data class ActionToRealNameFragmentToRealNameFragment(
    val isGiveEncourage: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_toRealNameFragment_to_realNameFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The receiving side must read the flag under this exact string key; the flag is written
      // even when it is false.
      result.putBoolean("isGiveEncourage", this.isGiveEncourage)
      return result
    }
  }

  companion object {
    /**
     * Calling this with no argument gives directions whose bundle holds isGiveEncourage = false.
     */
    fun actionToRealNameFragmentToRealNameFragment(isGiveEncourage: Boolean = false): NavDirections
        = ActionToRealNameFragmentToRealNameFragment(isGiveEncourage)

    /**
     * hasTitle defaults to true, so callers that leave it out pass true along.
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
     * isFromSetting defaults to true, unlike the other flags in this class, which default to
     * false.
     */
    fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
        isFromSetting)

    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * Called with no arguments, this forwards false and tab 0.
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
