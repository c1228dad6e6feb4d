/*
 * Builds the navigation actions available from the my-gift screen, each returned as a
 * NavDirections for a NavController to follow. Four actions use fixed action ids from this
 * screen's graph and carry no arguments. The rest delegate to MainNavationDirections and forward
 * their arguments and default values unchanged. The balance and level-rule screens can each be
 * reached two ways: through a local action id here or through the global action further down. The
 * chosen function decides which action id the NavController resolves. The private constructor
 * leaves the companion functions as the only entry point.
 */
package com.meldaren.android.dev.ui.fragment.wealth.gift

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

class MyGiftFragmentDirections private constructor() {
    companion object {
        /**
         * Wraps only the action id, so the real-name target gets no arguments.
         */
        fun actionMyGiftFragmentToToRealNameFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_myGiftFragment_to_toRealNameFragment)

        fun actionMyGiftFragmentToPayTeacherFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_myGiftFragment_to_payTeacherFragment)

        /**
         * Local action id; actionToLevelRuleFragment below reaches the same screen through the
         * global graph.
         */
        fun actionMyGiftFragmentToLevelRuleFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_myGiftFragment_to_levelRuleFragment)

        /**
         * Local action id; actionToMyNewBalanceFragment below reaches the balance screen through
         * the global graph instead.
         */
        fun actionMyGiftFragmentToMyNewBalanceFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_myGiftFragment_to_myNewBalanceFragment)

        /**
         * hasTitle defaults to true when only a title and url are given.
         */
        fun actionToWebFragment(title: String, url: String, hasTitle: Boolean = true): NavDirections =
                MainNavationDirections.actionToWebFragment(title,  url, hasTitle)

        fun actionToWebAgentFragment(title: String, url: String): NavDirections =
                MainNavationDirections.actionToWebAgentFragment(title, url)

        fun actionToLoginFragment(): NavDirections = MainNavationDirections.actionToLoginFragment()

        fun actionToMainFragment(): NavDirections = MainNavationDirections.actionToMainFragment()

        fun actionToPayResultFragment(payResult: PayResultEntity): NavDirections =
                MainNavationDirections.actionToPayResultFragment(payResult)

        fun actionToReportFragment(): NavDirections = MainNavationDirections.actionToReportFragment()

        /**
         * teacherType is required, and isFromSetting is true unless the caller says otherwise.
         */
        fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true): NavDirections =
                MainNavationDirections.actionToControlTeacherFragment(teacherType, isFromSetting)

        fun actionToImageShowFragment(imageUrl: String): NavDirections =
                MainNavationDirections.actionToImageShowFragment(imageUrl)

        /**
         * Defaults open tab 0 with isFromShop false.
         */
        fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections =
                MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

        fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
                MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

        fun actionToMyMBFragment(): NavDirections = MainNavationDirections.actionToMyMBFragment()

        fun actionToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
                MainNavationDirections.actionToAudioPlayFragment(collectId, childId)

        /**
         * isPaid is passed to the playlist destination as it is, with no check here.
         */
        fun actionToVideoPlaylistFragment(childId: Long, isPaid: Boolean): NavDirections =
                MainNavationDirections.actionToVideoPlaylistFragment(childId, isPaid)

        fun actionToMyNewBalanceFragment(): NavDirections = MainNavationDirections.actionToMyNewBalanceFragment()

        fun actionToLevelRuleFragment(): NavDirections = MainNavationDirections.actionToLevelRuleFragment()

        fun actionToQuickInviteMainFragment(): NavDirections =
                MainNavationDirections.actionToQuickInviteMainFragment()
    }
}
