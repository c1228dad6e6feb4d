/*
 * Builds the NavDirections objects used to leave the course screen. Two private data classes each
 * pair a fixed action id with arguments packed into a fresh Bundle, and the companion's first two
 * factories create them. Every other factory forwards to MainNavationDirections, so those actions
 * come from the shared graph rather than from this screen. Callers see only the NavDirections
 * interface, and the private constructor means the outer class is never instantiated.
 */
package com.meldaren.android.dev.ui.fragment.me.art

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

class MyCourseFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same childId and isPaid compare equal.
   */
  private data class ActionMyCourseFragmentToVideoPlaylistFragment(
    val childId: Long,
    val isPaid: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_myCourseFragment_to_videoPlaylistFragment

    /**
     * A new Bundle is built on each call, and the destination has to read the same "childId" and
     * "isPaid" keys.
     */
    override fun getArguments(): Bundle = Bundle().apply {
      // The labelled this is needed because, inside apply, plain this refers to the Bundle.
      putLong("childId", this@ActionMyCourseFragmentToVideoPlaylistFragment.childId)
      putBoolean("isPaid", this@ActionMyCourseFragmentToVideoPlaylistFragment.isPaid)
    }
  }

  private data class ActionMyCourseFragmentToVideoUpdateFragment(
    val videoPath: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_myCourseFragment_to_videoUpdateFragment

    /**
     * The only argument is the path string, stored under the "videoPath" key.
     */
    override fun getArguments(): Bundle = Bundle().apply {
      putString("videoPath", this@ActionMyCourseFragmentToVideoUpdateFragment.videoPath)
    }
  }

  companion object {
    fun actionMyCourseFragmentToVideoPlaylistFragment(childId: Long, isPaid: Boolean): NavDirections
        = ActionMyCourseFragmentToVideoPlaylistFragment(childId, isPaid)

    fun actionMyCourseFragmentToVideoUpdateFragment(videoPath: String): NavDirections =
        ActionMyCourseFragmentToVideoUpdateFragment(videoPath)

    /**
     * Because hasTitle defaults to true, callers may pass only title and url.
     */
    fun actionToWebFragment(
      title: String,
      url: String,
      hasTitle: Boolean = true
    ): NavDirections = MainNavationDirections.actionToWebFragment(title ,url ,hasTitle)

    fun actionToWebAgentFragment(title: String, url: String): NavDirections =
        MainNavationDirections.actionToWebAgentFragment(title ,url)

    fun actionToLoginFragment(): NavDirections = MainNavationDirections.actionToLoginFragment()

    fun actionToMainFragment(): NavDirections = MainNavationDirections.actionToMainFragment()

    fun actionToPayResultFragment(payResult: PayResultEntity): NavDirections =
        MainNavationDirections.actionToPayResultFragment(payResult)

    fun actionToReportFragment(): NavDirections = MainNavationDirections.actionToReportFragment()

    /**
     * If isFromSetting is omitted it is sent as true, and teacherType is forwarded unchanged.
     */
    fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType
        ,isFromSetting)

    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * With no arguments this sends isFromShop false and tab 0.
     */
    fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections =
        MainNavationDirections.actionToMyTreeFragment(isFromShop ,tab)

    fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

    fun actionToMyMBFragment(): NavDirections = MainNavationDirections.actionToMyMBFragment()

    fun actionToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
        MainNavationDirections.actionToAudioPlayFragment(collectId ,childId)

    /**
     * This opens the same screen as actionMyCourseFragmentToVideoPlaylistFragment with the same
     * arguments, but it uses the shared global action instead of this screen's local action id.
     */
    fun actionToVideoPlaylistFragment(childId: Long, isPaid: Boolean): NavDirections =
        MainNavationDirections.actionToVideoPlaylistFragment(childId ,isPaid)

    fun actionToMyNewBalanceFragment(): NavDirections =
        MainNavationDirections.actionToMyNewBalanceFragment()

    fun actionToLevelRuleFragment(): NavDirections =
        MainNavationDirections.actionToLevelRuleFragment()

    fun actionToQuickInviteMainFragment(): NavDirections =
        MainNavationDirections.actionToQuickInviteMainFragment()
  }
}
