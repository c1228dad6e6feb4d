/*
 * Renders list row type 2 as a tab strip over a ViewPager of per-category fragments, nested inside
 * NestedScrollingOuterLayout. On bind, it builds one fragment per category, links a MagicIndicator
 * to the pager and sets this row as the outer layout's last item. It also registers a
 * StateListener whose reported top fades topStatus, colours the tab strip and turns
 * pull-to-refresh on or off. Fragments and titles persist in fields and are rebuilt only when the
 * category count changes. Selecting a page hands the outer layout to that fragment and refreshes
 * it.
 */
package com.meldaren.android.dev.ui.fragment.home.view

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.SetMagicStyleListener
import com.meldaren.android.dev.app.ext.initMagicIndicator
import com.meldaren.android.dev.app.weight.viewpager.ScaleTransitionPagerTitleView
import com.meldaren.android.dev.data.model.bean.HomeProviderMultiEntity
import com.meldaren.android.dev.ui.fragment.home.HomeMainBottomFragmentV2
import com.meldaren.android.dev.ui.fragment.home.HomeSubjectListFragment
import com.meldaren.android.dev.ui.fragment.home.scroll.NestedScrollingOuterLayout
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * fragment supplies the childFragmentManager that hosts the pages; topStatus and
 * swipeRefreshLayout are the views the scroll state drives.
 */
class HomeBottomProvider(
    var fragment: Fragment,
    var mScrollingOuterLayout: NestedScrollingOuterLayout,
    var topStatus: View,
    var swipeRefreshLayout: SmartRefreshLayout
) : BaseItemProvider<HomeProviderMultiEntity>() {
    val mFragments: ArrayList<BaseNewFragment<BaseViewModel>>
    val mIndicatorViews: ArrayList<View>
    var selectedIndex: Int
    private var titleData: ArrayList<String> = arrayListOf()
    /**
     * Holds the last topState handled, so the refresh toggle runs only on a change. Starting at 0
     * means a first report of state 0 changes nothing.
     */
    var lastTabState = 0
    /**
     * Reassigned on every bind; while it is still null, toCourseBuy has no effect.
     */
    var viewBottomPager: MyViewPager? = null

    init {
        mFragments = arrayListOf()
        mIndicatorViews = arrayListOf()
        selectedIndex = 0
    }

    override fun convert(helper: BaseViewHolder, data: HomeProviderMultiEntity) {
        viewBottomPager = helper.getView(R.id.viewBottomPager)
        initCategoryIndicatory(
            helper.itemView,
            data,
            helper.getView<MagicIndicator>(R.id.magicIndicator),
            viewBottomPager!!
        )
    }

    /**
     * The multi-type adapter sends items of type 2 to this provider, inflating layoutId for them.
     */
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.view_home_list_bottom

    override fun onClick(helper: BaseViewHolder, view: View, data: HomeProviderMultiEntity, position: Int) {

    }

    override fun onLongClick(helper: BaseViewHolder, view: View, data: HomeProviderMultiEntity, position: Int): Boolean {
        // Returning true marks long clicks as handled, with no other action.
        return true
    }

    private fun initCategoryIndicatory(itemView: View,item: HomeProviderMultiEntity, topIndicator: MagicIndicator,
                                       viewBottomPager: MyViewPager
    ) {

        // A matching count skips the rebuild even if category ids differ. With no categories and
        // no fragments, nothing is set up: no listener, adapter or last item.
        if (mFragments.size == item.category.size) {
            for (i in mFragments) {
            }
        } else {
            mFragments.clear()
            mIndicatorViews.clear()
            titleData.clear()
            item.category.forEach {
                // Id 0 gets HomeMainBottomFragmentV2 wired to the outer layout; every other id
                // gets a HomeSubjectListFragment built with that id.
                when(it.id){
                    0-> mFragments.add(HomeMainBottomFragmentV2().also {
                        it.setScrollingOuterLayout(mScrollingOuterLayout)
                    })
                    1 -> mFragments.add( HomeSubjectListFragment(it.id))
                    else -> mFragments.add(HomeSubjectListFragment(it.id))
                }
            }

            mScrollingOuterLayout.setStateListener(object :
                NestedScrollingOuterLayout.StateListener {
                override fun isTabTop(topState: Int, tabMarginTop: Int) {
                    val hight = 400
                    // Below 400 px the status view turns white, with alpha rising as the item
                    // nears the top. At tabMarginTop 100, alpha is (400-100)/400 = 0.75; at 0 it
                    // is 1. At 400 or more it is transparent with alpha 0.
                    if (tabMarginTop < hight) {
                        //显示tab的toolbar
                        topStatus.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.white
                            )
                        )
                        val alphaChange = (hight - tabMarginTop) / hight.toFloat()
                        topStatus.alpha = alphaChange
                    } else {
                        topStatus.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.transparent
                            )
                        )
                        topStatus.alpha = 0f
                    }
                    // The tab strip switches between white and transparent at a separate 250 px
                    // threshold.
                    if (tabMarginTop < 250) {
                        topIndicator.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.white
                            )
                        )

                    } else {
                        topIndicator.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.transparent
                            )
                        )

                    }
                    // Only state 0, where the outer list is at its start, enables pull-to-refresh;
                    // every other state disables it.
                    if (lastTabState != topState) {
                        lastTabState = topState
                        when (topState) {
                            0 -> {
                                swipeRefreshLayout.isEnabled = true
                            }

                            4,
                            5 -> {
                                swipeRefreshLayout.isEnabled = false

                            }

                            else -> {
                                swipeRefreshLayout.isEnabled = false

                            }
                        }

                    }
                }
            })
            item.category.forEach { titleData.add(it.name) }
            viewBottomPager.offscreenPageLimit = 0
            // The adapter is built from the same mFragments list that onPageSelected indexes, so
            // pager positions match list indices.
            viewBottomPager.adapter =
                IndicatorPageAdapter(
                    fragment.childFragmentManager,
                    mFragments
                )
            // Each title is a ScaleTransitionPagerTitleView at 18sp, grey when idle and
            // primary-coloured when selected.
            topIndicator.initMagicIndicator(
                context,
                viewBottomPager,
                titleData,
                false,
                object : SetMagicStyleListener {
                    override fun getTitleStyle(
                        context: Context,
                        title: String,
                        index: Int
                    ): IPagerTitleView {
                        val scaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(context, 0.88f)
                        scaleTransitionPagerTitleView.text = title
                        scaleTransitionPagerTitleView.textSize= 18f
                        scaleTransitionPagerTitleView.normalColor =
                            ContextCompat.getColor(context, R.color.color_9899A1)
                        scaleTransitionPagerTitleView.selectedColor =
                            ContextCompat.getColor(context, R.color.colorPrimary)
                        // Tapping a title selects the page at that title's index.
                        scaleTransitionPagerTitleView.setOnClickListener {
                            viewBottomPager.currentItem = index
                        }
                        return scaleTransitionPagerTitleView
                    }

                    // The indicator is an exact-width line, 32dp long and 2dp thick with 2dp
                    // rounded ends.
                    override fun getIndicatorStyle() =
                        LinePagerIndicator(context).apply {
                            mode = LinePagerIndicator.MODE_EXACTLY
                            lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                            lineWidth = UIUtil.dip2px(context, 32.0).toFloat()
                            roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                            setColors(ContextCompat.getColor(context, R.color.colorPrimary))
                        }

                }, 15
            )
            viewBottomPager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Pager scroll events are forwarded so the indicator tracks the swipe.
                    topIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(it: Int) {

                    // Whichever of the two fragment types is shown receives the outer layout and a
                    // refresh before the indicator is updated.
                    val mFragmentBase = mFragments[it]

                    if (mFragmentBase is HomeMainBottomFragmentV2) {
                        mFragmentBase.setChildFragmentRecycler(mScrollingOuterLayout)
                        mFragmentBase.refresh()
                    }

                    if (mFragmentBase is HomeSubjectListFragment) {
                        mFragmentBase.setChildFragmentRecycler(mScrollingOuterLayout)
                        mFragmentBase.refresh()
                    }

                    topIndicator.onPageSelected(it)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    topIndicator.onPageScrollStateChanged(state)
                }
            })
            // Makes this row the item whose top drives the outer layout's hand-off; this happens
            // only on a rebuild.
            mScrollingOuterLayout.setLastItem(itemView)
        }

    }

    private fun selectTab(pos: Int, viewPager: MyViewPager?) {
        // Jumps without animation and ignores a null pager.
        viewPager?.setCurrentItem(pos, false)

    }


    fun toCourseBuy() {
        // Jumps straight to page 1 without animation.
        viewBottomPager?.setCurrentItem(1, false)

    }

}
