/*
 * Shows the user's encourage cards as two swipeable tabs, one page for each entry in titleData.
 * initView sets up the title bar and fills the page list, then initIndicator connects the magic
 * indicator to viewPager. initIndicator must come after the list is filled, because the indicator
 * is built from that list. A tap on the right-hand title button opens the video playlist for the
 * stored video id.
 */
package com.meldaren.android.dev.ui.fragment.wealth.encourage

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.SetMagicStyleListener
import com.meldaren.android.dev.app.ext.initMagicIndicator
import com.meldaren.android.dev.ui.fragment.video.VideoPlaylistFragmentArgs
import kotlinx.android.synthetic.main.fragment_my_encourage.*
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 我的激励卡
 */
class MyEncourageFragment : BaseNewFragment<BaseViewModel>(), View.OnClickListener {

    /**
     * Child pages in tab order. Index i must match titleData[i], because the indicator pairs them
     * by position.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * The two tab labels. The count must equal the size of fragments, or a title would have no
     * page.
     */
    private val titleData = arrayListOf("使用中", "已用完")

    override fun layoutId() = R.layout.fragment_my_encourage

    override fun initView(savedInstanceState: Bundle?) {
        // The title bar's back action pops this screen off the navigation back stack.
        initTitle("我的激励卡") { nav().popBackStack() }

        // The list is cleared first because the field outlives the view. If initView runs again
        // after the view is recreated, the list would otherwise grow to four pages.
        fragments.clear()
        // The constructor arguments 1 and 2 are passed as they are. The first page goes at tab
        // index 0 and the second at index 1.
        fragments.add(MyEncourageNowListFragment(1))
        fragments.add(MyEncouragePassListFragment(2))

        imgTitleRight.setImageResource(R.drawable.ic_title_right_study)
        tvTitleRight.text = getString(R.string.go_study)
        // The click goes to onClick below, which handles only this view id.
        viewImageRight.setOnClickListener(this)

        initIndicator()
    }

    private fun initIndicator() {
        topIndicator.initMagicIndicator(this, viewPager, fragments, titleData, true, true,
            object : SetMagicStyleListener {
                override fun getTitleStyle(
                    context: Context,
                    title: String,
                    index: Int
                ): IPagerTitleView {
                    // The title colour changes from normalColor to selectedColor as its page
                    // becomes the current one.
                    val commonPagerTitleView = ColorTransitionPagerTitleView(context)
                    commonPagerTitleView.text = title
                    commonPagerTitleView.textSize = 16f
                    commonPagerTitleView.normalColor =
                        ContextCompat.getColor(context, R.color.color_3c3c3c)
                    commonPagerTitleView.selectedColor =
                        ContextCompat.getColor(context, R.color.colorPrimary)
                    // Tapping a title jumps the pager to that tab's index. For example, tapping
                    // the second title sets currentItem to 1.
                    commonPagerTitleView.setOnClickListener { viewPager.currentItem = index }
                    return commonPagerTitleView
                }

                override fun getIndicatorStyle(): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    // MODE_EXACTLY makes the line a fixed 40dp wide under each title, no matter
                    // how long the title text is.
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                    indicator.lineWidth = UIUtil.dip2px(context, 40.0).toFloat()
                    indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                    // The accelerate and decelerate interpolators are set separately for the
                    // line's start and end, so its two ends move at different speeds during a
                    // swipe.
                    indicator.startInterpolator = AccelerateInterpolator()
                    indicator.endInterpolator = DecelerateInterpolator(2.0f)
                    indicator.setColors(ContextCompat.getColor(myContext, R.color.colorPrimary))
                    return indicator
                }
            })
    }

    /**
     * Only viewImageRight is handled. Clicks from any other view do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.viewImageRight -> {
                // The destination gets appViewModel.storeVideoId as childId and isPaid = false in
                // the bundle built by VideoPlaylistFragmentArgs.
                nav().navigateAction(
                    R.id.action_myEncourageFragment_to_videoPlaylistFragment,
                    VideoPlaylistFragmentArgs(appViewModel.storeVideoId, false).toBundle()
                )
            }
        }
    }

}
