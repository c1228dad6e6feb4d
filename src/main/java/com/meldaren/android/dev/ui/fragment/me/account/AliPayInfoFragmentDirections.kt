/*
 * Lists the navigation targets that can be reached from the Alipay info screen. There is one local
 * action to the bind screen, which carries a changeId string. Every other function passes its
 * arguments, with the same defaults, straight to the matching MainNavationDirections action. All
 * of them return plain NavDirections values, so callers never see the concrete classes.
 */
package com.meldaren.android.dev.ui.fragment.me.account

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * The constructor is private, so the class is only reached through its companion functions.
 */
class AliPayInfoFragmentDirections private constructor() {
  /**
   * Kept private and returned only as NavDirections; being a data class, two instances with the
   * same changeId are equal.
   */
  private data class ActionAliPayInfoFragmentToBindAliPayFragment(
    val changeId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_aliPayInfoFragment_to_bindAliPayFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The key "changeId" has to match the argument name that the bind destination reads.
      result.putString("changeId", this.changeId)
      return result
    }
  }

  companion object {
    /**
     * AliPayInfoFragment does not call this. It navigates with the same action id and a
     * BindAliPayFragmentArgs bundle built by hand.
     */
    fun actionAliPayInfoFragmentToBindAliPayFragment(changeId: String): NavDirections =
        ActionAliPayInfoFragmentToBindAliPayFragment(changeId)

    /**
     * When hasTitle is left out it is true, so a call with only title and url asks for the title
     * to be shown.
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
     * isFromSetting defaults to true, so callers that pass only teacherType are treated as coming
     * from settings.
     */
    fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
        isFromSetting)

    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * With no arguments this passes isFromShop = false and tab = 0.
     */
    fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections =
        MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

    /**
     * isFromTreeCenter defaults to false.
     */
    fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

    fun actionToMyMBFragment(): NavDirections = MainNavationDirections.actionToMyMBFragment()

    /**
     * Both ids are Long values and are passed along in the order collectId, then childId.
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
