/*
 * Builds the NavDirections objects used to leave the balance withdraw screen. Three private data
 * classes each pair a fixed action id with a Bundle built from their constructor values. The outer
 * class has a private constructor, so those actions can only be created through the companion
 * object's factory functions. The remaining companion functions pass their arguments unchanged to
 * MainNavationDirections, so those destinations use the shared main-graph actions rather than
 * actions local to this screen.
 */
package com.meldaren.android.dev.ui.fragment.wealth.balance

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

class BalanceWithdrawFragmentDirections private constructor() {
  private data class ActionBalanceWithdrawFragmentToBindAliPayFragment(
    val changeId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_balanceWithdrawFragment_to_bindAliPayFragment

    /**
     * A new Bundle is built on every call, and changeId is always written because its type is a
     * non-null String.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("changeId", this.changeId)
      return result
    }
  }

  /**
   * This has the same shape as the Alipay action and differs only in its action id, so a change to
   * the "changeId" key must be made in both classes.
   */
  private data class ActionBalanceWithdrawFragmentToBindBankFragment(
    val changeId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_balanceWithdrawFragment_to_bindBankFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("changeId", this.changeId)
      return result
    }
  }

  private data class ActionBalanceWithdrawFragmentToBalanceSureCodeFragment(
    val resultCode: String,
    val accoundId: String,
    val money: String,
    val isLarge: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_balanceWithdrawFragment_to_BalanceSureCodeFragment

    /**
     * Each value is stored under its own property name, including the spelling "accoundId", so the
     * receiving screen must read exactly that key; isLarge goes in as a boolean and the other
     * three as strings.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("resultCode", this.resultCode)
      result.putString("accoundId", this.accoundId)
      result.putString("money", this.money)
      result.putBoolean("isLarge", this.isLarge)
      return result
    }
  }

  /**
   * Callers only ever see the NavDirections interface, but two returned objects built from equal
   * arguments are still equal because the classes are data classes.
   */
  companion object {
    fun actionBalanceWithdrawFragmentToBindAliPayFragment(changeId: String): NavDirections =
        ActionBalanceWithdrawFragmentToBindAliPayFragment(changeId)

    fun actionBalanceWithdrawFragmentToBindBankFragment(changeId: String): NavDirections =
        ActionBalanceWithdrawFragmentToBindBankFragment(changeId)

    fun actionBalanceWithdrawFragmentToBalanceSureCodeFragment(
      resultCode: String,
      accoundId: String,
      money: String,
      isLarge: Boolean
    ): NavDirections = ActionBalanceWithdrawFragmentToBalanceSureCodeFragment(resultCode, accoundId,
        money, isLarge)

    /**
     * When hasTitle is omitted it defaults to true, so a call that passes only a title and a URL
     * sends true to the main-graph action.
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

    fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true): NavDirections =
        MainNavationDirections.actionToControlTeacherFragment(teacherType, isFromSetting)

    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * These defaults (isFromShop false, tab 0) are set here and apply only when the caller leaves
     * the arguments out.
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
