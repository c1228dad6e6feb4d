/*
 * Shows the M币 income and expenditure history as a two-tab outer pager whose starting tabs come
 * from navigation arguments. initView reads MBHistoryFragmentArgs, stores both indexes on the view
 * model, sets the title bar, and builds one MBHistoryIncomeFragment and one
 * MBHistoryExpendFragment. It then wires them to topIndicator through initMagicIndicator.
 * firstIndex selects the outer tab, while secondIndex goes only to the page that firstIndex
 * selects, so the other page starts on its first inner tab.
 */
package com.meldaren.android.dev.ui.fragment.wealth.history

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat.getColor
import androidx.fragment.app.Fragment
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.SetMagicStyleListener
import com.meldaren.android.dev.app.ext.initMagicIndicator
import com.meldaren.android.dev.ui.fragment.wealth.vm.MBHistoryVM
import kotlinx.android.synthetic.main.fragment_mb_history.*
import me.hgj.jetpackmvvm.ext.nav
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 描述　:收入与支出历史记录
 */
class MBHistoryFragment : BaseNewFragment<MBHistoryVM>() {

    private val fragments = arrayListOf<Fragment>()
    private val titleData = arrayListOf(
        "收入", "支出"
    )

    override fun initView(savedInstanceState: Bundle?) {
        // With no arguments bundle there is nothing to choose tabs from, so the screen pops itself
        // off the back stack and returns before any view is set up.
        val args : MBHistoryFragmentArgs? = arguments?.let { MBHistoryFragmentArgs.fromBundle(it) }
        if (args != null) {
            mViewModel.firstIndex = args.firstIndex
            mViewModel.secondIndex = args.secondIndex
        }else{
            nav().popBackStack()
            return
        }

        initTitle("M币历史记录") {
            nav().popBackStack()
        }

        // The list is a field that outlives a rebuilt view, so it is cleared to avoid adding a
        // second pair of pages.
        fragments.clear()
        // Any nonzero firstIndex takes the else branch; for example, firstIndex 1 with secondIndex
        // 2 builds Income(0) and Expend(2), so the expenditure page opens on its third inner tab.
        if (mViewModel.firstIndex == 0) {
            fragments.add(MBHistoryIncomeFragment(mViewModel.secondIndex))
            fragments.add(MBHistoryExpendFragment(0))
        } else {
            fragments.add(MBHistoryIncomeFragment(0))
            fragments.add(MBHistoryExpendFragment(mViewModel.secondIndex))
        }

        topIndicator.initMagicIndicator(
            this, viewPager, fragments,
            titleData,
            isSlidable = true, isResetTuoMgr = true,
            object : SetMagicStyleListener {
                override fun getTitleStyle(
                    context: Context,
                    title: String,
                    index: Int
                ): IPagerTitleView {
                    val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                    colorTransitionPagerTitleView.text = title
                    colorTransitionPagerTitleView.textSize = 16f
                    colorTransitionPagerTitleView.normalColor =
                        getColor(context, R.color.color_3c3c3c)
                    colorTransitionPagerTitleView.selectedColor =
                        getColor(context, R.color.colorPrimary)
                    colorTransitionPagerTitleView.setOnClickListener {
                        // The index here is the clicked tab's position, so tapping a title moves
                        // the outer pager to that page.
                        viewPager.currentItem = index
                    }
                    return colorTransitionPagerTitleView
                }

                override fun getIndicatorStyle(): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        // MODE_EXACTLY draws the line at the fixed 40 dp lineWidth rather than the
                        // title's width. The accelerating start and decelerating end interpolators
                        // make the line's two ends move at different speeds during a swipe.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                        lineWidth = UIUtil.dip2px(context, 40.0).toFloat()
                        roundRadius =
                            UIUtil.dip2px(context, 3.0).toFloat()
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(2.0f)
                        setColors(Color.parseColor("#00c853"))
                    }
                }

            })

        // The outer page shown is firstIndex itself, while the branch above only tested it against
        // zero.
        viewPager.setCurrentItem(mViewModel.firstIndex, false)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_mb_history
    }

}
