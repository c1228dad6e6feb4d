/*
 * Builds the NavDirections objects used to navigate away from the pay result screen. Two actions
 * belong to this screen: one carries a child id and a paid flag as Bundle arguments, and the other
 * carries no arguments. The remaining functions forward to MainNavationDirections, so the shared
 * global actions can be reached from here as well. The constructor is private, so callers use only
 * the companion's factory functions.
 */
package com.meldaren.android.dev.ui.fragment.base

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

class PayResultFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same childId and isPaid compare equal.
   */
  private data class ActionPayResultFragmentToVideoPlaylistFragment(
    val childId: Long,
    val isPaid: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_payResultFragment_to_videoPlaylistFragment

    /**
     * Each call builds a new Bundle, and the destination reads the values back by these same
     * string keys.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("childId", this.childId)
        result.putBoolean("isPaid", this.isPaid)
        return result
      }
  }

  companion object {
    /**
     * This takes the same arguments as actionToVideoPlaylistFragment below, but it uses this
     * screen's own action id instead of the global action.
     */
    public fun actionPayResultFragmentToVideoPlaylistFragment(childId: Long, isPaid: Boolean):
        NavDirections = ActionPayResultFragmentToVideoPlaylistFragment(childId, isPaid)

    /**
     * ActionOnlyNavDirections holds only the action id, so its arguments Bundle is empty.
     */
    public fun actionPayResultFragmentToMyEncourageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_payResultFragment_to_myEncourageFragment)

    /**
     * Callers that omit hasTitle pass true through to the global action.
     */
    public fun actionToWebFragment(
        title: String,
        url: String,
        hasTitle: Boolean = true
    ): NavDirections =
        MainNavationDirections.actionToWebFragment(title, url, hasTitle)

    public fun actionToWebAgentFragment(title: String, url: String): NavDirections =
        MainNavationDirections.actionToWebAgentFragment(title, url)

    public fun actionToLoginFragment(): NavDirections =
        MainNavationDirections.actionToLoginFragment()

    public fun actionToMainFragment(): NavDirections = MainNavationDirections.actionToMainFragment()

    public fun actionToPayResultFragment(payResult: PayResultEntity): NavDirections =
        MainNavationDirections.actionToPayResultFragment(payResult)

    public fun actionToReportFragment(): NavDirections =
        MainNavationDirections.actionToReportFragment()

    /**
     * If isFromSetting is omitted, true is forwarded.
     */
    public fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
        isFromSetting)

    public fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * If both arguments are omitted, false and 0 are forwarded.
     */
    public fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections =
        MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

    public fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

    public fun actionToMyMBFragment(): NavDirections = MainNavationDirections.actionToMyMBFragment()

    public fun actionToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
        MainNavationDirections.actionToAudioPlayFragment(collectId, childId)

    public fun actionToVideoPlaylistFragment(childId: Long, isPaid: Boolean): NavDirections =
        MainNavationDirections.actionToVideoPlaylistFragment(childId, isPaid)

    public fun actionToMyNewBalanceFragment(): NavDirections =
        MainNavationDirections.actionToMyNewBalanceFragment()

    public fun actionToLevelRuleFragment(): NavDirections =
        MainNavationDirections.actionToLevelRuleFragment()

    public fun actionToQuickInviteMainFragment(): NavDirections =
        MainNavationDirections.actionToQuickInviteMainFragment()
  }
}
