/*
 * Builds the NavDirections for leaving the TreeCenter screen, each pairing an action id with its
 * arguments. The tree-shop and MB-history actions carry arguments, so each has a private data
 * class that writes its fields into a new Bundle. The platform-bonus and activation actions carry
 * only an action id through ActionOnlyNavDirections. The actionTo* factories forward to
 * MainNavationDirections, and no state is kept between calls.
 */
package com.meldaren.android.dev.ui.fragment.wealth.tree

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

class TreeCenterFragmentDirections private constructor() {
  /**
   * The flag is stored under "isFromTreeCenter", which is a different key from the "isFromShop"
   * key that TreeCenterFragmentArgs reads.
   */
  private data class ActionTreeCenterFragmentToTreeShopFragment(
    val isFromTreeCenter: Boolean
  ) : NavDirections {
    override fun getArguments(): Bundle = Bundle().apply {
      putBoolean("isFromTreeCenter",
          this@ActionTreeCenterFragmentToTreeShopFragment.isFromTreeCenter)
    }

    override fun getActionId(): Int = R.id.action_treeCenterFragment_to_treeShopFragment
  }

  /**
   * Writes the same firstIndex and secondIndex keys, with the same defaults of 0, as the MineMB
   * version; only the action id differs.
   */
  private data class ActionTreeCenterFragmentToMbHistoryFragment(
    val firstIndex: Int = 0,
    val secondIndex: Int = 0
  ) : NavDirections {
    override fun getArguments(): Bundle = Bundle().apply {
      putInt("firstIndex", this@ActionTreeCenterFragmentToMbHistoryFragment.firstIndex)
      putInt("secondIndex", this@ActionTreeCenterFragmentToMbHistoryFragment.secondIndex)
    }

    override fun getActionId(): Int = R.id.action_treeCenterFragment_to_mbHistoryFragment
  }

  companion object {
    fun actionTreeCenterFragmentToPlatformBonusFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_treeCenterFragment_to_platformBonusFragment)

    fun actionTreeCenterFragmentToTreeShopFragment(isFromTreeCenter: Boolean): NavDirections =
        ActionTreeCenterFragmentToTreeShopFragment(isFromTreeCenter)

    /**
     * A call such as actionTreeCenterFragmentToMbHistoryFragment(secondIndex = 2) gives firstIndex
     * 0 and secondIndex 2 in the Bundle.
     */
    fun actionTreeCenterFragmentToMbHistoryFragment(firstIndex: Int = 0, secondIndex: Int = 0):
        NavDirections = ActionTreeCenterFragmentToMbHistoryFragment(firstIndex, secondIndex)

    fun actionTreeCenterFragmentToActivationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_treeCenterFragment_to_activationFragment)

    fun actionToWebFragment(title: String, url: String): NavDirections =
        MainNavationDirections.actionToWebFragment(title, url)

    fun actionToWebAgentFragment(title: String, url: String): NavDirections =
        MainNavationDirections.actionToWebAgentFragment(title, url)

    fun actionToLoginFragment(): NavDirections = MainNavationDirections.actionToLoginFragment()

    fun actionToMainFragment(): NavDirections = MainNavationDirections.actionToMainFragment()

    fun actionToPayResultFragment(payResult: PayResultEntity): NavDirections =
        MainNavationDirections.actionToPayResultFragment(payResult)

    fun actionToReportFragment(): NavDirections =
        MainNavationDirections.actionToReportFragment()

    /**
     * Both ids are passed to MainNavationDirections in the same order, collectId first, so
     * swapping them here would swap them at the destination.
     */
    fun actionToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
        MainNavationDirections.actionToAudioPlayFragment(collectId, childId)
  }
}
