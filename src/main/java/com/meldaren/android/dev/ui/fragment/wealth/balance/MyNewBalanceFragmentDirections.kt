/*
 * Turns typed arguments into NavDirections, each pairing a navigation action id with a Bundle that
 * a NavController hands to the destination. Actions that carry data use private data classes that
 * write their fields into a new Bundle under fixed string keys. The receiving screen must read
 * those values back under the same keys. Actions without arguments use ActionOnlyNavDirections.
 * Global actions are forwarded unchanged to MainNavationDirections, so callers can reach them
 * through this one class as well.
 */
package com.meldaren.android.dev.ui.fragment.wealth.balance

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * The private constructor blocks instances, so the companion functions are the only way to use
 * this class.
 */
class MyNewBalanceFragmentDirections private constructor() {
    /**
     * As a data class it gets equals and hashCode over all four fields, so two directions with the
     * same values compare equal.
     */
    private data class ActionMyNewBalanceFragmentToBalanceSureCodeFragment(val resultCode:
            String, val accoundId: String, val money: String, val isLarge: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.action_myNewBalanceFragment_to_BalanceSureCodeFragment

        /**
         * Each call builds a fresh Bundle, so changing the returned bundle leaves this object
         * untouched.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("resultCode", this.resultCode)
            result.putString("accoundId", this.accoundId)
            result.putString("money", this.money)
            result.putBoolean("isLarge", this.isLarge)
            return result
        }
    }

    private data class ActionMyNewBalanceFragmentToBalanceDetailTabFragment(val tabNumber: Int) :
            NavDirections {
        override fun getActionId(): Int = R.id.action_MyNewBalanceFragment_to_balanceDetailTabFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Stored with putInt, so the destination has to read tabNumber as an Int.
            result.putInt("tabNumber", this.tabNumber)
            return result
        }
    }

    private data class ActionMyNewBalanceFragmentToWithdrawResultFragment(val withdrawResult:
            String) : NavDirections {
        override fun getActionId(): Int = R.id.action_MyNewBalanceFragment_to_withdrawResultFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // WithdrawResultFragmentArgs.fromBundle reads this same key and throws if it is
            // missing or null. Because withdrawResult is a non-null String here, a bundle built by
            // this class always passes that check.
            result.putString("withdrawResult", this.withdrawResult)
            return result
        }
    }

    private data class ActionMyNewBalanceFragmentToBindAliPayFragment(val changeId: String) :
            NavDirections {
        override fun getActionId(): Int = R.id.action_myNewBalanceFragment_to_bindAliPayFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("changeId", this.changeId)
            return result
        }
    }

    companion object {
        /**
         * The four values are wrapped as given, with no checks, so an empty resultCode or money
         * string reaches the destination unchanged.
         */
        fun actionMyNewBalanceFragmentToBalanceSureCodeFragment(
            resultCode: String,
            accoundId: String,
            money: String,
            isLarge: Boolean
        ): NavDirections = MyNewBalanceFragmentDirections.ActionMyNewBalanceFragmentToBalanceSureCodeFragment(resultCode, accoundId, money, isLarge)

        fun actionMyNewBalanceFragmentToBalanceDetailTabFragment(tabNumber: Int): NavDirections =
        MyNewBalanceFragmentDirections.ActionMyNewBalanceFragmentToBalanceDetailTabFragment(tabNumber)

        fun actionMyNewBalanceFragmentToWithdrawResultFragment(withdrawResult: String):
        NavDirections = ActionMyNewBalanceFragmentToWithdrawResultFragment(withdrawResult)

        fun actionMyNewBalanceFragmentToBindAliPayFragment(changeId: String): NavDirections =
        ActionMyNewBalanceFragmentToBindAliPayFragment(changeId)

        /**
         * ActionOnlyNavDirections supplies an empty arguments Bundle, so only the action id
         * decides where navigation goes.
         */
        fun actionMyNewBalanceFragmentToToRealNameFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myNewBalanceFragment_to_toRealNameFragment)

        fun actionMyNewBalanceFragmentToBalanceWithdrawFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_MyNewBalanceFragment_to_balanceWithdrawFragment)

        fun actionMyNewBalanceFragmentToPayTeacherFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_MyNewBalanceFragment_to_payTeacherFragment)

        /**
         * Delegated to MainNavationDirections. If a caller leaves out hasTitle, the default
         * applies: actionToWebFragment(t, u) forwards hasTitle as true.
         */
        fun actionToWebFragment(title: String, url: String, hasTitle: Boolean = true):
        NavDirections = MainNavationDirections.actionToWebFragment(title, url, hasTitle)

        fun actionToWebAgentFragment(title: String, url: String): NavDirections =
        MainNavationDirections.actionToWebAgentFragment(title, url)

        fun actionToLoginFragment(): NavDirections = MainNavationDirections.actionToLoginFragment()

        fun actionToMainFragment(): NavDirections = MainNavationDirections.actionToMainFragment()

        fun actionToPayResultFragment(payResult: PayResultEntity): NavDirections =
        MainNavationDirections.actionToPayResultFragment(payResult)

        fun actionToReportFragment(): NavDirections =
        MainNavationDirections.actionToReportFragment()

        fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
        isFromSetting)

        fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

        /**
         * Called with no arguments, this forwards isFromShop = false and tab = 0.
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
