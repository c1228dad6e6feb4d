// Stand-in for the BannerViewPager library (not served by the Maven registry here): only what this app calls.
package com.zhpan.bannerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

/**
 * A ViewPager2 that pages through the items given to create()/refreshData(). With autoPlay on (the
 * default) it moves to the next page every 3 s while shown and the lifecycle is resumed; at the
 * last page it goes back to the first when canLoop is on, else it stops. Swiping does not wrap
 * around and no page indicator is drawn.
 */
class BannerViewPager<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    fun interface OnPageClickListener {
        fun onPageClick(clickedView: View, position: Int)
    }

    private val viewPager = ViewPager2(context)
    private var bannerAdapter: BaseBannerAdapter<T>? = null
    private var autoPlay = true
    private var canLoop = true
    private var interval = 3000L
    private var paused = false
    private var pageClickListener: OnPageClickListener? = null

    private val playTask = object : Runnable {
        override fun run() {
            val count = bannerAdapter?.itemCount ?: 0
            if (count > 1) {
                val next = viewPager.currentItem + 1
                if (next < count) {
                    viewPager.currentItem = next
                } else if (canLoop) {
                    viewPager.currentItem = 0
                } else {
                    return
                }
                postDelayed(this, interval)
            }
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setAdapter(adapter: BaseBannerAdapter<T>): BannerViewPager<T> {
        bannerAdapter = adapter
        return this
    }

    fun setLifecycleRegistry(lifecycle: Lifecycle): BannerViewPager<T> {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    paused = false
                    startLoop()
                }
                Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_DESTROY -> {
                    paused = true
                    stopLoop()
                }
                else -> {}
            }
        })
        return this
    }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback): BannerViewPager<T> {
        viewPager.registerOnPageChangeCallback(callback)
        return this
    }

    fun setOnPageClickListener(listener: OnPageClickListener): BannerViewPager<T> {
        pageClickListener = listener
        bannerAdapter?.setPageClickListener(listener)
        bannerAdapter?.notifyDataSetChanged()
        return this
    }

    fun setAutoPlay(autoPlay: Boolean): BannerViewPager<T> {
        this.autoPlay = autoPlay
        if (!autoPlay) stopLoop()
        return this
    }

    fun setCanLoop(canLoop: Boolean): BannerViewPager<T> {
        this.canLoop = canLoop
        return this
    }

    /** Accepted and ignored: no indicator is drawn. */
    fun setIndicatorSlideMode(slideMode: Int): BannerViewPager<T> = this

    /** Accepted and ignored: no indicator is drawn. */
    fun setIndicatorSliderColor(normalColor: Int, checkedColor: Int): BannerViewPager<T> = this

    /** Gap in px between neighbouring pages. */
    fun setPageMargin(pageMargin: Int): BannerViewPager<T> {
        viewPager.setPageTransformer(MarginPageTransformer(pageMargin))
        return this
    }

    /** How many px of the previous and next page show beside the current one. */
    fun setRevealWidth(leftRevealWidth: Int, rightRevealWidth: Int): BannerViewPager<T> {
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        recyclerView.setPadding(leftRevealWidth, 0, rightRevealWidth, 0)
        recyclerView.clipToPadding = false
        viewPager.offscreenPageLimit = 1
        return this
    }

    /** Accepted and ignored: pages are not scaled. */
    fun setPageStyle(pageStyle: Int): BannerViewPager<T> = this

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        viewPager.setCurrentItem(item, smoothScroll)
    }

    fun create() {
        create(null)
    }

    fun create(data: List<T>?) {
        val adapter = bannerAdapter ?: throw NullPointerException("You must set adapter for BannerViewPager")
        adapter.setPageClickListener(pageClickListener)
        adapter.setData(data)
        viewPager.adapter = adapter
        startLoop()
    }

    fun refreshData(list: List<T>?) {
        val adapter = bannerAdapter ?: return
        stopLoop()
        adapter.setData(list)
        if (viewPager.adapter !== adapter) viewPager.adapter = adapter
        startLoop()
    }

    private fun startLoop() {
        stopLoop()
        if (autoPlay && !paused && isAttachedToWindow && (bannerAdapter?.itemCount ?: 0) > 1) {
            postDelayed(playTask, interval)
        }
    }

    private fun stopLoop() {
        removeCallbacks(playTask)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startLoop()
    }

    override fun onDetachedFromWindow() {
        stopLoop()
        super.onDetachedFromWindow()
    }
}
