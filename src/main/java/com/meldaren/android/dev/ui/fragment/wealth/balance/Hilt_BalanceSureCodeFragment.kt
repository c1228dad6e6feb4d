package com.meldaren.android.dev.ui.fragment.wealth.balance

import android.content.Context
import com.meldaren.android.dev.App
import com.meldaren.android.dev.app.base.BaseNewFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Hilt base of BalanceSureCodeFragment, written by hand (no annotation processor runs): fills the @Inject
 * members through the app's component when the fragment is attached.
 */
abstract class Hilt_BalanceSureCodeFragment : BaseNewFragment<BaseViewModel>() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.instance.component.injectBalanceSureCodeFragment(this as BalanceSureCodeFragment)
    }
}
