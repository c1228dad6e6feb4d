package com.meldaren.android.dev.ui.fragment.wealth.balance

import android.content.Context
import com.meldaren.android.dev.App
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.data.viewmodel.state.BalanceWithDrawViewModel

/**
 * Hilt base of BalanceWithdrawFragment, written by hand (no annotation processor runs): fills the @Inject
 * members through the app's component when the fragment is attached.
 */
abstract class Hilt_BalanceWithdrawFragment : BaseNewFragment<BalanceWithDrawViewModel>() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.instance.component.injectBalanceWithdrawFragment(this as BalanceWithdrawFragment)
    }
}
