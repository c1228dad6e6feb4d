/*
 * Builds navigation directions for leaving the bind-AliPay screen. One action is local: it packs
 * five result-screen arguments into a Bundle under a fixed action id. Every other companion
 * function passes its arguments unchanged to MainNavationDirections and returns what that gives
 * back. Callers never construct anything themselves; they call a companion function and hand the
 * returned NavDirections to navigation.
 */
package com.meldaren.android.dev.ui.fragment.me.bind

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * The private constructor allows no instances, so the companion functions are the only entry
 * point.
 */
class BindAliPayFragmentDirections private constructor() {
  /**
   * Being private, this type reaches callers only as NavDirections, and as a data class two
   * instances with equal arguments compare equal.
   */
  private data class ActionBindAliPayFragmentToResultFragment(
    val title: String = "",
    val isSuccess: Boolean = true,
    val content: String = "",
    val subContent: String = "",
    val backTimeCount: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_bindAliPayFragment_to_resultFragment

    /**
     * Each call makes a new Bundle and writes all five keys, defaults included, so a call with no
     * arguments yields title "", isSuccess true, content "", subContent "" and backTimeCount 0;
     * the receiving screen must read these exact key strings.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("title", this.title)
      result.putBoolean("isSuccess", this.isSuccess)
      result.putString("content", this.content)
      result.putString("subContent", this.subContent)
      result.putInt("backTimeCount", this.backTimeCount)
      return result
    }
  }

  companion object {
    /**
     * The defaults here repeat those of the data class, so a value left out matches what an
     * explicit default would give.
     */
    public fun actionBindAliPayFragmentToResultFragment(
      title: String = "",
      isSuccess: Boolean = true,
      content: String = "",
      subContent: String = "",
      backTimeCount: Int = 0
    ): NavDirections = ActionBindAliPayFragmentToResultFragment(title, isSuccess, content, subContent, backTimeCount)

    /**
     * This and the functions after it delegate to the shared actions in MainNavationDirections and
     * add no arguments of their own.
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

    public fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
        isFromSetting)

    public fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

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

    public fun actionToQuickInviteMainFragment(): NavDirections =
        MainNavationDirections.actionToQuickInviteMainFragment()
  }
}
