/*
 * Turns an owner producer into a store producer: each call asks ownerProducer for its owner and
 * returns that owner's viewModelStore.
 */
package com.meldaren.android.dev.ui.fragment.show.auido

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 取 ownerProducer 所给宿主的 ViewModelStore
 */
class ViewModelStoreProvider3(
    private val ownerProducer : () -> ViewModelStoreOwner,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return this.ownerProducer().viewModelStore
    }
}
