/*
 * Binder adapter with load-more whose rows report taps on imgCheck through the item child click
 * listener.
 */
package com.meldaren.android.dev.ui.adapter

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.meldaren.android.R

class PlayHistoryAdapter : BaseBinderAdapter(), LoadMoreModule {
    init {
        addChildClickViewIds(R.id.imgCheck)
    }
}
