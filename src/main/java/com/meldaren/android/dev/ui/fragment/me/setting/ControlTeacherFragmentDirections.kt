/*
 * Builds NavDirections for leaving the teacher guide screen: two actions that belong to this
 * screen, plus pass-throughs to the global actions in MainNavationDirections. Each factory yields
 * an action id and an argument bundle for NavController.navigate. The private constructor means
 * only the companion functions are used.
 */
package com.meldaren.android.dev.ui.fragment.me.setting

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

class ControlTeacherFragmentDirections private constructor() {
  /**
   * Private, so callers reach it only through its factory, which returns it as plain
   * NavDirections; being a data class, two instances with the same isFromTreeCenter are equal.
   */
  private data class ActionControlTeacherFragmentToTreeShopFragment(
    val isFromTreeCenter: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_controlTeacherFragment_to_treeShopFragment

    /**
     * Builds a new bundle on each call and always includes isFromTreeCenter, even when it is
     * false.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromTreeCenter", this.isFromTreeCenter)
        return result
      }
  }

  companion object {
    fun actionControlTeacherFragmentToTreeShopFragment(isFromTreeCenter: Boolean =
        false): NavDirections = ActionControlTeacherFragmentToTreeShopFragment(isFromTreeCenter)

    /**
     * The gift shop action takes no arguments, so ActionOnlyNavDirections with its empty bundle is
     * enough.
     */
    fun actionControlTeacherFragmentToGiftShopFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_controlTeacherFragment_to_giftShopFragment)

    /**
     * Everything from here on delegates unchanged to MainNavationDirections and keeps the same
     * defaults, so these actions can be reached through this class as well.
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
     * Leads back to this same screen; isFromSetting defaults to true, as in
     * ControlTeacherFragmentArgs.
     */
    fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
        isFromSetting)

    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * With no arguments this opens with isFromShop false and tab 0.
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
