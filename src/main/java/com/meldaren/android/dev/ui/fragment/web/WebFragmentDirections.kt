/*
 * Builds the NavDirections objects used to leave the web screen, pairing an action id with a
 * Bundle of arguments. Three private data classes handle local actions with arguments, each
 * packing its fields into a new Bundle under fixed string keys. The gift-shop action carries only
 * an id, and every remaining function forwards to MainNavationDirections for app-wide actions.
 * Callers obtain a NavDirections from the companion and hand it to a NavController, which reads
 * getActionId and getArguments.
 */
package com.meldaren.android.dev.ui.fragment.web

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * The private constructor means this class is never instantiated, so the companion functions are
 * the only way in.
 */
class WebFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same childId and isPaid compare equal.
   */
  private data class ActionWebFragmentToVideoPlaylistFragment(
    val childId: Long,
    val isPaid: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_webFragment_to_videoPlaylistFragment

    /**
     * A new Bundle is built on every call, and the keys "childId" and "isPaid" must match the
     * argument names the destination reads.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("childId", this.childId)
        result.putBoolean("isPaid", this.isPaid)
        return result
      }
  }

  private data class ActionWebFragmentToAudioPlayFragment(
    val collectId: Long,
    val childId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_webFragment_to_audioPlayFragment

    /**
     * collectId and childId are both stored as longs, so the destination must read them with
     * getLong under these exact keys.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("collectId", this.collectId)
        result.putLong("childId", this.childId)
        return result
      }
  }

  /**
   * isFromTreeCenter defaults to false, which is what gets put in the Bundle when the caller
   * passes nothing.
   */
  private data class ActionWebFragmentToTreeShopFragment(
    val isFromTreeCenter: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_webFragment_to_treeShopFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromTreeCenter", this.isFromTreeCenter)
        return result
      }
  }

  companion object {
    fun actionWebFragmentToVideoPlaylistFragment(childId: Long, isPaid: Boolean): NavDirections =
        ActionWebFragmentToVideoPlaylistFragment(childId, isPaid)

    fun actionWebFragmentToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
        ActionWebFragmentToAudioPlayFragment(collectId, childId)

    /**
     * The gift shop takes no arguments, so only the action id is wrapped.
     */
    fun actionWebFragmentToGiftShopFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_webFragment_to_giftShopFragment)

    /**
     * This uses the local webFragment action id, while actionToTreeShopFragment below carries the
     * same flag through the app-wide action instead.
     */
    fun actionWebFragmentToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        ActionWebFragmentToTreeShopFragment(isFromTreeCenter)

    /**
     * hasTitle defaults to true here before being forwarded.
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
     * isFromSetting defaults to true when the caller omits it.
     */
    fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
        isFromSetting)

    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * Omitting both arguments sends false and tab 0.
     */
    fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections =
        MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

    fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

    fun actionToMyMBFragment(): NavDirections = MainNavationDirections.actionToMyMBFragment()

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
