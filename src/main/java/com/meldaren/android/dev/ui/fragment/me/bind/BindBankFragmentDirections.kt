/*
 * Builds the NavDirections values used to leave the bind-bank screen. The one local action stores
 * five result-screen arguments, pairs them with a resource action id and packs them into a Bundle
 * under fixed string keys. Every other factory forwards its arguments unchanged to
 * MainNavationDirections, so callers reach those shared destinations through this same class. The
 * constructor is private, so everything is reached through the companion object.
 */
package com.meldaren.android.dev.ui.fragment.me.bind

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

class BindBankFragmentDirections private constructor() {
  /**
   * Being private, callers only ever see this as NavDirections, while the data class still gives
   * value-based equality over all five fields.
   */
  private data class ActionBindBankFragmentToResultFragment(
    val title: String = "",
    val isSuccess: Boolean = true,
    val content: String = "",
    val subContent: String = "",
    val backTimeCount: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_bindBankFragment_to_resultFragment

    /**
     * A new Bundle is built on every call, so a caller that changes the returned Bundle does not
     * alter the fields stored in the action.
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
     * Omitted arguments take the defaults here, for example a call with only title "Bound" yields
     * isSuccess true, empty content and subContent, and backTimeCount 0.
     */
    fun actionBindBankFragmentToResultFragment(
      title: String = "",
      isSuccess: Boolean = true,
      content: String = "",
      subContent: String = "",
      backTimeCount: Int = 0
    ): NavDirections =
        ActionBindBankFragmentToResultFragment(title, isSuccess, content, subContent, backTimeCount)

    /**
     * hasTitle is always passed on explicitly, so when a caller omits it the default true declared
     * here is what reaches MainNavationDirections.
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
     * As with hasTitle, the default isFromSetting true declared here is the value forwarded when
     * the caller leaves it out.
     */
    fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true): NavDirections =
        MainNavationDirections.actionToControlTeacherFragment(teacherType, isFromSetting)

    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * Both defaults, false and tab 0, are fixed here and forwarded explicitly rather than left to
     * the delegate.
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
