/*
 * Navigation directions for the settings screen, reached only through companion factory functions
 * that each return a NavDirections. Functions that take no arguments wrap one of this screen's own
 * action ids in ActionOnlyNavDirections; SettingFragment navigates with those same ids directly.
 * The other functions hand off to MainNavationDirections with their arguments unchanged, and some
 * give those arguments default values. Nothing here holds state, so each call returns a new
 * directions object.
 */
package com.meldaren.android.dev.ui.fragment.me.setting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * The private constructor means the class is never created; callers use only the companion
 * functions.
 */
class SettingFragmentDirections private constructor() {
  companion object {
    /**
     * Each action-only direction holds nothing but the action id, so navigating with it passes no
     * arguments.
     */
    fun actionSettingFragmentToPersonFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingFragment_to_personFragment)

    fun actionSettingFragmentToControlTeacherFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingFragment_to_controlTeacherFragment)

    fun actionSettingFragmentToAccountFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingFragment_to_accountFragment)

    fun actionSettingFragmentToAboutUsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingFragment_to_aboutUsFragment)

    /**
     * This login action is local to this screen, unlike actionToLoginFragment further down, which
     * hands off to MainNavationDirections.
     */
    fun settingFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.settingFragment_to_loginFragment)

    fun settingFragmentToFloatSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.settingFragment_to_floatSettingFragment)

    /**
     * hasTitle defaults to true, so a caller that passes only a title and a url still asks for a
     * title bar.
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
     * isFromSetting defaults to true here, so calling with just a teacherType marks the move as
     * coming from settings.
     */
    fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
        isFromSetting)

    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * With no arguments this passes isFromShop false and tab 0 on to the shared action.
     */
    fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections =
        MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

    fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

    fun actionToMyMBFragment(): NavDirections = MainNavationDirections.actionToMyMBFragment()

    /**
     * Both ids are Long and are passed on in the order collectId, childId, so swapping them would
     * not fail at compile time.
     */
    fun actionToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
        MainNavationDirections.actionToAudioPlayFragment(collectId, childId)

    fun actionToVideoPlaylistFragment(childId: Long, isPaid: Boolean): NavDirections =
        MainNavationDirections.actionToVideoPlaylistFragment(childId, isPaid)

    fun actionToMyNewBalanceFragment(): NavDirections =
        MainNavationDirections.actionToMyNewBalanceFragment()

    fun actionToLevelRuleFragment(): NavDirections = MainNavationDirections.actionToLevelRuleFragment()

    fun actionToQuickInviteMainFragment(): NavDirections =
        MainNavationDirections.actionToQuickInviteMainFragment()
  }
}
