/*
 * Builds the navigation actions available from the withdraw result screen. One action is defined
 * here; it sends a single tab number to the balance detail tab screen in a Bundle. The other
 * companion functions forward their arguments to MainNavationDirections and return its result as
 * they get it. The constructor is private, so callers get these objects only through the companion
 * functions and then pass them to a NavController.
 */
package com.meldaren.android.dev.ui.fragment.wealth.balance

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

class WithdrawResultFragmentDirections private constructor() {
  /**
   * A data class, so two instances with the same tabNumber are equal. The action id comes from the
   * generated R.id constant for this move.
   */
  private data class ActionWithdrawResultFragmentToBalanceDetailTabFragment(
    val tabNumber: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_withdrawResultFragment_to_balanceDetailTabFragment

    /**
     * A new Bundle is built on each call. The key "tabNumber" must match the argument name that
     * the balance detail tab destination reads.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("tabNumber", this.tabNumber)
        return result
      }
  }

  companion object {
    /**
     * Returns the private class typed as NavDirections, so code outside this file cannot name or
     * build it directly.
     */
    fun actionWithdrawResultFragmentToBalanceDetailTabFragment(tabNumber: Int): NavDirections =
        ActionWithdrawResultFragmentToBalanceDetailTabFragment(tabNumber)

    /**
     * When the caller omits hasTitle, it becomes true here before the call is forwarded.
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
     * When the caller omits isFromSetting, it becomes true here before the call is forwarded.
     */
    fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true): NavDirections =
        MainNavationDirections.actionToControlTeacherFragment(teacherType, isFromSetting)

    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * When omitted, isFromShop becomes false and tab becomes 0 before the call is forwarded.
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
