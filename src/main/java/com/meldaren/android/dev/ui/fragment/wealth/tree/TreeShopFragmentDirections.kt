/*
 * Builds NavDirections for leaving the tree shop screen. Two private data classes pair a local
 * action id with a Bundle of their arguments, and the companion's first two factories return them.
 * The remaining factories forward unchanged arguments to MainNavationDirections for global
 * actions.
 */
package com.meldaren.android.dev.ui.fragment.wealth.tree

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * The private constructor leaves the companion factories as the only way to use this type.
 */
class TreeShopFragmentDirections private constructor() {
  /**
   * As a data class it compares equal whenever both isFromShop and tab match.
   */
  private data class ActionTreeShopFragmentToMyTreeFragment(
    val isFromShop: Boolean = false,
    val tab: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_treeShopFragment_to_myTreeFragment

    /**
     * Each call builds a new Bundle, so a caller that changes it does not affect this object.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromShop", this.isFromShop)
        result.putInt("tab", this.tab)
        return result
      }
  }

  /**
   * Both indices default to 0. For example, actionTreeShopFragmentToMbHistoryFragment(secondIndex
   * = 2) yields firstIndex 0 and secondIndex 2 in the Bundle.
   */
  private data class ActionTreeShopFragmentToMbHistoryFragment(
    val firstIndex: Int = 0,
    val secondIndex: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_treeShopFragment_to_mbHistoryFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("firstIndex", this.firstIndex)
        result.putInt("secondIndex", this.secondIndex)
        return result
      }
  }

  companion object {
    fun actionTreeShopFragmentToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0):
        NavDirections = ActionTreeShopFragmentToMyTreeFragment(isFromShop, tab)

    fun actionTreeShopFragmentToMbHistoryFragment(firstIndex: Int = 0, secondIndex: Int = 0):
        NavDirections = ActionTreeShopFragmentToMbHistoryFragment(firstIndex, secondIndex)

    /**
     * Leaving out hasTitle passes true on to the global action.
     */
    fun actionToWebFragment(
      title: String,
      url: String,
      hasTitle: Boolean = true
    ): NavDirections = MainNavationDirections.actionToWebFragment(
        title,
        url,
        hasTitle
    )

    fun actionToWebAgentFragment(title: String, url: String): NavDirections =
        MainNavationDirections.actionToWebAgentFragment(title, url)

    fun actionToLoginFragment(): NavDirections =
        MainNavationDirections.actionToLoginFragment()

    fun actionToMainFragment(): NavDirections =
        MainNavationDirections.actionToMainFragment()

    fun actionToPayResultFragment(payResult: PayResultEntity): NavDirections =
        MainNavationDirections.actionToPayResultFragment(payResult)

    fun actionToReportFragment(): NavDirections =
        MainNavationDirections.actionToReportFragment()

    /**
     * isFromSetting defaults to true here, so callers must pass false explicitly to clear it.
     */
    fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
        isFromSetting)

    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * Takes the same arguments as actionTreeShopFragmentToMyTreeFragment but uses the global
     * action from MainNavationDirections instead of the local
     * action_treeShopFragment_to_myTreeFragment id.
     */
    fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections =
        MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

    /**
     * The flag passed here is the one TreeShopFragmentArgs reads under the isFromTreeCenter key.
     */
    fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

    fun actionToMyMBFragment(): NavDirections =
        MainNavationDirections.actionToMyMBFragment()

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
