/*
 * Builds the navigation requests that lead away from the tree page. Each companion factory returns
 * a NavDirections that pairs an action id with a Bundle of arguments, ready for a NavController to
 * follow. Three routes use private data classes that copy their constructor values into a new
 * Bundle on each getArguments call. Two routes carry no arguments and use ActionOnlyNavDirections,
 * and the rest pass straight through to MainNavationDirections. Callers only ever see the
 * NavDirections interface, so they never depend on the private classes.
 */
package com.meldaren.android.dev.ui.fragment.wealth.tree

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * The private constructor leaves the companion object as the only way in; no instance of this
 * class is ever made.
 */
class MyTreeFragmentDirections private constructor() {
  /**
   * As a data class it compares by value, so two requests with the same flag are equal.
   */
  private data class ActionMyTreeFragmentToTreeShopFragment(
    val isFromTreeCenter: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_myTreeFragment_to_treeShopFragment

    /**
     * Inside apply, plain this is the Bundle, so the labelled this@ is needed to read the class's
     * own field. The key strings here are the only link to the arguments the destination receives,
     * so renaming one silently changes what arrives.
     */
    override fun getArguments(): Bundle = Bundle().apply {
      putBoolean("isFromTreeCenter", this@ActionMyTreeFragmentToTreeShopFragment.isFromTreeCenter)
    }
  }

  /**
   * Both indexes default to 0, and both are always written to the Bundle, even when left at their
   * defaults.
   */
  private data class ActionMyTreeFragmentToMbHistoryFragment(
    val firstIndex: Int = 0,
    val secondIndex: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_myTreeFragment_to_mbHistoryFragment

    override fun getArguments(): Bundle = Bundle().apply {
      putInt("firstIndex", this@ActionMyTreeFragmentToMbHistoryFragment.firstIndex)
      putInt("secondIndex", this@ActionMyTreeFragmentToMbHistoryFragment.secondIndex)
    }
  }

  /**
   * Neither value has a default, so every caller must give a child id and the paid flag.
   */
  private data class ActionMyTreeFragmentToVideoPlaylistFragment(
    val childId: Long,
    val isPaid: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_myTreeFragment_to_videoPlaylistFragment

    override fun getArguments(): Bundle = Bundle().apply {
      putLong("childId", this@ActionMyTreeFragmentToVideoPlaylistFragment.childId)
      putBoolean("isPaid", this@ActionMyTreeFragmentToVideoPlaylistFragment.isPaid)
    }
  }

  companion object {
    public fun actionMyTreeFragmentToPlatformBonusFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myTreeFragment_to_platformBonusFragment)

    /**
     * The default false matches the data class default, so calling it with no argument yields a
     * Bundle with isFromTreeCenter set to false.
     */
    public fun actionMyTreeFragmentToTreeShopFragment(isFromTreeCenter: Boolean = false):
        NavDirections = ActionMyTreeFragmentToTreeShopFragment(isFromTreeCenter)

    public fun actionMyTreeFragmentToMbHistoryFragment(firstIndex: Int = 0, secondIndex: Int = 0):
        NavDirections = ActionMyTreeFragmentToMbHistoryFragment(firstIndex, secondIndex)

    public fun actionMyTreeFragmentToActivationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myTreeFragment_to_activationFragment)

    /**
     * Uses this page's own action id, while actionToVideoPlaylistFragment further down reaches the
     * same kind of page through the MainNavationDirections route with the same two arguments.
     */
    public fun actionMyTreeFragmentToVideoPlaylistFragment(childId: Long, isPaid: Boolean):
        NavDirections = ActionMyTreeFragmentToVideoPlaylistFragment(childId, isPaid)

    /**
     * hasTitle defaults to true, so a bare call with a title and url asks for a page that shows
     * its title.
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
     * isFromSetting defaults to true, unlike most flags in this class, which default to false.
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
