/*
 * Builds typed NavDirections for each action leaving the account screen, pairing a navigation
 * action id with a Bundle of its arguments. Actions that carry arguments use private data classes,
 * and each one puts its value under a fixed string key in getArguments. Actions with no arguments
 * use ActionOnlyNavDirections, which carries only the id. The companion object is the only public
 * entry point: it offers one factory per local action, plus global actions that are passed on to
 * MainNavationDirections. AccountFragment itself navigates with raw action ids and Args bundles
 * rather than these factories.
 */
package com.meldaren.android.dev.ui.fragment.me.account

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * The private constructor means the class is never created. Callers use the companion's factories
 * only.
 */
class AccountFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same changeId are equal. getArguments builds a new
   * Bundle on every call.
   */
  private data class ActionAccountFragmentToBindAliPayFragment(
    val changeId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_accountFragment_to_bindAliPayFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The key string has to match the argument name the destination reads. Renaming it here
      // alone would deliver the value under a key nobody reads.
      result.putString("changeId", this.changeId)
      return result
    }
  }

  private data class ActionAccountFragmentToAliPayInfoFragment(
    val aliAccount: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_accountFragment_to_aliPayInfoFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The account is stored under "aliAccount", the same name AccountFragment passes through
      // AliPayInfoFragmentArgs.
      result.putString("aliAccount", this.aliAccount)
      return result
    }
  }

  private data class ActionAccountFragmentToBindBankFragment(
    val changeId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_accountFragment_to_bindBankFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Uses the same "changeId" key as the Alipay bind action, so both bind destinations read one
      // argument name.
      result.putString("changeId", this.changeId)
      return result
    }
  }

  companion object {
    /**
     * An action-only direction has no arguments of its own, just the action id.
     */
    fun actionAccountFragmentToVerifyPhoneFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountFragment_to_verifyPhoneFragment)

    fun actionAccountFragmentToUpdatePhoneFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountFragment_to_updatePhoneFragment)

    fun actionAccountFragmentToToRealNameFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountFragment_to_toRealNameFragment)

    fun actionAccountFragmentToBindAliPayFragment(changeId: String): NavDirections =
        ActionAccountFragmentToBindAliPayFragment(changeId)

    fun actionAccountFragmentToAliPayInfoFragment(aliAccount: String): NavDirections =
        ActionAccountFragmentToAliPayInfoFragment(aliAccount)

    fun actionAccountFragmentToBankInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountFragment_to_bankInfoFragment)

    fun actionAccountFragmentToBindBankFragment(changeId: String): NavDirections =
        ActionAccountFragmentToBindBankFragment(changeId)

    /**
     * hasTitle defaults to true here, and the value is passed on explicitly. A caller that leaves
     * it out gets this default, not any default set in MainNavationDirections.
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

    /**
     * The whole PayResultEntity is handed on unchanged to the global action, which handles putting
     * it into the Bundle.
     */
    fun actionToPayResultFragment(payResult: PayResultEntity): NavDirections =
        MainNavationDirections.actionToPayResultFragment(payResult)

    fun actionToReportFragment(): NavDirections = MainNavationDirections.actionToReportFragment()

    /**
     * isFromSetting defaults to true here, while teacherType is always required.
     */
    fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
        isFromSetting)

    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * Defaults are isFromShop false and tab 0, so a bare call opens the tree screen as if not
     * coming from the shop.
     */
    fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections =
        MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

    fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

    fun actionToMyMBFragment(): NavDirections = MainNavationDirections.actionToMyMBFragment()

    /**
     * Both ids are Long and positional; swapping collectId and childId still compiles, since the
     * types match.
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
