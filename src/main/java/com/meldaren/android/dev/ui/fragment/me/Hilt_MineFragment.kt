package com.meldaren.android.dev.ui.fragment.me

import android.content.Context
import com.meldaren.android.dev.App
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.data.viewmodel.state.MineViewModel

/**
 * Hilt base of MineFragment, written by hand (no annotation processor runs): fills the @Inject
 * members through the app's component when the fragment is attached.
 */
abstract class Hilt_MineFragment : BaseNewFragment<MineViewModel>() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.instance.component.injectMineFragment(this as MineFragment)
    }
}
