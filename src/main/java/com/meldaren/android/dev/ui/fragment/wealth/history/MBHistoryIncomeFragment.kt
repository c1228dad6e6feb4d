/*
 * Builds a three-tab pager of income history lists, each tab an MBRecordListFragment for one
 * MBHistoryType income category. initView fills the page list and hands the pages and titles to
 * initMagicIndicator. It also passes a style listener that draws each tab title and the highlight
 * behind the selected tab, then moves the ViewPager2 to the tab given by index. Titles and pages
 * pair by position, so both lists must keep the same order and length.
 */
package com.meldaren.android.dev.ui.fragment.wealth.history

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.SetMagicStyleListener
import com.meldaren.android.dev.app.ext.initMagicIndicator
import com.meldaren.android.dev.data.model.enums.MBHistoryType
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * index picks the starting tab; the no-argument constructor, which the system uses when it
 * recreates the fragment, always starts on the first tab.
 */
class MBHistoryIncomeFragment(var index: Int) : BaseNewFragment<BaseViewModel>() {
    constructor() : this(0)

    private val fragments: java.util.ArrayList<Fragment> = ArrayList()
    private val titleData: java.util.ArrayList<String> = arrayListOf("全部", "学习收益", "树木收益")

    override fun initView(savedInstanceState: Bundle?) {
        // Clearing first keeps a repeated initView from appending a second set of pages to the
        // same list.
        fragments.clear()
        fragments.add(MBRecordListFragment(MBHistoryType.BY_ALL.type, "1"))
        fragments.add(MBRecordListFragment(MBHistoryType.BY_STUDY.type, "1"))
        fragments.add(MBRecordListFragment(MBHistoryType.BY_TREE.type, "1"))
        val indicator: MagicIndicator = requireView().findViewById(R.id.historyIndicator)
        val pagerView: ViewPager2 = requireView().findViewById(R.id.viewPager)
        indicator.initMagicIndicator(this, pagerView, fragments, titleData, false, true, object :
            SetMagicStyleListener {
            // Here index is the tab's own position and shadows the fragment's index property; the
            // click handler uses it to switch the pager to that tab.
            override fun getTitleStyle(context: Context, title: String, index: Int): IPagerTitleView {
                val view =
                    ColorTransitionPagerTitleView(context)
                view.text = title
                view.textSize = 14f
                view.height = UIUtil.dip2px(context, 26.0)
                view.width = UIUtil.dip2px(context, 99.0)
                view.normalColor = ContextCompat.getColor(context, R.color.color_363636)
                view.selectedColor = ContextCompat.getColor(context, R.color.colorPrimary)
                view.setOnClickListener {
                    val pager = requireView().findViewById<ViewPager2>(R.id.viewPager)
                    pager.currentItem = index
                }
                return view
            }
            override fun getIndicatorStyle(): IPagerIndicator {
                val linePagerIndicator: WrapPagerIndicator = WrapPagerIndicator(context)
                linePagerIndicator.fillColor = ContextCompat.getColor(myContext,R.color.color_ccf3df)
                linePagerIndicator.horizontalPadding = UIUtil.dip2px(context, 9.0)
                linePagerIndicator.verticalPadding = UIUtil.dip2px(context, 3.0)
                return linePagerIndicator
            }
        })
        val historyPager = requireView().findViewById<ViewPager2>(R.id.viewPager)
        // This runs after initMagicIndicator has set up the pager; passing false jumps straight to
        // the starting tab without the scroll animation.
        historyPager.setCurrentItem(index, false)
    }

    override fun layoutId(): Int = R.layout.fragment_history_viewpager
}
