/*
 * Supplies the NavDirections for leaving the MyBalance screen. Its three own actions take no
 * arguments, so each wraps only an action id in ActionOnlyNavDirections. The remaining actionTo*
 * factories pass their parameters unchanged to MainNavationDirections, which builds the result.
 */
package com.meldaren.android.dev.ui.fragment.wealth.balance

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

class MyBalanceFragmentDirections private constructor() {
  companion object {
    /**
     * The private constructor leaves the companion object as the only way to obtain directions,
     * and each call returns a new instance.
     */
    fun actionMyBalanceFragmentToBalanceDetailTabFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myBalanceFragment_to_balanceDetailTabFragment)

    fun actionMyBalanceFragmentToEncourageGoodListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myBalanceFragment_to_encourageGoodListFragment)

    fun actionMyBalanceFragmentToBalanceWithdrawFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myBalanceFragment_to_balanceWithdrawFragment)

    /**
     * The title and url are passed on unchanged; this class neither checks them nor puts them into
     * a Bundle itself.
     */
    fun actionToWebFragment(title: String, url: String): NavDirections =
        MainNavationDirections.actionToWebFragment(title, url)

    fun actionToWebAgentFragment(title: String, url: String): NavDirections =
        MainNavationDirections.actionToWebAgentFragment(title, url)

    fun actionToLoginFragment(): NavDirections = MainNavationDirections.actionToLoginFragment()

    fun actionToMainFragment(): NavDirections = MainNavationDirections.actionToMainFragment()

    fun actionToPayResultFragment(payResult: PayResultEntity): NavDirections =
        MainNavationDirections.actionToPayResultFragment(payResult)

    fun actionToReportFragment(): NavDirections =
        MainNavationDirections.actionToReportFragment()

    fun actionToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
        MainNavationDirections.actionToAudioPlayFragment(collectId, childId)
  }
}
