/*
 * Builds NavDirections for the control-list screen: one local action to the teacher screen,
 * carried by a private data class, plus functions that forward unchanged to
 * MainNavationDirections. Callers see only the NavDirections interface, so the private class can
 * change without affecting them. The local action resolves to
 * R.id.action_controlListFragment_to_controlTeacherFragment. The similarly named
 * actionToControlTeacherFragment takes identical arguments but returns whatever
 * MainNavationDirections produces, so picking between them decides which action id the
 * NavController receives.
 */
package com.meldaren.android.dev.ui.fragment.me.setting

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

class ControlListFragmentDirections private constructor() {
  /**
   * As a data class, two instances holding the same teacherType and isFromSetting compare equal
   * and share a hash code.
   */
  private data class ActionControlListFragmentToControlTeacherFragment(
    val teacherType: Int,
    val isFromSetting: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_controlListFragment_to_controlTeacherFragment

    /**
     * A new Bundle is built on each call, so a receiver changing it does not affect this object.
     * The key strings must match the argument names the destination reads. For teacherType 2 with
     * the default, the Bundle holds teacherType=2 and isFromSetting=true.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("teacherType", this.teacherType)
      result.putBoolean("isFromSetting", this.isFromSetting)
      return result
    }
  }

  companion object {
    /**
     * Unlike the forwarding functions below, this one keeps the action local to this screen.
     * Omitting isFromSetting yields true.
     */
    public fun actionControlListFragmentToControlTeacherFragment(teacherType: Int, isFromSetting:
        Boolean = true): NavDirections =
        ActionControlListFragmentToControlTeacherFragment(teacherType, isFromSetting)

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
     * This goes through MainNavationDirections rather than the local action above, despite taking
     * the same two arguments.
     */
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

    public fun actionToLevelRuleFragment(): NavDirections =
        MainNavationDirections.actionToLevelRuleFragment()

    public fun actionToQuickInviteMainFragment(): NavDirections =
        MainNavationDirections.actionToQuickInviteMainFragment()
  }
}
