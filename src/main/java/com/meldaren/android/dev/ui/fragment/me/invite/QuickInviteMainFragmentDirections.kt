/*
 * Builds NavDirections objects for leaving the quick-invite main screen with the androidx
 * Navigation library. Most factory methods in the companion forward to MainNavationDirections, so
 * those shared actions can be reached through this class. Two actions are local to this screen:
 * one carries no arguments and one carries a video path in a Bundle. Callers get a NavDirections
 * and pass it to a NavController, and no state is kept between calls.
 */
package com.meldaren.android.dev.ui.fragment.me.invite

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * The private constructor stops instances from being created, so every action is reached through
 * the companion object.
 */
class QuickInviteMainFragmentDirections private constructor() {
  /**
   * Being a data class, two directions with the same videoPath compare equal; it holds the one
   * argument the phone invite input destination needs.
   */
  private data class ActionQuickInviteMainFragmentToPhoneInviteInputFragment(
    val videoPath: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_quickInviteMainFragment_to_phoneInviteInputFragment

    /**
     * A new Bundle is built on each call, with videoPath under the key "videoPath", which the
     * destination must read with that exact key.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("videoPath", this.videoPath)
        return result
      }
  }

  companion object {
    public fun actionToWebFragment(
      title: String,
      url: String,
      hasTitle: Boolean = true
    ): NavDirections = MainNavationDirections.actionToWebFragment(title, url, hasTitle)

    public fun actionToWebAgentFragment(title: String, url: String): NavDirections =
        MainNavationDirections.actionToWebAgentFragment(title, url)

    public fun actionToLoginFragment(): NavDirections =
        MainNavationDirections.actionToLoginFragment()

    public fun actionToMainFragment(): NavDirections = MainNavationDirections.actionToMainFragment()

    /**
     * No arguments are needed here, so an action id alone is enough and the arguments Bundle stays
     * empty.
     */
    public fun actionQuickInviteMainFragmentToInviteListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_quickInviteMainFragment_to_inviteListFragment)

    public fun actionToPayResultFragment(payResult: PayResultEntity): NavDirections =
        MainNavationDirections.actionToPayResultFragment(payResult)

    public fun actionToReportFragment(): NavDirections =
        MainNavationDirections.actionToReportFragment()

    public fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
        isFromSetting)

    public fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * Both parameters have defaults, e.g. actionToMyTreeFragment() passes isFromShop false and tab
     * 0.
     */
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

    /**
     * The private data class is returned typed as NavDirections, so callers can't reach its
     * videoPath field.
     */
    public fun actionQuickInviteMainFragmentToPhoneInviteInputFragment(videoPath: String):
        NavDirections = ActionQuickInviteMainFragmentToPhoneInviteInputFragment(videoPath)
  }
}
