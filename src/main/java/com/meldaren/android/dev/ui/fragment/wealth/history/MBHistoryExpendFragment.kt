/*
 * Builds the expenditure side of the M币 history as a three-tab pager. initView creates one
 * MBRecordListFragment for each of BUY_ALL, BUY_GIF and BUY_TREE, all with the same second
 * argument "2". It pairs them by position with titleData and hands both to initMagicIndicator,
 * together with a listener that styles each tab and the indicator. The constructor's index picks
 * the tab shown first and is applied only at the end of initView, once the pager is wired.
 */
package com.meldaren.android.dev.ui.fragment.wealth.history

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat.getColor
import androidx.fragment.app.Fragment
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.SetMagicStyleListener
import com.meldaren.android.dev.app.ext.initMagicIndicator
import com.meldaren.android.dev.data.model.enums.MBHistoryType
import kotlinx.android.synthetic.main.fragment_history_viewpager.*
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 描述　: M币支出的历史记录
 */
class MBHistoryExpendFragment(var index: Int) : BaseNewFragment<BaseViewModel>() {

    /**
     * Fragments are recreated through a no-argument constructor, and index is not kept in the
     * arguments bundle, so a recreated instance opens on tab 0.
     */
    constructor() : this(0)

    private val fragments = arrayListOf<Fragment>()
    /**
     * Titles pair with fragments by position, so both lists must change together.
     */
    private val titleData = arrayListOf(
        "全部", "兑换礼物", "购买树苗"
    )


    override fun initView(savedInstanceState: Bundle?) {
        // initView can run again on the same instance when its view is rebuilt, so clearing first
        // keeps the pager at exactly three pages.
        fragments.clear()
        fragments.add(
            MBRecordListFragment(
                MBHistoryType.BUY_ALL.type,
                "2"
            )
        )
        fragments.add(
            MBRecordListFragment(
                MBHistoryType.BUY_GIF.type,
                "2"
            )
        )
        fragments.add(
            MBRecordListFragment(
                MBHistoryType.BUY_TREE.type,
                "2"
            )
        )

        historyIndicator.initMagicIndicator(
            this, viewPager, fragments,
            titleData,
            isSlidable = false, isResetTuoMgr = true,
            object : SetMagicStyleListener {
                // This index parameter is the tab's position and shadows the fragment's index
                // field, so each click moves the pager to the tab that was tapped.
                override fun getTitleStyle(context: Context, title: String, index: Int): IPagerTitleView {
                    val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                    colorTransitionPagerTitleView.text = title
                    colorTransitionPagerTitleView.textSize = 14f
                    colorTransitionPagerTitleView.height =
                        UIUtil.dip2px(context, 26.toDouble())
                    colorTransitionPagerTitleView.width =
                        UIUtil.dip2px(context, 99.toDouble())
                    colorTransitionPagerTitleView.normalColor =
                        getColor(context, R.color.color_363636)
                    colorTransitionPagerTitleView.selectedColor =
                        getColor(context, R.color.colorPrimary)
                    colorTransitionPagerTitleView.setOnClickListener {
                        viewPager.currentItem = index
                    }
                    return colorTransitionPagerTitleView
                }

                override fun getIndicatorStyle(): IPagerIndicator {
                    return WrapPagerIndicator(context).apply {
                        fillColor = getColor(myContext, R.color.color_ccf3df)
                        horizontalPadding = UIUtil.dip2px(context, 9.0)
                        verticalPadding = UIUtil.dip2px(context, 3.0)
                    }
                }

            })

        // Jumps to the requested tab without a scroll animation after the pager has been wired;
        // for example, index 2 opens the BUY_TREE page.
        viewPager.setCurrentItem(index, false)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_history_viewpager
    }

}
