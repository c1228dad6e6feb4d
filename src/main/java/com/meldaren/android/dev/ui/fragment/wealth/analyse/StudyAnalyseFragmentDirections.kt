/*
 * Exposes navigation actions for the study analyse screen. Each call is forwarded unchanged to the
 * factory of the same name on MainNavationDirections, so callers reach the same destinations with
 * the same arguments as the shared graph.
 */
package com.meldaren.android.dev.ui.fragment.wealth.analyse

import com.meldaren.android.MainNavationDirections
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * The private constructor means no instance can be made, so every action is reached through the
 * companion object.
 */
class StudyAnalyseFragmentDirections private constructor() {
    companion object {
        /**
         * When hasTitle is left out it is true, so a plain call opens the web page with its title
         * shown.
         */
        fun actionToWebFragment(title: String, url: String, hasTitle: Boolean = true) =
            MainNavationDirections.actionToWebFragment(title, url, hasTitle)

        fun actionToWebAgentFragment(title: String, url: String) = MainNavationDirections.actionToWebAgentFragment(title, url)

        fun actionToLoginFragment() = MainNavationDirections.actionToLoginFragment()

        fun actionToMainFragment() = MainNavationDirections.actionToMainFragment()

        fun actionToPayResultFragment(payResult: PayResultEntity) = MainNavationDirections.actionToPayResultFragment(payResult)

        fun actionToReportFragment() = MainNavationDirections.actionToReportFragment()

        /**
         * isFromSetting is true unless the caller passes false, so only a caller that opts out is
         * treated as coming from somewhere other than settings.
         */
        fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true) = MainNavationDirections.actionToControlTeacherFragment(teacherType, isFromSetting)

        fun actionToImageShowFragment(imageUrl: String) = MainNavationDirections.actionToImageShowFragment(imageUrl)
        /**
         * By default the destination opens on tab 0 and is not marked as coming from the shop.
         */
        fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0) = MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)
        fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false) = MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)
        fun actionToMyMBFragment() = MainNavationDirections.actionToMyMBFragment()
        fun actionToAudioPlayFragment(collectId: Long, childId: Long) = MainNavationDirections.actionToAudioPlayFragment(collectId, childId)
        fun actionToVideoPlaylistFragment(childId: Long, isPaid: Boolean) = MainNavationDirections.actionToVideoPlaylistFragment(childId, isPaid)
        fun actionToMyNewBalanceFragment() = MainNavationDirections.actionToMyNewBalanceFragment()
        fun actionToLevelRuleFragment() = MainNavationDirections.actionToLevelRuleFragment()
        fun actionToQuickInviteMainFragment() = MainNavationDirections.actionToQuickInviteMainFragment()

    }

}
