package com.meldaren.android.dev.ui.fragment.video.list

/**
 * Page events of ViewPagerLayoutManager.
 */
interface OnViewPagerListener {
    /** The first page has been laid out. */
    fun onInitComplete()

    /** The selected page has left the screen; isNext is true when it was scrolled up (towards the next page). */
    fun onPageRelease(isNext: Boolean, position: Int)

    /** A new page has settled on screen; isBottom is true for the last item of the list. */
    fun onPageSelected(position: Int, isBottom: Boolean)
}
