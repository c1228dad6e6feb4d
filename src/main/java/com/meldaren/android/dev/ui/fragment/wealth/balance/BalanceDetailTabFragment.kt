/*
 * Shows the balance details screen as two swipeable tabs, with income at index 0 and spending at
 * index 1. Each tab hosts a BalanceDeatilListFragment that is built with type 1 or type 2.
 * initMagicIndicator links the tab bar to the ViewPager2, using the title and indicator styles
 * supplied by the listener. The tab to open first comes from the navigation arguments and is
 * applied shortly after setup.
 */
package com.meldaren.android.dev.ui.fragment.wealth.balance

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.SetMagicStyleListener
import com.meldaren.android.dev.app.ext.initMagicIndicator
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class BalanceDetailTabFragment : BaseNewFragment<BaseViewModel>() {

    /**
     * This stays null when the fragment is opened without an arguments bundle, and in that case
     * initTabNumber keeps its default of 0.
     */
    var args: BalanceDetailTabFragmentArgs? = null

    var initTabNumber = 0
    private var fragments = arrayListOf<Fragment>()

    /**
     * The order of the titles matches the order of the fragments: index 0 pairs with the type 1
     * list and index 1 with the type 2 list.
     */
    private var titleData = arrayListOf(
        "收入",
        "支出"
    )

    override fun initView(savedInstanceState: Bundle?) {
        args = arguments?.let {
            BalanceDetailTabFragmentArgs.fromBundle(it)
        }

        args?.let {
            initTabNumber = it.tabNumber
        }
        initTitle("余额明细") { nav().popBackStack() }
        // The list is cleared first, so running initView again does not append a second pair of
        // pages.
        fragments.clear()
        fragments.add(BalanceDeatilListFragment(1))
        fragments.add(BalanceDeatilListFragment(2))
        requireView().findViewById<MagicIndicator>(R.id.topIndicator).initMagicIndicator(
            this,
            requireView().findViewById<ViewPager2>(R.id.viewPager),
            fragments,
            titleData,
            initRadius = true,
            width = true,
            listener = object : SetMagicStyleListener {

                override fun getTitleStyle(context: Context, title: String, index: Int): IPagerTitleView {
                    // The title colour fades from the 999999 grey to the darker 333333 as its page
                    // becomes the selected one.
                    val titleView: SimplePagerTitleView = ColorTransitionPagerTitleView(context)
                    titleView.text = title
                    titleView.textSize = 14f
                    titleView.normalColor = ContextCompat.getColor(context, R.color.color_999999)
                    titleView.selectedColor = ContextCompat.getColor(context, R.color.color_333333)
                    // Tapping a title jumps the pager straight to that title's index.
                    titleView.setOnClickListener {
                        requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = index
                    }
                    return titleView
                }

                override fun getIndicatorStyle(): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        // MODE_EXACTLY draws a fixed 20dp line under the selected title instead of
                        // matching the title's width. The line is 4dp tall with 3dp rounded ends.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                        lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                        roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                        // The start edge of the line speeds up and the end edge slows down, so the
                        // line stretches while it moves between tabs.
                        startInterpolator = AccelerateInterpolator();
                        endInterpolator = DecelerateInterpolator(2.0f);
                        setColors(Color.parseColor("#00c853") )
                    }
                }
            }
        )

        // Selecting the tab waits 100 ms so the pager is set up first. Using view? means the step
        // is skipped if the view has gone by then, for example a tabNumber of 1 opens the spending
        // tab only while the view still exists.
        requireView().findViewById<ViewPager2>(R.id.viewPager).postDelayed({
            view?.findViewById<ViewPager2>(R.id.viewPager)?.currentItem = initTabNumber
        }, 100L)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_balance_detail_tab
    }

}
