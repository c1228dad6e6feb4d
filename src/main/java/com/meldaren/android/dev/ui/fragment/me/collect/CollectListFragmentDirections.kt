/*
 * Builds the navigation requests that leave the collection list screen, each as a NavDirections
 * object pairing an action id with an argument Bundle. Two private data classes hold this screen's
 * own actions to audio playback and the video playlist, and the first two companion factories
 * expose them only through the NavDirections interface. Every remaining factory delegates to
 * MainNavationDirections, so the action id and arguments it yields come from there. A navigation
 * controller consumes the result by reading getActionId and getArguments.
 */
package com.meldaren.android.dev.ui.fragment.me.collect

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * With the constructor private, the class is never instantiated and works only as a holder for the
 * companion factories.
 */
class CollectListFragmentDirections private constructor() {
  /**
   * Equality comes from the data class, so two requests built from the same collectId and childId
   * are equal.
   */
  private data class ActionCollectListFragmentToAudioPlayFragment(
    val collectId: Long,
    val childId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_collectListFragment_to_audioPlayFragment

    /**
     * Each call returns a new Bundle keyed "collectId" and "childId"; the receiving screen must
     * look up exactly these keys, so a renamed key silently yields missing values there.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("collectId", this.collectId)
      result.putLong("childId", this.childId)
      return result
    }
  }

  /**
   * For example childId 7 with isPaid false produces a Bundle with 7 under "childId" and false
   * under "isPaid", tied to this screen's playlist action id.
   */
  private data class ActionCollectListFragmentToVideoPlaylistFragment(
    val childId: Long,
    val isPaid: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_collectListFragment_to_videoPlaylistFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("childId", this.childId)
      result.putBoolean("isPaid", this.isPaid)
      return result
    }
  }

  companion object {
    /**
     * Hands back the private type as plain NavDirections, so callers cannot read collectId or
     * childId from it directly.
     */
    fun actionCollectListFragmentToAudioPlayFragment(collectId: Long, childId: Long): NavDirections
        = ActionCollectListFragmentToAudioPlayFragment(collectId, childId)

    fun actionCollectListFragmentToVideoPlaylistFragment(childId: Long, isPaid: Boolean): NavDirections =
        ActionCollectListFragmentToVideoPlaylistFragment(childId, isPaid)

    /**
     * Leaving out hasTitle forwards true.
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
     * isFromSetting defaults to true when only teacherType is given.
     */
    fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
        isFromSetting)

    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0):
        NavDirections = MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

    fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

    fun actionToMyMBFragment(): NavDirections = MainNavationDirections.actionToMyMBFragment()

    fun actionToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
        MainNavationDirections.actionToAudioPlayFragment(collectId, childId)

    /**
     * Uses the global action, not the screen-specific one built above, although both take childId
     * and isPaid.
     */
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
