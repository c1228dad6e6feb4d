/*
 * Builds the NavDirections that the course category screen navigates with; a NavController can
 * navigate with any of the returned objects. The first two factories return private data classes
 * that pack their arguments into a fresh Bundle under fixed string keys and report an action ID
 * owned by this screen. Every other factory forwards its arguments unchanged to the matching
 * global action in MainNavationDirections.
 */
package com.meldaren.android.dev.ui.fragment.category

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * The private constructor leaves the companion object as the only way to reach these factories.
 */
class CourseCategoryFragmentDirections private constructor() {
    companion object {
        /**
         * Uses this screen's own action ID, while actionToAudioPlayFragment further down takes the
         * same two IDs but goes through the global action.
         */
        fun actionCourseCategoryFragmentToAudioPlayFragment(
            collectId: Long,
            childId: Long
        ): NavDirections =
            ActionCourseCategoryFragmentToAudioPlayFragment(collectId, childId)

        fun actionCourseCategoryFragmentToVideoPlaylistFragment(
            childId: Long,
            isPaid: Boolean
        ): NavDirections =
            ActionCourseCategoryFragmentToVideoPlaylistFragment(childId, isPaid)

        /**
         * hasTitle defaults to true, so a call with only a title and a url still passes three
         * arguments to the global action.
         */
        fun actionToWebFragment(title: String, url: String, hasTitle: Boolean = true): NavDirections =
            com.meldaren.android.MainNavationDirections.actionToWebFragment(title, url, hasTitle)

        fun actionToWebAgentFragment(title: String, url: String): NavDirections =
            com.meldaren.android.MainNavationDirections.actionToWebAgentFragment(title, url)

        fun actionToLoginFragment(): NavDirections =
            com.meldaren.android.MainNavationDirections.actionToLoginFragment()

        fun actionToMainFragment(): NavDirections =
            com.meldaren.android.MainNavationDirections.actionToMainFragment()

        fun actionToPayResultFragment(payResult: PayResultEntity): NavDirections =
            com.meldaren.android.MainNavationDirections.actionToPayResultFragment(payResult)

        fun actionToReportFragment(): NavDirections =
            com.meldaren.android.MainNavationDirections.actionToReportFragment()

        /**
         * isFromSetting defaults to true, so actionToControlTeacherFragment(2) forwards (2, true).
         */
        fun actionToControlTeacherFragment(
            teacherType: Int,
            isFromSetting: Boolean = true
        ): NavDirections =
            com.meldaren.android.MainNavationDirections.actionToControlTeacherFragment(teacherType, isFromSetting)

        fun actionToImageShowFragment(imageUrl: String): NavDirections =
            com.meldaren.android.MainNavationDirections.actionToImageShowFragment(imageUrl)

        /**
         * Both arguments have defaults, so a bare call forwards (false, 0).
         */
        fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections =
            com.meldaren.android.MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

        fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
            com.meldaren.android.MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

        fun actionToMyMBFragment(): NavDirections =
            com.meldaren.android.MainNavationDirections.actionToMyMBFragment()

        /**
         * Global counterpart of the local audio action above, with the same argument order:
         * collectId first, then childId.
         */
        fun actionToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
            com.meldaren.android.MainNavationDirections.actionToAudioPlayFragment(collectId, childId)

        fun actionToVideoPlaylistFragment(childId: Long, isPaid: Boolean): NavDirections =
            com.meldaren.android.MainNavationDirections.actionToVideoPlaylistFragment(childId, isPaid)

        fun actionToMyNewBalanceFragment(): NavDirections =
            com.meldaren.android.MainNavationDirections.actionToMyNewBalanceFragment()

        fun actionToLevelRuleFragment(): NavDirections =
            com.meldaren.android.MainNavationDirections.actionToLevelRuleFragment()

        fun actionToQuickInviteMainFragment(): NavDirections =
            com.meldaren.android.MainNavationDirections.actionToQuickInviteMainFragment()
    }

    /**
     * Being a data class, two instances with equal collectId and childId compare equal, and each
     * getArguments call builds a new Bundle.
     */
    private data class ActionCourseCategoryFragmentToAudioPlayFragment(
        val collectId: Long,
        val childId: Long
    ) : NavDirections {
        override fun getArguments(): Bundle = Bundle().apply {
            // The destination reads values back by these key strings, so renaming a key breaks the
            // lookup; collectId 5 and childId 9 give a Bundle holding collectId=5L and childId=9L.
            putLong("collectId", this@ActionCourseCategoryFragmentToAudioPlayFragment.collectId)
            putLong("childId", this@ActionCourseCategoryFragmentToAudioPlayFragment.childId)
        }

        /**
         * This ID picks the graph action that leads to the destination, so it has to match the
         * action declared for this screen.
         */
        override fun getActionId(): Int = R.id.action_courseCategoryFragment_to_audioPlayFragment
    }

    private data class ActionCourseCategoryFragmentToVideoPlaylistFragment(
        val childId: Long,
        val isPaid: Boolean
    ) : NavDirections {
        override fun getArguments(): Bundle = Bundle().apply {
            putLong("childId", this@ActionCourseCategoryFragmentToVideoPlaylistFragment.childId)
            putBoolean("isPaid", this@ActionCourseCategoryFragmentToVideoPlaylistFragment.isPaid)
        }

        override fun getActionId(): Int = R.id.action_courseCategoryFragment_to_videoPlaylistFragment
    }
}
