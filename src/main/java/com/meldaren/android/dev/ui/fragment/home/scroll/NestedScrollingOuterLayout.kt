/*
 * Couples vertical nested scrolling between an outer RecyclerView and an inner RecyclerView, so
 * that once a chosen last item reaches the top, further scrolling goes to the inner list. The
 * outer list is taken from this layout's children in onFinishInflate. The inner list, last item,
 * first item and listener come through the setters, and pre-scroll does nothing until the last
 * item and outer list exist. onNestedPreScroll passes only outer-list scrolls to
 * handleParentRecyclerViewScroll. That method uses the last item's top and the inner list's offset
 * to decide which list moves and how much of dy is consumed, then reports a state number and that
 * top to the StateListener.
 */
package com.meldaren.android.dev.ui.fragment.home.scroll

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class NestedScrollingOuterLayout : NestedScrollingBaseLayout {
    private val TAG = this.javaClass.simpleName
    private var mParentRecyclerView: RecyclerView? = null
    private var mChildRecyclerView: RecyclerView? = null
    private var mLastItemView: View? = null
    private var mFirstItemView: View? = null
    private var mStateListener: StateListener? = null
    private var mTopHeight: Int = 0

    constructor(context: Context) : super(context)


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Only a request that is exactly the vertical axis is accepted; a combined vertical and
        // horizontal request is refused.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // With no last item view the method returns before touching consumed, so the target
        // scrolls by the full dy.
        val lastItemTop = mLastItemView?.top ?: return
        if (mParentRecyclerView == null) return

        if (target == mParentRecyclerView) {
            handleParentRecyclerViewScroll(lastItemTop, dy, consumed);
        }
    }

    fun scrollToLstItem() {
        mParentRecyclerView?.smoothScrollToPosition(1)
    }

    /**
     * 当滑动的控件是ParentRecyclerView时的处理逻辑
     *
     * 通过 StateListener 回调当前所处的状态（0-7）以及 lastItemTop
     */
    private fun handleParentRecyclerViewScroll(lastItemTop: Int, dy: Int, consumed: IntArray) {
        // A first item whose top is 0 means the outer list is at its start; state 0 is reported
        // and nothing is consumed.
        if (mFirstItemView?.top == 0) {
            mStateListener?.isTabTop(0, lastItemTop)
            return
        }
        if (lastItemTop != 0) {
            if (mChildRecyclerView == null || mParentRecyclerView == null) return
            // While the last item is not pinned, any leftover inner offset is first scrolled back
            // to zero; consumed stays 0, so the outer list still moves by dy.
            if (mChildRecyclerView!!.computeVerticalScrollOffset() > 0) {
                mChildRecyclerView!!.scrollBy(0, -mChildRecyclerView!!.computeVerticalScrollOffset())
            } else {
                if (dy > 0) {//上滑
                    // Example: lastItemTop 300, dy 40 gives state 1 and the outer list scrolls
                    // itself. lastItemTop 30, dy 40 consumes all 40: the outer list moves 30 to
                    // pin the item, and the inner list takes the remaining 10.
                    if (lastItemTop > dy) {
                        mStateListener?.isTabTop(1, lastItemTop)
                    } else {
                        consumed[1] = dy
                        mParentRecyclerView!!.scrollBy(0, lastItemTop)
                        mChildRecyclerView!!.scrollBy(0, dy - lastItemTop)
                        mStateListener?.isTabTop(2, lastItemTop)
                    }
                } else {//下滑
                    mStateListener?.isTabTop(3, lastItemTop)
                }
            }
        } else {//直接让第二个布局滑动
            // The last item is pinned, so an upward drag goes wholly to the inner list and is
            // fully consumed.
            if (dy > 0) {
                mChildRecyclerView?.let {
                    it.scrollBy(0, dy)
                    consumed[1] = dy
                }
                mStateListener?.isTabTop(4, lastItemTop)
            } else {
                val scrollOffset =
                    mChildRecyclerView?.computeVerticalScrollOffset() ?: return //滑动的距离
                // Example: offset 100 and dy -30 scroll the inner list 30 back, all consumed
                // (state 5). Offset 20 and dy -30 return the inner list to its start and set
                // consumed[1] to -(30-20) = -10 (state 6).
                if (scrollOffset > abs(dy)) {
                    mStateListener?.isTabTop(5, lastItemTop)
                    mChildRecyclerView!!.scrollBy(0, dy)
                    consumed[1] = dy
                } else if (scrollOffset != 0) {
                    mStateListener?.isTabTop(6, lastItemTop)
                    mChildRecyclerView!!.scrollBy(0, -scrollOffset)
                    consumed[1] = -(abs(dy) - scrollOffset)
                } else {
                    // The inner list is already at its start, so nothing is consumed and the outer
                    // list scrolls down itself.
                    mStateListener?.isTabTop(7, lastItemTop)
                    consumed[1] = 0
                }
            }
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        mParentRecyclerView = getRecyclerView(this)
        Log.i(TAG, "onFinishInflate: mParentRecyclerView=$mParentRecyclerView")
    }

    /**
     * Returns the first direct child that is a RecyclerView, or null if there is none or if
     * mParentRecyclerView is already set.
     */
    private fun getRecyclerView(viewGroup: ViewGroup): RecyclerView? {
        val cCount: Int = viewGroup.childCount
        for (i in 0 until cCount) {
            val view = getChildAt(i)
            if (view is RecyclerView) {
                if (mParentRecyclerView == null) {
                    return view
                }
            }
        }
        return null
    }


    fun setChildRecyclerView(childRecyclerView: RecyclerView) {
        this.mChildRecyclerView = childRecyclerView
    }

    fun setLastItem(lastItemView: View?) {
        this.mLastItemView = lastItemView
    }

    fun setFirstItem(firstItemView: View?) {
        this.mFirstItemView = firstItemView
    }


    fun setStateListener(mListener: StateListener) {
        this.mStateListener = mListener
    }


    fun setTabTopHeight(height: Int) {
        this.mTopHeight = height
    }

    /**
     * topState is the branch number 0 to 7 chosen in handleParentRecyclerViewScroll; tabMarginTop
     * is the last item's top in pixels.
     */
    interface StateListener {
        fun isTabTop(topState: Int, tabMarginTop: Int)
    }

}
