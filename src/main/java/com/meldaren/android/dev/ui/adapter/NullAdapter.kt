package com.meldaren.android.dev.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * An adapter with no rows of its own: the home lists use it only to carry their header views.
 * No item is ever added, so no item layout is given.
 */
class NullAdapter(data: ArrayList<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(0, data) {
    override fun convert(holder: BaseViewHolder, item: Any) {
    }
}
