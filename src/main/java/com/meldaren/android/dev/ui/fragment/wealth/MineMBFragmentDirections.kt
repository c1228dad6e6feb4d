/*
 * Builds the NavDirections objects used to navigate away from the MineMB screen, each pairing an
 * action id with a Bundle of that action's arguments. Actions that carry arguments get a private
 * data class whose getArguments writes each field into a new Bundle under the argument's name.
 * Actions without arguments use ActionOnlyNavDirections, and the actionTo* factories hand the work
 * to MainNavationDirections. No state is shared, and each factory call returns a new object.
 */
package com.meldaren.android.dev.ui.fragment.wealth

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

class MineMBFragmentDirections private constructor() {
  /**
   * As a data class, its equals and hashCode depend only on childId, so two directions built from
   * the same id are equal.
   */
  private data class ActionMineMBFragmentToVideoPlaylistFragment(
    val childId: Long
  ) : NavDirections {
    /**
     * The key "childId" must match the name the destination reads its argument by; a different key
     * would leave that argument missing there.
     */
    override fun getArguments(): Bundle = Bundle().apply {
      putLong("childId", this@ActionMineMBFragmentToVideoPlaylistFragment.childId)
    }

    override fun getActionId(): Int = R.id.action_mineMBFragment_to_videoPlaylistFragment
  }

  /**
   * Both indexes default to 0, so a call with no arguments still writes firstIndex=0 and
   * secondIndex=0 into the Bundle rather than leaving the keys out.
   */
  private data class ActionMineMBFragmentToMbHistoryFragment(
    val firstIndex: Int = 0,
    val secondIndex: Int = 0
  ) : NavDirections {
    override fun getArguments(): Bundle = Bundle().apply {
      putInt("firstIndex", this@ActionMineMBFragmentToMbHistoryFragment.firstIndex)
      putInt("secondIndex", this@ActionMineMBFragmentToMbHistoryFragment.secondIndex)
    }

    override fun getActionId(): Int = R.id.action_mineMBFragment_to_mbHistoryFragment
  }

  /**
   * Carries only the isFromShop flag; TreeCenterFragmentArgs.fromBundle later reads it back under
   * the same key.
   */
  private data class ActionMineMBFragmentToTreeCenterFragment(
    val isFromShop: Boolean
  ) : NavDirections {
    override fun getArguments(): Bundle = Bundle().apply {
      putBoolean("isFromShop", this@ActionMineMBFragmentToTreeCenterFragment.isFromShop)
    }

    override fun getActionId(): Int = R.id.action_mineMBFragment_to_treeCenterFragment
  }

  companion object {
    fun actionMineMBFragmentToVideoPlaylistFragment(childId: Long): NavDirections =
        ActionMineMBFragmentToVideoPlaylistFragment(childId)

    /**
     * ActionOnlyNavDirections carries just the action id, and its arguments Bundle is empty.
     */
    fun actionMineMBFragmentToGiftShopFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mineMBFragment_to_giftShopFragment)

    fun actionMineMBFragmentToMbHistoryFragment(firstIndex: Int = 0, secondIndex: Int = 0):
        NavDirections = ActionMineMBFragmentToMbHistoryFragment(firstIndex, secondIndex)

    fun actionMineMBFragmentToTreeCenterFragment(isFromShop: Boolean): NavDirections =
        ActionMineMBFragmentToTreeCenterFragment(isFromShop)

    fun actionMineMBFragmentToEncourageGoodListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mineMBFragment_to_encourageGoodListFragment)

    /**
     * The actionTo* factories below forward to MainNavationDirections, so the action id and
     * arguments come from that class's matching call.
     */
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

    fun actionToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
        MainNavationDirections.actionToAudioPlayFragment(collectId, childId)
  }
}
