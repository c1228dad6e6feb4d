/*
 * A FlowLayoutManager that reports no vertical scrolling until setmCanVerticalScroll(true) is
 * called, then defers to the parent.
 */
package com.meldaren.android.dev.ui.fragment.category

import android.content.Context
import com.library.flowlayout.FlowLayoutManager

class ScrollLinearLayoutManager(context: Context?) :FlowLayoutManager(){

    /**
     * Starts false, so a new instance cannot scroll vertically.
     */
    private var mCanVerticalScroll = false

    override fun canScrollVertically(): Boolean {
        return if (!mCanVerticalScroll) false else super.canScrollVertically()
    }

    fun setmCanVerticalScroll(mCanVerticalScroll: Boolean) {
        this.mCanVerticalScroll = mCanVerticalScroll
    }

}
