/*
 * Builds the NavDirections used to navigate away from the student list screen. Two actions belong
 * to this screen alone: one takes no arguments and uses ActionOnlyNavDirections, and the other
 * wraps a video path in a private data class that writes it into a Bundle. The remaining companion
 * functions forward their arguments and defaults unchanged to MainNavationDirections, so callers
 * here can also reach shared destinations through this one type. The constructor is private, so
 * the class is used only through its companion.
 */
package com.meldaren.android.dev.ui.fragment.me.teacher

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

class StudentListFragmentDirections private constructor() {
    /**
     * Being a data class, two instances are equal when their videoPath matches, and callers only
     * ever see it as NavDirections.
     */
    private data class ActionStudentListFragmentToPhoneInviteInputFragment(
        val videoPath: String
    ) : NavDirections {
        /**
         * The returned id must name an action in the navigation graph, or navigating with these
         * directions fails.
         */
        override fun getActionId(): Int = R.id.action_studentListFragment_to_phoneInviteInputFragment

        /**
         * Each call builds a fresh Bundle, and the "videoPath" key has to match the argument name
         * declared for the target destination.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("videoPath", this.videoPath)
            return result
        }
    }

    companion object {
        /**
         * There are no arguments, so ActionOnlyNavDirections carries only the action id and an
         * empty argument Bundle.
         */
        public fun actionStudentListFragmentToInviteListFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_studentListFragment_to_inviteListFragment)

        public fun actionStudentListFragmentToPhoneInviteInputFragment(videoPath: String):
                NavDirections = ActionStudentListFragmentToPhoneInviteInputFragment(videoPath)

        /**
         * The hasTitle default of true applies when callers leave it out here, and whatever value
         * results is passed straight through to MainNavationDirections.
         */
        public fun actionToWebFragment(
            title: String,
            url: String,
            hasTitle: Boolean = true
        ): NavDirections = MainNavationDirections.actionToWebFragment(title, url, hasTitle)

        public fun actionToWebAgentFragment(title: String, url: String): NavDirections =
                MainNavationDirections.actionToWebAgentFragment(title, url)

        public fun actionToLoginFragment(): NavDirections =
                MainNavationDirections.actionToLoginFragment()

        public fun actionToMainFragment(): NavDirections =
                MainNavationDirections.actionToMainFragment()

        public fun actionToPayResultFragment(payResult: PayResultEntity): NavDirections =
                MainNavationDirections.actionToPayResultFragment(payResult)

        public fun actionToReportFragment(): NavDirections =
                MainNavationDirections.actionToReportFragment()

        /**
         * isFromSetting defaults to true, so callers that pass only teacherType are sent with that
         * flag set.
         */
        public fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
                NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
                isFromSetting)

        public fun actionToImageShowFragment(imageUrl: String): NavDirections =
                MainNavationDirections.actionToImageShowFragment(imageUrl)

        /**
         * With no arguments, this sends isFromShop false and tab 0.
         */
        public fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections
                = MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

        public fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
                MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

        public fun actionToMyMBFragment(): NavDirections =
                MainNavationDirections.actionToMyMBFragment()

        /**
         * Both ids are Long values and are forwarded without any checks.
         */
        public fun actionToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
                MainNavationDirections.actionToAudioPlayFragment(collectId, childId)

        public fun actionToVideoPlaylistFragment(childId: Long, isPaid: Boolean): NavDirections =
                MainNavationDirections.actionToVideoPlaylistFragment(childId, isPaid)

        public fun actionToMyNewBalanceFragment(): NavDirections =
                MainNavationDirections.actionToMyNewBalanceFragment()

        public fun actionToLevelRuleFragment(): NavDirections =
                MainNavationDirections.actionToLevelRuleFragment()

        public fun actionToQuickInviteMainFragment(): NavDirections =
                MainNavationDirections.actionToQuickInviteMainFragment()
    }
}
