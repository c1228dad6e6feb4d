/*
 * Builds navigation actions for the bank-info screen. One local action leads to the bind-bank
 * screen and carries a changeId string. The other functions pass straight through to the
 * graph-wide actions in MainNavationDirections. The constructor is private, so callers use only
 * the companion functions, and each returns a NavDirections that a NavController can navigate
 * with.
 */
package com.meldaren.android.dev.ui.fragment.me.account

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

class BankInfoFragmentDirections private constructor() {
  /**
   * Holds the single argument; as a data class, two instances with equal changeId compare equal.
   */
  private data class ActionBankInfoFragmentToBindBankFragment(
    val changeId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_bankInfoFragment_to_bindBankFragment

    /**
     * A new Bundle is built on every call, with changeId stored under the literal key "changeId",
     * which the receiving screen must read with exactly that key.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("changeId", this.changeId)
        return result
      }
  }

  companion object {
    /**
     * Exposes the private type only as NavDirections, so callers can reach changeId only through
     * getArguments.
     */
    public fun actionBankInfoFragmentToBindBankFragment(changeId: String): NavDirections =
        ActionBankInfoFragmentToBindBankFragment(changeId)

    /**
     * When hasTitle is omitted it becomes true here; all three values then go unchanged to
     * MainNavationDirections.
     */
    public fun actionToWebFragment(
      title: String,
      url: String,
      hasTitle: Boolean = true
    ): NavDirections = MainNavationDirections.actionToWebFragment(title, url, hasTitle)

    public fun actionToWebAgentFragment(title: String, url: String): NavDirections =
        MainNavationDirections.actionToWebAgentFragment(title, url)

    public fun actionToLoginFragment(): NavDirections = MainNavationDirections.actionToLoginFragment()

    public fun actionToMainFragment(): NavDirections = MainNavationDirections.actionToMainFragment()

    public fun actionToPayResultFragment(payResult: PayResultEntity): NavDirections =
        MainNavationDirections.actionToPayResultFragment(payResult)

    public fun actionToReportFragment(): NavDirections = MainNavationDirections.actionToReportFragment()

    /**
     * When isFromSetting is omitted it becomes true before both values are forwarded.
     */
    public fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
        isFromSetting)

    public fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * Omitted arguments become false and tab 0 before being forwarded.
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

    public fun actionToLevelRuleFragment(): NavDirections = MainNavationDirections.actionToLevelRuleFragment()

    /**
     * Like the other global actions above, this only forwards, so its argument list has to stay in
     * step with MainNavationDirections.
     */
    public fun actionToQuickInviteMainFragment(): NavDirections =
        MainNavationDirections.actionToQuickInviteMainFragment()
  }
}
