/*
 * Exposes the navigation actions reachable from the balance detail tab as companion functions,
 * each forwarding its arguments unchanged to the same-named MainNavationDirections call and
 * returning that NavDirections for a NavController to run. It holds no state, and the private
 * constructor leaves the companion as the only entry point.
 */
package com.meldaren.android.dev.ui.fragment.wealth.balance

import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.dev.data.model.bean.PayResultEntity

class BalanceDetailTabFragmentDirections private constructor() {
    companion object {
        /**
         * Omitting hasTitle forwards true, so a call with just title and url asks for a titled
         * page.
         */
        fun actionToWebFragment(title: String, url: String, hasTitle: Boolean = true): NavDirections = MainNavationDirections.actionToWebFragment(title, url, hasTitle)

        fun actionToWebAgentFragment(title: String, url: String): NavDirections = MainNavationDirections.actionToWebAgentFragment(title, url)

        fun actionToLoginFragment(): NavDirections = MainNavationDirections.actionToLoginFragment()

        fun actionToMainFragment(): NavDirections = MainNavationDirections.actionToMainFragment()

        fun actionToPayResultFragment(payResult: PayResultEntity): NavDirections = MainNavationDirections.actionToPayResultFragment(payResult)

        fun actionToReportFragment(): NavDirections = MainNavationDirections.actionToReportFragment()

        /**
         * isFromSetting defaults to true, so callers must pass false explicitly to clear it.
         */
        fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true): NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType, isFromSetting)

        fun actionToImageShowFragment(imageUrl: String): NavDirections = MainNavationDirections.actionToImageShowFragment(imageUrl)

        /**
         * With no arguments this forwards isFromShop false and tab 0.
         */
        fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections = MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

        fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections = MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

        fun actionToMyMBFragment(): NavDirections = MainNavationDirections.actionToMyMBFragment()

        /**
         * Both ids are Long, so swapping collectId and childId still compiles; the argument order
         * must match this signature.
         */
        fun actionToAudioPlayFragment(collectId: Long, childId: Long): NavDirections = MainNavationDirections.actionToAudioPlayFragment(collectId, childId)

        fun actionToVideoPlaylistFragment(childId: Long, isPaid: Boolean): NavDirections = MainNavationDirections.actionToVideoPlaylistFragment(childId, isPaid)

        fun actionToMyNewBalanceFragment(): NavDirections = MainNavationDirections.actionToMyNewBalanceFragment()

        fun actionToLevelRuleFragment(): NavDirections = MainNavationDirections.actionToLevelRuleFragment()

        fun actionToQuickInviteMainFragment(): NavDirections = MainNavationDirections.actionToQuickInviteMainFragment()
    }
}
