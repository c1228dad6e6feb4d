/*
 * Gives the pay-course screen named navigation actions by forwarding each call unchanged to the
 * matching function of MainNavationDirections. Each returned NavDirections comes from there, so
 * this class only exposes those shared actions under its own name. Parameters with defaults are
 * always passed on explicitly, so when a caller leaves one out, the default declared here is the
 * value that is used.
 */
package com.meldaren.android.dev.ui.fragment.pay

import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * The private constructor blocks instances, so the actions are reached only through the companion
 * object.
 */
public class PayCourseFragmentDirections private constructor() {
    public companion object {
        /**
         * hasTitle defaults to true here, and that value is forwarded even when the caller omits
         * it.
         */
        public fun actionToWebFragment(
            title: String,
            url: String,
            hasTitle: Boolean = true
        ): NavDirections = MainNavationDirections.actionToWebFragment(title, url, hasTitle)

        public fun actionToWebAgentFragment(title: String, url: String):
                NavDirections = MainNavationDirections.actionToWebAgentFragment(title, url)

        public fun actionToLoginFragment(): NavDirections =
                MainNavationDirections.actionToLoginFragment()

        public fun actionToMainFragment(): NavDirections =
                MainNavationDirections.actionToMainFragment()

        public fun actionToPayResultFragment(payResult: PayResultEntity):
                NavDirections = MainNavationDirections.actionToPayResultFragment(payResult)

        public fun actionToReportFragment(): NavDirections =
                MainNavationDirections.actionToReportFragment()

        /**
         * If the caller omits isFromSetting, true is forwarded.
         */
        public fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
                NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
                isFromSetting)

        public fun actionToImageShowFragment(imageUrl: String):
                NavDirections = MainNavationDirections.actionToImageShowFragment(imageUrl)

        /**
         * If the caller omits them, isFromShop is forwarded as false and tab as 0.
         */
        public fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0):
                NavDirections = MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

        public fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false):
                NavDirections = MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

        public fun actionToMyMBFragment(): NavDirections =
                MainNavationDirections.actionToMyMBFragment()

        /**
         * Both ids are Long, so swapping collectId and childId still compiles and would silently
         * send the wrong ids.
         */
        public fun actionToAudioPlayFragment(collectId: Long, childId: Long):
                NavDirections = MainNavationDirections.actionToAudioPlayFragment(collectId, childId)

        /**
         * The childId and isPaid arguments are forwarded in the same order they are received.
         */
        public fun actionToVideoPlaylistFragment(childId: Long, isPaid: Boolean):
                NavDirections = MainNavationDirections.actionToVideoPlaylistFragment(childId,
                isPaid)

        public fun actionToMyNewBalanceFragment(): NavDirections =
                MainNavationDirections.actionToMyNewBalanceFragment()

        public fun actionToLevelRuleFragment(): NavDirections =
                MainNavationDirections.actionToLevelRuleFragment()

        public fun actionToQuickInviteMainFragment(): NavDirections =
                MainNavationDirections.actionToQuickInviteMainFragment()
    }
}
