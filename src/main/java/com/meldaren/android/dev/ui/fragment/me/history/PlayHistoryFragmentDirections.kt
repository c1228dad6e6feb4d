/*
 * Builds the NavDirections objects that a navigation controller uses to leave the play-history
 * screen. Two private data classes hold this screen's own actions: each pairs a fixed action id
 * with arguments that are packed into a new Bundle on every getArguments call. The companion
 * returns them only as the NavDirections interface. Its other factories pass their arguments
 * unchanged to MainNavationDirections for the shared global destinations, and nothing is stored
 * between calls.
 */
package com.meldaren.android.dev.ui.fragment.me.history

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * The private constructor blocks instances, so callers can reach this class only through its
 * companion functions.
 */
class PlayHistoryFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same collectId and childId are equal.
   */
  private data class ActionPlayHistoryFragmentToAudioPlayFragment(
    val collectId: Long,
    val childId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_playHistoryFragment_to_audioPlayFragment

    /**
     * The Bundle keys must match the argument names the destination reads; if a key is renamed
     * here only, the destination no longer receives that value.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("collectId", this.collectId)
      result.putLong("childId", this.childId)
      return result
    }
  }

  /**
   * Uses the same pattern as the audio action, but carries a Boolean isPaid next to childId.
   */
  private data class ActionPlayHistoryFragmentToVideoPlaylistFragment(
    val childId: Long,
    val isPaid: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_playHistoryFragment_to_videoPlaylistFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("childId", this.childId)
      result.putBoolean("isPaid", this.isPaid)
      return result
    }
  }

  /**
   * The factories return the interface type, so the private classes never leak out; pass the
   * result to a NavController to navigate.
   */
  companion object {
    fun actionPlayHistoryFragmentToAudioPlayFragment(collectId: Long, childId: Long):
        NavDirections = ActionPlayHistoryFragmentToAudioPlayFragment(collectId, childId)

    fun actionPlayHistoryFragmentToVideoPlaylistFragment(childId: Long, isPaid: Boolean):
        NavDirections = ActionPlayHistoryFragmentToVideoPlaylistFragment(childId, isPaid)

    /**
     * When hasTitle is left out it is true, so actionToWebFragment("Help", url) forwards hasTitle
     * = true.
     */
    fun actionToWebFragment(
      title: String,
      url: String,
      hasTitle: Boolean = true
    ): NavDirections =
        MainNavationDirections.actionToWebFragment(title, url, hasTitle)

    fun actionToWebAgentFragment(title: String, url: String): NavDirections =
        MainNavationDirections.actionToWebAgentFragment(title, url)

    fun actionToLoginFragment(): NavDirections = MainNavationDirections.actionToLoginFragment()

    fun actionToMainFragment(): NavDirections = MainNavationDirections.actionToMainFragment()

    fun actionToPayResultFragment(payResult: PayResultEntity): NavDirections =
        MainNavationDirections.actionToPayResultFragment(payResult)

    fun actionToReportFragment(): NavDirections = MainNavationDirections.actionToReportFragment()

    /**
     * When isFromSetting is left out it is true.
     */
    fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
        isFromSetting)

    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * With no arguments, this forwards isFromShop = false and tab = 0.
     */
    fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections =
        MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

    fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

    fun actionToMyMBFragment(): NavDirections = MainNavationDirections.actionToMyMBFragment()

    /**
     * Takes the same arguments as actionPlayHistoryFragmentToAudioPlayFragment but forwards to the
     * global action, so the choice of factory decides which action id the controller follows.
     */
    fun actionToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
        MainNavationDirections.actionToAudioPlayFragment(collectId, childId)

    /**
     * Like the audio pair above, this uses the global action rather than this screen's
     * videoPlaylist action.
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
