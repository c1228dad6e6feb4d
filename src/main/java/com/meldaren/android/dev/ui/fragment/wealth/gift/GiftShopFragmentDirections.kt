/*
 * Builds the navigation actions available from the gift shop screen, each returned as a
 * NavDirections for a NavController to follow. Two actions use fixed action ids from this screen's
 * graph and carry no arguments. All the others delegate to MainNavationDirections and forward
 * their arguments and default values unchanged, so the gift shop can reach global destinations
 * through one entry point. The private constructor leaves the companion functions as the only way
 * to use the class.
 */
package com.meldaren.android.dev.ui.fragment.wealth.gift

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

class GiftShopFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections wraps just the action id, so the target receives no arguments.
         */
        fun actionGiftShopFragmentToMyGiftFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_giftShopFragment_to_myGiftFragment)

        fun actionGiftShopFragmentToPayTeacherFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_giftShopFragment_to_payTeacherFragment)

        /**
         * hasTitle defaults to true, so callers that pass only a title and url get the titled
         * variant.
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
         * isFromSetting defaults to true, while teacherType must always be given.
         */
        fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true): NavDirections =
                MainNavationDirections.actionToControlTeacherFragment(teacherType, isFromSetting)

        fun actionToImageShowFragment(imageUrl: String): NavDirections =
                MainNavationDirections.actionToImageShowFragment(imageUrl)

        /**
         * With no arguments this requests tab 0 with isFromShop false, even though it is called
         * from the shop screen.
         */
        fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections =
                MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

        fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
                MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

        fun actionToMyMBFragment(): NavDirections = MainNavationDirections.actionToMyMBFragment()

        /**
         * Both ids are Long values and are passed through in the same order as the parameters.
         */
        fun actionToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
                MainNavationDirections.actionToAudioPlayFragment(collectId, childId)

        fun actionToVideoPlaylistFragment(childId: Long, isPaid: Boolean): NavDirections =
                MainNavationDirections.actionToVideoPlaylistFragment(childId, isPaid)

        fun actionToMyNewBalanceFragment(): NavDirections = MainNavationDirections.actionToMyNewBalanceFragment()

        fun actionToLevelRuleFragment(): NavDirections = MainNavationDirections.actionToLevelRuleFragment()

        fun actionToQuickInviteMainFragment(): NavDirections =
                MainNavationDirections.actionToQuickInviteMainFragment()
    }
}
