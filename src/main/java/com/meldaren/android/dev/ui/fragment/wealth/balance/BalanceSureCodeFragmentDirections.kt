/*
 * Builds the navigation actions that lead away from the balance sure-code screen. One private
 * action type puts a withdrawResult string into a Bundle and reports the action id for the move to
 * the withdraw result screen. The companion exposes a factory for that action, plus functions that
 * forward to MainNavationDirections for shared destinations. The constructor is private, so
 * callers only use the companion functions.
 */
package com.meldaren.android.dev.ui.fragment.wealth.balance

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

class BalanceSureCodeFragmentDirections private constructor() {
  /**
   * As a data class, two instances with equal withdrawResult compare equal; outside this class it
   * is seen only as NavDirections.
   */
  private data class ActionBalanceSureCodeFragmentToWithdrawResultFragment(
    val withdrawResult: String
  ) : NavDirections {

    /**
     * A new Bundle is built on each call, holding one string under the key "withdrawResult"; the
     * destination must read that same key.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("withdrawResult", this.withdrawResult)
        return result
      }

    override fun getActionId(): Int = R.id.action_balanceSureCodeFragment_to_withdrawResultFragment

  }

  companion object {
    /**
     * Declaring NavDirections as the return type keeps the private action class hidden from
     * callers.
     */
    fun actionBalanceSureCodeFragmentToWithdrawResultFragment(withdrawResult: String): NavDirections
        = ActionBalanceSureCodeFragmentToWithdrawResultFragment(withdrawResult)

    /**
     * hasTitle defaults to true here before forwarding, so callers may pass only title and url.
     */
    fun actionToWebFragment(
      title: String,
      url: String,
      hasTitle: Boolean = true
    ) = MainNavationDirections.actionToWebFragment(title, url, hasTitle)

    fun actionToWebAgentFragment(title: String, url: String) =
        MainNavationDirections.actionToWebAgentFragment(title, url)

    fun actionToLoginFragment() = MainNavationDirections.actionToLoginFragment()

    fun actionToMainFragment() = MainNavationDirections.actionToMainFragment()

    fun actionToPayResultFragment(payResult: PayResultEntity) =
        MainNavationDirections.actionToPayResultFragment(payResult)

    fun actionToReportFragment() = MainNavationDirections.actionToReportFragment()

    /**
     * isFromSetting defaults to true, so a call with only teacherType forwards true.
     */
    fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true) =
        MainNavationDirections.actionToControlTeacherFragment(teacherType, isFromSetting)

    fun actionToImageShowFragment(imageUrl: String) =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * With no arguments this forwards isFromShop = false and tab = 0.
     */
    fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0) =
        MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

    fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false) =
        MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

    fun actionToMyMBFragment() = MainNavationDirections.actionToMyMBFragment()

    fun actionToAudioPlayFragment(collectId: Long, childId: Long) =
        MainNavationDirections.actionToAudioPlayFragment(collectId, childId)

    fun actionToVideoPlaylistFragment(childId: Long, isPaid: Boolean) =
        MainNavationDirections.actionToVideoPlaylistFragment(childId, isPaid)

    fun actionToMyNewBalanceFragment() = MainNavationDirections.actionToMyNewBalanceFragment()

    fun actionToLevelRuleFragment() = MainNavationDirections.actionToLevelRuleFragment()

    fun actionToQuickInviteMainFragment() = MainNavationDirections.actionToQuickInviteMainFragment()
  }
}
