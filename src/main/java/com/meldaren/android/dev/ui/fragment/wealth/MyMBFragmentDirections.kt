/*
 * Builds the NavDirections values used to navigate away from the MB fragment. Each companion
 * function returns an object that carries a navigation action id and, when the action takes
 * arguments, a Bundle of them. Actions with arguments use private data classes whose getArguments
 * packs their fields under fixed string keys. Actions without arguments use
 * ActionOnlyNavDirections, which carries only the id. Global actions are handed straight to
 * MainNavationDirections, so a NavController receives the same id and arguments from either class.
 */
package com.meldaren.android.dev.ui.fragment.wealth

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * The private constructor means the class is never instantiated, so the companion functions are
 * the only way in.
 */
class MyMBFragmentDirections private constructor() {
  /**
   * Being a data class gives equality by childId and isPaid, so two directions built with the same
   * values compare equal.
   */
  private data class ActionMyMBFragmentToVideoPlaylistFragment(
    public val childId: Long,
    public val isPaid: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_myMBFragment_to_videoPlaylistFragment

    /**
     * A fresh Bundle is built on every call, and its keys must match the argument names declared
     * for the destination. For example, childId 42 and isPaid true give a Bundle of childId=42 and
     * isPaid=true.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("childId", this.childId)
      result.putBoolean("isPaid", this.isPaid)
      return result
    }
  }

  private data class ActionMyMBFragmentToBalanceDetailTabFragment(
    public val tabNumber: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_myMBFragment_to_balanceDetailTabFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("tabNumber", this.tabNumber)
      return result
    }
  }

  /**
   * Both indexes default to 0, and getArguments writes both keys even when the defaults are used,
   * so the destination always receives explicit values.
   */
  private data class ActionMyMBFragmentToMbHistoryFragment(
    public val firstIndex: Int = 0,
    public val secondIndex: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_myMBFragment_to_mbHistoryFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("firstIndex", this.firstIndex)
      result.putInt("secondIndex", this.secondIndex)
      return result
    }
  }

  /**
   * This uses its own local action id, separate from the global actionToTreeShopFragment below,
   * although both carry the same isFromTreeCenter flag.
   */
  private data class ActionMyMbFragmentToTreeShopFragment(
    public val isFromTreeCenter: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_myMbFragment_to_treeShopFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isFromTreeCenter", this.isFromTreeCenter)
      return result
    }
  }

  /**
   * changeId is a non-null String, so putString always stores a real value under "changeId".
   */
  private data class ActionMyMBFragmentToBindAliPayFragment(
    public val changeId: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_myMBFragment_to_bindAliPayFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("changeId", this.changeId)
      return result
    }
  }

  companion object {
    /**
     * The return type is NavDirections, so the private data class never leaks to callers.
     */
    public fun actionMyMBFragmentToVideoPlaylistFragment(childId: Long, isPaid: Boolean):
        NavDirections = ActionMyMBFragmentToVideoPlaylistFragment(childId, isPaid)

    public fun actionMyMBFragmentToBalanceDetailTabFragment(tabNumber: Int): NavDirections =
        ActionMyMBFragmentToBalanceDetailTabFragment(tabNumber)

    /**
     * With no arguments, ActionOnlyNavDirections supplies an empty Bundle together with the action
     * id.
     */
    public fun actionMyMBFragmentToGiftShopFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myMBFragment_to_giftShopFragment)

    public fun actionMyMBFragmentToMbHistoryFragment(firstIndex: Int = 0, secondIndex: Int = 0):
        NavDirections = ActionMyMBFragmentToMbHistoryFragment(firstIndex, secondIndex)

    public fun actionMyMbFragmentToTreeShopFragment(isFromTreeCenter: Boolean = false):
        NavDirections = ActionMyMbFragmentToTreeShopFragment(isFromTreeCenter)

    public fun actionMyMBFragmentToEncourageGoodListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myMBFragment_to_encourageGoodListFragment)

    public fun actionMyMBFragmentToMyNewBalanceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myMBFragment_to_myNewBalanceFragment)

    public fun actionMyMBFragmentToPayTeacherFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myMBFragment_to_payTeacherFragment)

    public fun actionMyMBFragmentToBindAliPayFragment(changeId: String): NavDirections =
        ActionMyMBFragmentToBindAliPayFragment(changeId)

    /**
     * Defaults declared here, such as hasTitle being true, are applied before the call is
     * delegated to the global action.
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

    public fun actionToReportFragment(): NavDirections =
        MainNavationDirections.actionToReportFragment()

    /**
     * isFromSetting defaults to true here, while teacherType must always be supplied.
     */
    public fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
        isFromSetting)

    public fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * When called with no arguments, this delegates with isFromShop false and tab 0.
     */
    public fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections =
        MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

    public fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

    public fun actionToMyMBFragment(): NavDirections = MainNavationDirections.actionToMyMBFragment()

    public fun actionToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
        MainNavationDirections.actionToAudioPlayFragment(collectId, childId)

    /**
     * This takes the same arguments as actionMyMBFragmentToVideoPlaylistFragment but goes through
     * the global action instead of the local action id.
     */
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
