// Stand-in for the MagicIndicator library (not served by the Maven registry here): only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.database.DataSetObserver
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * A row of titles from the adapter with the adapter's indicator drawn over them. In adjust mode the
 * titles share the width; otherwise they keep their own width and the row scrolls sideways.
 */
class CommonNavigator(context: Context) : FrameLayout(context), IPagerNavigator {

    var adapter: CommonNavigatorAdapter? = null
        set(value) {
            if (field === value) return
            field?.unregisterDataSetObserver(observer)
            field = value
            value?.registerDataSetObserver(observer)
            init()
        }

    var isAdjustMode = false

    var titleContainer: LinearLayout? = null
        private set

    private var scrollView: HorizontalScrollView? = null
    private var indicator: IPagerIndicator? = null
    private val positions = ArrayList<PositionData>()
    private var currentIndex = 0
    private var needApplyState = false

    private val observer = object : DataSetObserver() {
        override fun onChanged() {
            init()
        }
    }

    private fun init() {
        removeAllViews()
        titleContainer = null
        scrollView = null
        indicator = null
        positions.clear()
        val adapter = adapter ?: return
        val root = FrameLayout(context)
        val titles = LinearLayout(context)
        titles.orientation = LinearLayout.HORIZONTAL
        val rootWidth = if (isAdjustMode) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT
        root.addView(titles, LayoutParams(rootWidth, LayoutParams.MATCH_PARENT))
        for (i in 0 until adapter.count) {
            val title = adapter.getTitleView(context, i)
            if (title is View) {
                val lp = if (isAdjustMode) {
                    LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, adapter.getTitleWeight(context, i))
                } else {
                    LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                }
                titles.addView(title, lp)
            }
        }
        val indicator = adapter.getIndicator(context)
        if (indicator is View) {
            // The indicator is added after the titles, so it is drawn over them. The library's
            // CommonNavigator draws it beneath the titles unless indicatorOnTop is set.
            root.addView(indicator, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        this.indicator = indicator
        if (isAdjustMode) {
            addView(root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        } else {
            val scroll = HorizontalScrollView(context)
            scroll.isHorizontalScrollBarEnabled = false
            scroll.isFillViewport = true
            scroll.addView(root, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
            addView(scroll, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            scrollView = scroll
        }
        titleContainer = titles
        if (currentIndex >= adapter.count) currentIndex = 0
        needApplyState = true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val titles = titleContainer ?: return
        positions.clear()
        for (i in 0 until titles.childCount) {
            val v = titles.getChildAt(i)
            val data = PositionData()
            data.left = v.left
            data.top = v.top
            data.right = v.right
            data.bottom = v.bottom
            if (v is IMeasurablePagerTitleView) {
                data.contentLeft = v.left + v.contentLeft
                data.contentTop = v.top + v.contentTop
                data.contentRight = v.left + v.contentRight
                data.contentBottom = v.top + v.contentBottom
            } else {
                data.contentLeft = data.left
                data.contentTop = data.top
                data.contentRight = data.right
                data.contentBottom = data.bottom
            }
            positions.add(data)
        }
        indicator?.onPositionDataProvide(positions)
        if (needApplyState) {
            needApplyState = false
            onPageSelected(currentIndex)
            onPageScrolled(currentIndex, 0f, 0)
        }
    }

    private fun titleAt(index: Int): IPagerTitleView? = titleContainer?.getChildAt(index) as? IPagerTitleView

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val count = titleContainer?.childCount ?: return
        for (i in 0 until count) {
            val title = titleAt(i) ?: continue
            when (i) {
                // Every onEnter and onLeave call here passes true for leftToRight, whichever way
                // the page moves. The library's CommonNavigator passes the actual direction of the
                // scroll.
                position -> title.onLeave(i, count, positionOffset, true)
                position + 1 -> title.onEnter(i, count, positionOffset, true)
                else -> title.onLeave(i, count, 1f, true)
            }
        }
        indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        currentIndex = position
        val count = titleContainer?.childCount ?: return
        for (i in 0 until count) {
            val title = titleAt(i) ?: continue
            if (i == position) title.onSelected(i, count) else title.onDeselected(i, count)
        }
        indicator?.onPageSelected(position)
        val scroll = scrollView
        if (scroll != null && position in positions.indices) {
            val data = positions[position]
            // In this stub the row scrolls only when a page is selected, and then it centres that
            // title. The library's CommonNavigator, with followTouch on by default, also scrolls
            // the row while the pager is being dragged.
            scroll.smoothScrollTo(data.left - (scroll.width - data.width()) / 2, 0)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        indicator?.onPageScrollStateChanged(state)
    }

    override fun notifyDataSetChanged() {
        adapter?.notifyDataSetChanged()
    }

    override fun onAttachToMagicIndicator() {
        init()
    }

    override fun onDetachFromMagicIndicator() {
    }
}
