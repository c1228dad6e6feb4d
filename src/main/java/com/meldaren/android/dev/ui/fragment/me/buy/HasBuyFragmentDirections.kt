/*
 * Builds the navigation requests that leave the purchased-items screen, each as a NavDirections
 * object pairing an action id with an argument Bundle. Two private data classes carry this
 * screen's own actions to audio playback and to the video playlist, and the first two companion
 * factories return them behind the NavDirections interface. Every other factory forwards to
 * MainNavationDirections, so its action id and arguments come from there. Callers hand the result
 * to a navigation controller, which reads getActionId and getArguments.
 */
package com.meldaren.android.dev.ui.fragment.me.buy

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * The private constructor leaves the companion factories as the only entry point; the class holds
 * no state of its own.
 */
class HasBuyFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same collectId and childId compare equal, and both
   * values are fixed at construction.
   */
  private data class ActionHasBuyFragmentToAudioPlayFragment(
    val collectId: Long,
    val childId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_hasBuyFragment_to_audioPlayFragment

    /**
     * A fresh Bundle is built on each call, so changing it leaves this object untouched; the
     * destination reads these values under the same string keys, so renaming a key here breaks the
     * lookup unless the reader changes too.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("collectId", this.collectId)
      result.putLong("childId", this.childId)
      return result
    }
  }

  /**
   * Same shape as the audio action but carries a child id with a paid flag; for example childId 42
   * and isPaid true give a Bundle holding 42 under "childId" and true under "isPaid".
   */
  private data class ActionHasBuyFragmentToVideoPlaylistFragment(
    val childId: Long,
    val isPaid: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_hasBuyFragment_to_videoPlaylistFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("childId", this.childId)
      result.putBoolean("isPaid", this.isPaid)
      return result
    }
  }

  companion object {
    fun actionHasBuyFragmentToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
        ActionHasBuyFragmentToAudioPlayFragment(collectId, childId)

    /**
     * Returns the screen-specific action rather than the same-named global one further down, so
     * navigation uses this screen's own action id.
     */
    fun actionHasBuyFragmentToVideoPlaylistFragment(childId: Long, isPaid: Boolean): NavDirections
        = ActionHasBuyFragmentToVideoPlaylistFragment(childId, isPaid)

    /**
     * hasTitle defaults to true, so a call with only title and url forwards true.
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

    fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
        isFromSetting)

    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * Called with no arguments, this forwards isFromShop false and tab 0.
     */
    fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0):
        NavDirections = MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

    fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

    fun actionToMyMBFragment(): NavDirections = MainNavationDirections.actionToMyMBFragment()

    /**
     * Unlike the factory at the top of the companion, this goes through the shared global action
     * even though it takes the same two ids.
     */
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
