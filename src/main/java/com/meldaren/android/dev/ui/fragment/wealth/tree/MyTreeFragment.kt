/*
 * Shows the user's tree summary and two tabbed tree lists, and refreshes them from a single
 * top-info request. initView reads the navigation arguments and sets up pull-to-refresh, the main
 * button and the tabs. The request runs on lazy load, on pull-to-refresh, when the fragment is
 * shown again, and when a tree-update event fires. The observer in createObserver fills the
 * summary texts, sets the button state and then tells each list page to refresh, so all of those
 * triggers also reload the lists.
 */
package com.meldaren.android.dev.ui.fragment.wealth.tree

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2

import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.initMagicIndicator
import com.meldaren.android.dev.app.ext.SetMagicStyleListener
import com.meldaren.android.dev.app.weight.viewpager.ScaleTransitionPagerTitleView
import com.meldaren.android.dev.data.http.request.RequestMyTeam
import com.meldaren.android.dev.data.http.response.TreeTopInfoResponse
import com.meldaren.android.dev.util.NumberUtils

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class MyTreeFragment: BaseNewFragment<BaseViewModel>(), View.OnClickListener {
    private val requestMyTeam by viewModels<RequestMyTeam>()
    private val titleData: ArrayList<String> = ArrayList()
    private var fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Set from the arguments; onClick uses it to choose between popping back and opening the shop.
     */
    private var isFromShop = false
    override fun layoutId() = R.layout.fragment_my_tree

    /**
     * Holds the last successful top-info result and is written only in the success branch of the
     * observer.
     */
    private var response: TreeTopInfoResponse? = null

    override fun initView(savedInstanceState: Bundle?) {
        val args: MyTreeFragmentArgs? = arguments?.let { MyTreeFragmentArgs.fromBundle(it) }
        if (args != null) {
            isFromShop = args.isFromShop
            mViewModel.tabIndex = args.tab
            initTitle("我的树苗") {
                nav().popBackStack()
            }
            // The refresh header is closed after 800 ms by a timer, not when the request finishes.
            requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).init {
                requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).finishRefresh(800)
                requestMyTeam.getMyTreeTopInfo()
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).setEnableLoadMore(false)
            requireView().findViewById<TextView>(R.id.tvMainBtn).setOnClickListener(this)
            initTab()
            requireView().findViewById<MaterialHeader>(R.id.header).setColorSchemeColors(ContextCompat.getColor(myContext,
                R.color.colorPrimary))
        } else {
            // With no arguments the screen closes at once, so nothing is initialised and no
            // request is made.
            nav().popBackStack()
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        requestMyTeam.getMyTreeTopInfo()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Re-fetches only when the fragment becomes visible again, and not while isFirst is still
        // true.
        if(!hidden && !isFirst) {
            requestMyTeam.getMyTreeTopInfo()
        }
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.isUpdateTree.observeInFragment(this, {
            // Only a true event value triggers a reload; false is ignored.
            if (it) {
                requestMyTeam.getMyTreeTopInfo()
            }
        })
        requestMyTeam.resultTreeTopInfo.observe(viewLifecycleOwner, {
            parseState(it, {
                response = it
                requireView().findViewById<TextView>(R.id.tvWillGetMbi).text = "今日预估奖励 (M币) ${NumberUtils.getNumTowDecimals(it.result.todayTreeIncome)}"
                requireView().findViewById<TextView>(R.id.tvIceMBi).text = NumberUtils.getNumTowDecimals(it.result.allTreeIncomeGet)
                requireView().findViewById<TextView>(R.id.tvWaitMBi).text = NumberUtils.getNumTowDecimals(it.result.leftTreeIncome)
                requireView().findViewById<TextView>(R.id.tvGroup).text = NumberUtils.getNumTowDecimals(it.result.allActive)
                // Three button states: not completed with todayTreeIncome of exactly 0.0 gives the
                // plant-trees label, not completed with, for example, 1.5 gives the pending
                // check-in label, and completed gives the done label with the other background.
                if (!it.result.isTodayTreeIncomeComplete) {
                    if (it.result.todayTreeIncome == 0.0) {
                        requireView().findViewById<TextView>(R.id.tvMainBtn).text = "种树赚奖励"
                    } else {
                        requireView().findViewById<TextView>(R.id.tvMainBtn).text = "今日待打卡"
                    }
                    requireView().findViewById<TextView>(R.id.tvMainBtn).setBackgroundResource(R.drawable.shape_primary_green_4)
                } else {
                    requireView().findViewById<TextView>(R.id.tvMainBtn).text = "今日已打卡"
                    requireView().findViewById<TextView>(R.id.tvMainBtn).setBackgroundResource(R.drawable.shape_50_primary_green_4)
                }
                // Runs after every successful load, so each trigger of the request also reloads
                // every list page.
                fragments.filterIsInstance(MyTreeListFragment::class.java).forEach {
                    it.refreshData()
                }
              }, {
                // A failed request closes the screen rather than showing stale numbers.
                nav().popBackStack()
              })
        })
    }

    private fun initTab() {
        // Clearing first keeps each list at exactly two entries if initTab runs again.
        titleData.clear()
        fragments.clear()
        titleData.add("正在进行")
        titleData.add("历史树苗")
        // Fragments are added in the same order as titleData, so title index i belongs to page i;
        // the string arguments are passed through unchanged.
        fragments.add(MyTreeListFragment("2"))
        fragments.add(MyTreeListFragment("3"))
        requireView().findViewById<MagicIndicator>(R.id.tab).initMagicIndicator(this, requireView().findViewById<ViewPager2>(R.id.viewPager), fragments, titleData, false, false, object :
            SetMagicStyleListener {
            override fun getTitleStyle(
                context: Context,
                title: String,
                index: Int,
            ): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context, 1f)
                simplePagerTitleView.text = title
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.normalColor = ContextCompat.getColor(context, R.color.color_9899A1)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.colorPrimary)
                // A tap on a title selects the page with the same index.
                simplePagerTitleView.setOnClickListener {
                    requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicatorStyle(): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 26.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 4.0).toFloat()
                indicator.setColors(ContextCompat.getColor(myContext, R.color.colorPrimary))
                return indicator
            }
        })
        // Runs after the indicator is wired to the pager and jumps without animation to the tab
        // from the arguments, which defaults to 0.
        requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(mViewModel.tabIndex, false)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvMainBtn -> {
                // When opened from the shop, popping back returns to it instead of stacking
                // another shop screen.
                if (isFromShop) {
                    nav().popBackStack()
                } else {
                    nav().navigateAction(R.id.action_myTreeFragment_to_treeShopFragment, TreeShopFragmentArgs(true).toBundle())
                }
            }
            R.id.ivBack -> {
                nav().popBackStack()
            }
        }
    }
}
