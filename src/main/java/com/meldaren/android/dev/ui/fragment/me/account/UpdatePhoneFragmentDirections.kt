/*
 * Gives the update-phone screen typed navigation actions. Each companion function forwards its
 * arguments unchanged to the matching MainNavationDirections action and returns that
 * NavDirections, so destinations and argument bundling are defined there. When an argument is left
 * out, its default applies: hasTitle = true, isFromSetting = true, isFromShop = false, tab = 0 and
 * isFromTreeCenter = false. A caller passes the result to its NavController.
 */
package com.meldaren.android.dev.ui.fragment.me.account

import androidx.navigation.NavDirections

import com.meldaren.android.MainNavationDirections
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * The private constructor blocks instances, so callers write
 * UpdatePhoneFragmentDirections.actionToLoginFragment() and the like through the companion object.
 */
class UpdatePhoneFragmentDirections private constructor() {
  companion object {
    /**
     * @param title 标题
     * @param url url
     * @param hasTitle 是否显示标题
     */
    fun actionToWebFragment(
      title: String,
      url: String,
      hasTitle: Boolean = true,
    ): NavDirections = MainNavationDirections.actionToWebFragment(title, url, hasTitle)

    /**
     * @param title 标题
     * @param url url
     */
    fun actionToWebAgentFragment(title: String, url: String): NavDirections =
        MainNavationDirections.actionToWebAgentFragment(title, url)

    /**
     * No-argument actions like this one return the global action as is, so navigating with it
     * matches calling MainNavationDirections directly.
     */
    fun actionToLoginFragment(): NavDirections = MainNavationDirections.actionToLoginFragment()

    /**
     * Carries no arguments, so the main screen opens with its own defaults.
     */
    fun actionToMainFragment(): NavDirections = MainNavationDirections.actionToMainFragment()

    /**
     * @param payResult 支付结果
     */
    fun actionToPayResultFragment(payResult: PayResultEntity): NavDirections =
        MainNavationDirections.actionToPayResultFragment(payResult)

    /**
     * Forwards with no extra data; the report screen receives no arguments from here.
     */
    fun actionToReportFragment(): NavDirections = MainNavationDirections.actionToReportFragment()

    /**
     * @param isFromSetting 是否从设置界面过来的
     */
    fun actionToControlTeacherFragment(teacherType: Int,
        isFromSetting: Boolean = true): NavDirections =
        MainNavationDirections.actionToControlTeacherFragment(teacherType, isFromSetting)

    /**
     * @param imageUrl 图片地址
     */
    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * @param isFromShop 是否从商店进入
     * @param tab tab的位置
     */
    fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections =
        MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

    /**
     * @param isFromTreeCenter 是否从树苗中心进入
     */
    fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

    /**
     * Same pattern: a plain forward to the global action with nothing added.
     */
    fun actionToMyMBFragment(): NavDirections = MainNavationDirections.actionToMyMBFragment()

    /**
     * @param collectId 收藏ID
     * @param childId 子项ID
     */
    fun actionToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
        MainNavationDirections.actionToAudioPlayFragment(collectId, childId)

    /**
     * @param childId 子项ID
     * @param isPaid 是否已购买
     */
    fun actionToVideoPlaylistFragment(childId: Long, isPaid: Boolean): NavDirections =
        MainNavationDirections.actionToVideoPlaylistFragment(childId, isPaid)

    /**
     * Forwards to the balance action without arguments.
     */
    fun actionToMyNewBalanceFragment(): NavDirections =
        MainNavationDirections.actionToMyNewBalanceFragment()

    /**
     * Forwards to the level-rule action without arguments.
     */
    fun actionToLevelRuleFragment(): NavDirections =
        MainNavationDirections.actionToLevelRuleFragment()

    /**
     * Like the other no-argument entries, it only forwards and adds nothing of its own.
     */
    fun actionToQuickInviteMainFragment(): NavDirections =
        MainNavationDirections.actionToQuickInviteMainFragment()
  }
}
