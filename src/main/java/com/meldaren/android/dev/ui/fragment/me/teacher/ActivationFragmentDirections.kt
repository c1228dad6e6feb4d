/*
 * Builds the NavDirections values that callers pass to a navigate call to leave the activation
 * screen. Two actions belong to this screen: the web action packs title, url and hasTitle into a
 * Bundle, and the platform bonus action carries no arguments. Every other factory forwards its
 * arguments unchanged to MainNavationDirections, so shared destinations are reachable through this
 * one class. A factory only builds a value, and @CheckResult flags a call whose result is dropped,
 * since nothing navigates until that result is used.
 */
package com.meldaren.android.dev.ui.fragment.me.teacher

import android.os.Bundle
import androidx.`annotation`.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * The private constructor blocks instances, so callers use only the companion functions.
 */
class ActivationFragmentDirections private constructor() {
  /**
   * As a data class, two directions with equal title, url and hasTitle compare equal.
   */
  private data class ActionActivationFragmentToWebFragment(
    val title: String,
    val url: String,
    val hasTitle: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_activationFragment_to_webFragment

    /**
     * A fresh Bundle is built on each call, and the receiving screen must read these same string
     * keys to get the values.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("title", this.title)
      result.putString("url", this.url)
      // hasTitle is written even at its default of true, so the receiver always finds an explicit
      // value.
      result.putBoolean("hasTitle", this.hasTitle)
      return result
    }
  }

  companion object {
    @CheckResult
    public fun actionActivationFragmentToWebFragment(
      title: String,
      url: String,
      hasTitle: Boolean = true
    ): NavDirections = ActionActivationFragmentToWebFragment(title, url, hasTitle)

    @CheckResult
    public fun actionActivationFragmentToPlatformBonusFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_activationFragment_to_platformBonusFragment)

    /**
     * Takes the same arguments as the local web action but goes through MainNavationDirections, so
     * it is a different action.
     */
    @CheckResult
    public fun actionToWebFragment(
      title: String,
      url: String,
      hasTitle: Boolean = true
    ): NavDirections = MainNavationDirections.actionToWebFragment(title, url, hasTitle)

    @CheckResult
    public fun actionToWebAgentFragment(title: String, url: String): NavDirections =
        MainNavationDirections.actionToWebAgentFragment(title, url)

    @CheckResult
    public fun actionToLoginFragment(): NavDirections = MainNavationDirections.actionToLoginFragment()

    @CheckResult
    public fun actionToMainFragment(): NavDirections = MainNavationDirections.actionToMainFragment()

    @CheckResult
    public
        fun actionToPayResultFragment(payResult: PayResultEntity): NavDirections = MainNavationDirections.actionToPayResultFragment(payResult)

    @CheckResult
    public fun actionToReportFragment(): NavDirections = MainNavationDirections.actionToReportFragment()

    @CheckResult
    public fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true): NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType, isFromSetting)

    @CheckResult
    public fun actionToImageShowFragment(imageUrl: String): NavDirections = MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * Omitted arguments fall back to these defaults, so actionToMyTreeFragment() sends isFromShop
     * false and tab 0.
     */
    @CheckResult
    public fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections = MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

    @CheckResult
    public fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections = MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

    @CheckResult
    public fun actionToMyMBFragment(): NavDirections = MainNavationDirections.actionToMyMBFragment()

    @CheckResult
    public fun actionToAudioPlayFragment(collectId: Long, childId: Long): NavDirections = MainNavationDirections.actionToAudioPlayFragment(collectId, childId)

    @CheckResult
    public fun actionToVideoPlaylistFragment(childId: Long, isPaid: Boolean): NavDirections = MainNavationDirections.actionToVideoPlaylistFragment(childId, isPaid)

    @CheckResult
    public fun actionToMyNewBalanceFragment(): NavDirections = MainNavationDirections.actionToMyNewBalanceFragment()

    @CheckResult
    public fun actionToLevelRuleFragment(): NavDirections = MainNavationDirections.actionToLevelRuleFragment()

    @CheckResult
    public fun actionToQuickInviteMainFragment(): NavDirections = MainNavationDirections.actionToQuickInviteMainFragment()
  }
}
