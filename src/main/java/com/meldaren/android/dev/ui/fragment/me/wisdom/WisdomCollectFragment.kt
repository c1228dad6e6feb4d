/*
 * Shows the user's collected WisdomInfo entries as a non-looping, manually swiped banner, with
 * either a count header or an empty view. initView configures the BannerViewPager with a
 * WisdomCollectAdapter and creates it. lazyLoadData then asks the RequestWisdom view model for the
 * list. createObserver turns the result into refreshed banner pages or the empty state, while a
 * failed request shows a toast and pops the screen.
 */
package com.meldaren.android.dev.ui.fragment.me.wisdom

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.data.http.request.RequestWisdom
import com.meldaren.android.dev.data.model.bean.WisdomInfo
import com.meldaren.android.dev.util.ToastWXUtils
import com.zhpan.bannerview.BannerViewPager

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

import net.lucode.hackware.magicindicator.buildins.UIUtil

class WisdomCollectFragment : BaseNewFragment<BaseViewModel>() {
    /**
     * Assigned in initView; reading it before that, such as from an early result, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewPager: com.zhpan.bannerview.BannerViewPager<WisdomInfo>
    /**
     * The view model is scoped to this fragment, so it lives as long as the fragment does.
     */
    private val requestWisdom: RequestWisdom by viewModels()
    override fun layoutId(): Int = R.layout.fragment_wisdom_collect

    override fun initView(savedInstanceState: Bundle?) {
        initTitle("赠言集") {
            nav().popBackStack()
        }
        mViewPager = requireView().findViewById(R.id.viewPager)
        // Hands the fragment's lifecycle to the banner so its paging can follow it.
        mViewPager.setLifecycleRegistry(lifecycle)
        mViewPager.setAdapter(WisdomCollectAdapter(myContext))
        // indicator slide mode 4, page style 8
        mViewPager.setIndicatorSlideMode(4)
            .setAutoPlay(false)
            .setIndicatorSliderColor(
                ContextCompat.getColor(myContext, R.color.transparent),
                ContextCompat.getColor(myContext, R.color.transparent)
            )
            .setCanLoop(false)
        // A single dp value is converted to pixels and used as both the left and the right reveal
        // width.
        setupBanner(
            8,
            UIUtil.dip2px(myContext, 24.5)
        )
        // All configuration calls come before create(), which builds the banner from those
        // settings.
        mViewPager.create()
        mViewPager.setOnPageClickListener { _: View, _: Int ->

        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        requestWisdom.getWisDomList()
    }

    override fun createObserver() {
        requestWisdom.resultWisdomList.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { responseIntegalConfig ->
                val arrayList = responseIntegalConfig.list
                // An empty list takes the else branch; a non-empty one shows its count, e.g. three
                // entries give "已收集3条赠言".
                if (arrayList.size > 0) {
                    requireView().findViewById<TextView>(R.id.tvTotalWisdom).text =
                        "已收集" + arrayList.size + "条赠言"
                    requireView().findViewById<LinearLayout>(R.id.viewEmpty).visibility =
                        View.GONE
                    mViewPager.visibility = View.VISIBLE
                    // Replaces the banner's pages with the received list.
                    mViewPager.refreshData(arrayList)
                } else {
                    // Hides the banner and shows viewEmpty, so only one of the two is ever visible
                    // after a result.
                    requireView().findViewById<TextView>(R.id.tvTotalWisdom).text =
                        "暂无赠言"
                    requireView().findViewById<LinearLayout>(R.id.viewEmpty).visibility =
                        View.VISIBLE
                    mViewPager.visibility = View.GONE
                }

            }, {
                // On failure, the error message is shown and the screen leaves the back stack
                // right away.
                ToastWXUtils.showCommonToast(it.errorMsg)
                nav().popBackStack()
            })

        })
    }

    /**
     * Convenience overload that applies the same margin on both sides.
     */
    private fun setupBanner(pageStyle: Int, pageMargin: Int) {
        setupBanner(pageStyle, pageMargin, pageMargin)
    }

    private fun setupBanner(pageStyle: Int, leftPageMargin: Int, rightPageMargin: Int) {
        // The page gap is a fixed 40 dp whatever the arguments; leftPageMargin and rightPageMargin
        // only set the reveal widths.
        mViewPager.setPageMargin(
            UIUtil.dip2px(
                myContext,
                40.toDouble()
            )
        )
            .setRevealWidth(leftPageMargin, rightPageMargin)
            .setPageStyle(pageStyle)
    }
}
