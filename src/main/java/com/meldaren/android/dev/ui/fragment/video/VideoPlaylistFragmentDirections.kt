/*
 * Builds NavDirections values for the video playlist screen, each pairing an action id with an
 * argument Bundle that can be passed to a navigation controller. The paid course action packs its
 * own five arguments here, and the balance action carries none. The rest forward unchanged to
 * MainNavationDirections, so they share its action ids and argument keys.
 */
package com.meldaren.android.dev.ui.fragment.video

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * With a private constructor, the companion's factory functions are the only way in, and no
 * instance is ever made.
 */
class VideoPlaylistFragmentDirections private constructor() {
  /**
   * Kept private so callers see only NavDirections; as a data class, two requests with equal
   * fields compare equal.
   */
  private data class ActionVideoPlaylistFragmentToPayCourseFragment(
    val albumId: Long,
    val imgCover: String,
    val title: String,
    val courseId: Long,
    val price: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_videoPlaylistFragment_to_payCourseFragment

    /**
     * A new Bundle is built on every call. Each value goes under its own parameter name, with
     * albumId and courseId stored as Longs.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("albumId", this.albumId)
      result.putString("imgCover", this.imgCover)
      result.putString("title", this.title)
      result.putLong("courseId", this.courseId)
      result.putString("price", this.price)
      return result
    }
  }

  companion object {
    fun actionVideoPlaylistFragmentToPayCourseFragment(
      albumId: Long,
      imgCover: String,
      title: String,
      courseId: Long,
      price: String
    ): NavDirections = ActionVideoPlaylistFragmentToPayCourseFragment(albumId, imgCover, title,
        courseId, price)

    /**
     * Uses this screen's own action id with an empty argument set. actionToMyMBFragment, further
     * down, reaches the same-named screen through the shared action instead.
     */
    fun actionVideoPlaylistFragmentToMyMBFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_videoPlaylistFragment_to_myMBFragment)

    /**
     * The defaults declared from here down apply when a caller leaves the argument out: hasTitle
     * true, isFromSetting true, isFromShop false, tab 0, isFromTreeCenter false.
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

    fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections =
        MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

    fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

    fun actionToMyMBFragment(): NavDirections = MainNavationDirections.actionToMyMBFragment()

    fun actionToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
        MainNavationDirections.actionToAudioPlayFragment(collectId, childId)

    /**
     * Takes the same two values that VideoPlaylistFragmentArgs holds, so the playlist screen can
     * open another playlist.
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
