// Stand-in for SmartRefreshLayout (the served artifact is not AndroidX): only what this app calls.
package com.scwang.smart.refresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Wraps one content view (and optionally a MaterialHeader child). Pulling down while the content is
 * at its top starts a refresh: the header shows and the refresh listener runs until
 * finishRefresh(). Pulling up while the content is at its end starts a load-more (no footer is
 * shown) until finishLoadMore().
 */
open class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), RefreshLayout {

    private var refreshListener: OnRefreshListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    private var enableRefresh = true
    private var enableLoadMore = true
    private var refreshing = false
    private var loading = false
    private var header: View? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val triggerDistance = 64 * resources.displayMetrics.density
    private var downY = 0f
    private var dragging = 0 // 1 = pulling down, -1 = pulling up

    /**
     * The header just turns invisible here, with no collapse animation back out of view as
     * SmartRefreshLayout plays.
     */
    private val finishRefreshTask = Runnable {
        refreshing = false
        header?.visibility = View.INVISIBLE
    }

    private val finishLoadMoreTask = Runnable { loading = false }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is MaterialHeader) {
                header = child
                val lp = child.layoutParams as LayoutParams
                lp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                child.visibility = View.INVISIBLE
            }
        }
        header?.bringToFront()
    }

    private fun canScroll(view: View, direction: Int): Boolean {
        if (view === header || view.visibility != View.VISIBLE) return false
        if (view.canScrollVertically(direction)) return true
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                if (canScroll(view.getChildAt(i), direction)) return true
            }
        }
        return false
    }

    private fun contentCanScroll(direction: Int): Boolean {
        for (i in 0 until childCount) {
            if (canScroll(getChildAt(i), direction)) return true
        }
        return false
    }

    private fun detectDrag(ev: MotionEvent) {
        if (refreshing || loading) return
        val dy = ev.y - downY
        if (dy > touchSlop && enableRefresh && !contentCanScroll(-1)) {
            dragging = 1
        } else if (dy < -touchSlop && enableLoadMore && !contentCanScroll(1)) {
            dragging = -1
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                dragging = 0
            }
            MotionEvent.ACTION_MOVE -> detectDrag(ev)
        }
        return dragging != 0
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                dragging = 0
                return true
            }
            MotionEvent.ACTION_MOVE -> if (dragging == 0) detectDrag(event)
        }
        if (dragging == 0) return true
        val dy = event.y - downY
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> if (dragging == 1) {
                header?.let {
                    it.visibility = View.VISIBLE
                    // Only the header moves here, following half the finger's travel capped at the
                    // trigger distance; SmartRefreshLayout also drags the content view down with
                    // the finger.
                    it.translationY = minOf(dy / 2, triggerDistance) - it.height
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val released = event.actionMasked == MotionEvent.ACTION_UP
                if (dragging == 1) {
                    if (released && dy / 2 >= triggerDistance) startRefresh() else finishRefreshTask.run()
                } else if (released && -dy / 2 >= triggerDistance) {
                    startLoadMore()
                }
                dragging = 0
            }
        }
        return true
    }

    private fun startRefresh() {
        refreshing = true
        header?.let {
            it.visibility = View.VISIBLE
            it.translationY = 0f
        }
        refreshListener?.onRefresh(this)
    }

    private fun startLoadMore() {
        loading = true
        loadMoreListener?.onLoadMore(this)
    }

    override fun setOnRefreshListener(listener: OnRefreshListener?): RefreshLayout {
        refreshListener = listener
        return this
    }

    override fun setOnLoadMoreListener(listener: OnLoadMoreListener?): RefreshLayout {
        loadMoreListener = listener
        return this
    }

    override fun setEnableRefresh(enabled: Boolean): RefreshLayout {
        enableRefresh = enabled
        return this
    }

    override fun setEnableLoadMore(enabled: Boolean): RefreshLayout {
        enableLoadMore = enabled
        return this
    }

    override fun finishRefresh(): RefreshLayout = finishRefresh(0)

    override fun finishRefresh(delayed: Int): RefreshLayout {
        removeCallbacks(finishRefreshTask)
        if (delayed > 0) postDelayed(finishRefreshTask, delayed.toLong()) else finishRefreshTask.run()
        return this
    }

    override fun finishLoadMore(): RefreshLayout = finishLoadMore(0)

    override fun finishLoadMore(delayed: Int): RefreshLayout {
        removeCallbacks(finishLoadMoreTask)
        if (delayed > 0) postDelayed(finishLoadMoreTask, delayed.toLong()) else finishLoadMoreTask.run()
        return this
    }
}
