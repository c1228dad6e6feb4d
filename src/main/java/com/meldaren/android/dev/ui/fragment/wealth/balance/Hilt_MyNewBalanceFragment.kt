package com.meldaren.android.dev.ui.fragment.wealth.balance

import android.content.Context
import com.meldaren.android.dev.App
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.data.viewmodel.state.MyBalanceViewModel

/**
 * Hilt base of MyNewBalanceFragment, written by hand (no annotation processor runs): fills the @Inject
 * members through the app's component when the fragment is attached.
 */
abstract class Hilt_MyNewBalanceFragment : BaseNewFragment<MyBalanceViewModel>() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.instance.component.injectMyNewBalanceFragment(this as MyNewBalanceFragment)
    }
}
