/*
 * Binds MagicIndicator tab strips to pagers, with tab views and the indicator line supplied by a
 * SetMagicStyleListener. The ViewPager2 version also sets up the pager's adapter and forwards
 * every scroll, selection and scroll-state event to the indicator. The ViewPager version only
 * builds the navigator and marks the current page, and further page events must reach the
 * indicator some other way. Both versions share createNavigator, which makes one tab per entry in
 * titleData.
 */
package com.meldaren.android.dev.app.ext

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 指示器的样式由调用方提供：每个标题的 View 和下面的指示线
 */
interface SetMagicStyleListener {
    /**
     * Called once for each tab, with its text and position; the returned view goes into the strip.
     */
    fun getTitleStyle(context: Context, title: String, index: Int): IPagerTitleView
    fun getIndicatorStyle(): IPagerIndicator?
}

/**
 * 把 MagicIndicator 和装着 fragments 的 ViewPager2 绑在一起
 * isSlidable：页面能否左右滑动切换；isResetTuoMgr：所有页面常驻，切换时不重建；
 * width：标题平分整行宽度（否则按自身宽度排列、可横向滚动）；
 * initRadius：指示线圆角由 listener 返回的指示器自己设置，这里不再处理
 */
fun MagicIndicator.initMagicIndicator(
    fragment: Fragment,
    viewPager: ViewPager2,
    fragments: ArrayList<Fragment>,
    titleData: ArrayList<String>,
    isSlidable: Boolean = false,
    isResetTuoMgr: Boolean = false,
    listener: SetMagicStyleListener,
    initRadius: Boolean = false,
    width: Boolean = false
) {
    viewPager.isUserInputEnabled = isSlidable
    // When the flag is false, the pager keeps its default offscreen limit.
    if (isResetTuoMgr) viewPager.offscreenPageLimit = fragments.size
    viewPager.adapter = object : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int) = fragments[position]
        override fun getItemCount() = fragments.size
    }
    // The tab count comes from titleData and the page count from fragments, so the two lists must
    // be the same size for tabs and pages to match.
    navigator = createNavigator(context, titleData, listener, width)
    // Each call registers another callback on the pager, so binding the same pager twice sends
    // every event to the indicator twice.
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            this@initMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            this@initMagicIndicator.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            this@initMagicIndicator.onPageScrollStateChanged(state)
        }
    })
}

/**
 * 给已经设置好适配器的 ViewPager 配上标题；页面切换事件由调用方转给指示器
 * isSlidable 为 false 时标题平分整行宽度；paddingDp 为指示器左右留白（dp）
 */
fun MagicIndicator.initMagicIndicator(
    context: Context,
    viewPager: ViewPager,
    titleData: ArrayList<String>,
    isSlidable: Boolean,
    listener: SetMagicStyleListener,
    paddingDp: Int = 0
) {
    // Converts dp to px with rounding: 10 dp at density 1.5 gives 15 + 0.5 = 15.5, which truncates
    // to 15.
    val padding = (paddingDp * context.resources.displayMetrics.density + 0.5f).toInt()
    // Only the left and right padding change; the top and bottom are kept.
    setPadding(padding, paddingTop, padding, paddingBottom)
    navigator = createNavigator(context, titleData, listener, !isSlidable)
    // Selects the pager's current page, so the strip does not start on tab 0 while the pager shows
    // a different page.
    onPageSelected(viewPager.currentItem)
}

private fun createNavigator(
    context: Context,
    titleData: List<String>,
    listener: SetMagicStyleListener,
    adjustMode: Boolean
): CommonNavigator {
    val commonNavigator = CommonNavigator(context)
    commonNavigator.isAdjustMode = adjustMode
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount() = titleData.size

        // Titles are looked up by position, so index must stay below titleData.size, which
        // getCount makes sure of.
        override fun getTitleView(context: Context, index: Int) =
            listener.getTitleStyle(context, titleData[index], index)

        override fun getIndicator(context: Context) = listener.getIndicatorStyle()
    }
    return commonNavigator
}
