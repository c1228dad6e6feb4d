/*
 * Builds navigation actions for the my-encourage screen. A private data class packs a child id and
 * a paid flag into a Bundle under the local playlist action id. The remaining companion factories
 * forward to the shared global actions in MainNavationDirections. Each call returns a
 * NavDirections value for navigation and keeps no state.
 */
package com.meldaren.android.dev.ui.fragment.wealth.encourage

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

class MyEncourageFragmentDirections private constructor() {
  /**
   * Being a data class gives this type value equality: two instances with the same childId and
   * isPaid are equal.
   */
  private data class ActionMyEncourageFragmentToVideoPlaylistFragment(
    val childId: Long,
    val isPaid: Boolean
  ) : NavDirections {
    /**
     * This returns the same local action id that MyEncourageFragment.onClick passes to
     * navigateAction.
     */
    override fun getActionId(): Int = R.id.action_myEncourageFragment_to_videoPlaylistFragment

    /**
     * A new Bundle is built on each call, so changing the returned Bundle does not affect later
     * calls. Any code that reads these arguments must use the same key strings.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      // For example, childId = 5 and isPaid = false produce a Bundle holding childId = 5L and
      // isPaid = false.
      result.putLong("childId", this.childId)
      result.putBoolean("isPaid", this.isPaid)
      return result
    }
  }

  companion object {
    /**
     * This is the only public way to build the private data class, and it wraps the two values
     * without checking them.
     */
    fun actionMyEncourageFragmentToVideoPlaylistFragment(childId: Long, isPaid: Boolean):
        NavDirections = ActionMyEncourageFragmentToVideoPlaylistFragment(childId, isPaid)

    /**
     * If hasTitle is left out, true is forwarded to the global web action.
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
     * isFromSetting defaults to true when only teacherType is given.
     */
    fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
        isFromSetting)

    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * With no arguments, isFromShop = false and tab = 0 are forwarded.
     */
    fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections =
        MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

    fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

    fun actionToMyMBFragment(): NavDirections = MainNavationDirections.actionToMyMBFragment()

    fun actionToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
        MainNavationDirections.actionToAudioPlayFragment(collectId, childId)

    /**
     * This takes the same two values as the local factory above but delegates to
     * MainNavationDirections. Its action id therefore comes from the global action, not from
     * action_myEncourageFragment_to_videoPlaylistFragment.
     */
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
