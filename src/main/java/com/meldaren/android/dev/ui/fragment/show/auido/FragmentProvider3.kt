/*
 * Zero-argument function that returns the fragment it was built with, for use as an ownerProducer.
 */
package com.meldaren.android.dev.ui.fragment.show.auido

import androidx.fragment.app.Fragment

/**
 * viewModels 的 ownerProducer：返回 Fragment 自身
 */
class FragmentProvider3(
    private val thisViewModels: Fragment,
) : () -> Fragment {

    override fun invoke(): Fragment {
        return this.thisViewModels
    }
}
