/*
 * Shows the user's own works as a tab strip over a pager, with one tab per course type loaded by
 * the view model, and offers a title-bar button to pick a video for upload. initView sets up the
 * title bar, lazyLoadData asks for the course types, and createObserver turns the answer into tabs
 * through initIndicator or shows the error and leaves the screen. A picked video path is written
 * to the shared appViewModel and also passed as a navigation argument to the upload screen. A
 * second observer on that same path schedules the same navigation after a 500 ms delay.
 */
package com.meldaren.android.dev.ui.fragment.me.art

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.SetMagicStyleListener
import com.meldaren.android.dev.app.ext.initMagicIndicator
import com.meldaren.android.dev.data.http.response.course.CoursesType
import com.meldaren.android.dev.data.viewmodel.state.MyCourseViewModel
import com.meldaren.android.dev.ui.fragment.update.VideoUpdateFragmentArgs
import com.meldaren.android.dev.util.ImageSelectUtil
import com.meldaren.android.dev.util.ToastWXUtils
import kotlinx.android.synthetic.main.fragment_my_course.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class MyCourseFragment : BaseNewFragment<MyCourseViewModel>(), View.OnClickListener {


    override fun initView(savedInstanceState: Bundle?) {

        // The back action of the title bar pops this fragment off the navigation back stack.
        initTitle("我的作品") { nav().popBackStack() }

        tvRight.visibility = View.VISIBLE
        tvRight.text = "上传作品"
        // myContext is asserted non-null, so it must already be set when initView runs, or this
        // line throws.
        tvRight.setTextColor(ContextCompat.getColor(myContext!!, R.color.colorBlack666))
        tvRight.setOnClickListener(this)
    }

    /**
     * Only the tvRight button is handled; clicks from any other view id fall through and do
     * nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvRight -> {
                selectVideo()
            }
        }
    }

    /**
     * 选择视频
     */
    private fun selectVideo() {
        // The picker reports through this listener: a result moves on to the upload screen, and a
        // cancel leaves this screen.
        ImageSelectUtil.toGetVideo(
            this,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    // Only the first selected item is used, and result[0] throws if the list comes
                    // back empty.
                    appViewModel.videoPath.value = result[0].realPath
                    nav().navigateAction(R.id.action_myCourseFragment_to_videoUpdateFragment,
                        VideoUpdateFragmentArgs(result[0].realPath).toBundle())
                }

                override fun onCancel() {
                    // Cancelling the picker pops this fragment too, not just the picker.
                    nav().popBackStack()
                }
            }
        )
    }

    /**
     * Holds the page fragments and their tab labels as parallel lists, rebuilt by initIndicator,
     * so fragments[i] is always labelled by titleData[i].
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    private val titleData = ArrayList<String>()

    override fun layoutId(): Int = R.layout.fragment_my_course

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The answer arrives asynchronously through artTypeListResult, which createObserver
        // handles.
        mViewModel.getCourseTypes()
    }

    override fun createObserver() {

        // On success the returned course types become the tabs; on failure the error message is
        // shown and the screen is closed.
        mViewModel.artTypeListResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { courseTypeResponse ->
                initIndicator(courseTypeResponse.coursesType)
            }, {
                ToastWXUtils.showCommonToast(it.errorMsg)
                nav().popBackStack()
            })
        })

        appViewModel.videoPath.observeInFragment(this, Observer {
            // The navigation is posted to the view's queue and runs 500 ms later on the main
            // thread.
            topIndicator.postDelayed({
                nav().navigateAction(R.id.action_myCourseFragment_to_videoUpdateFragment,
                    VideoUpdateFragmentArgs(it).toBundle())
            }, 500)
        })
    }

    fun initIndicator(coursesType: List<CoursesType>) {
        // Titles and pages are appended as pairs, so titleData[i] labels fragments[i]. Both are
        // cleared first, so a second call does not add duplicate tabs.
        fragments.clear()
        titleData.clear()
        coursesType.forEach { type ->
            fragments.add(CourseListFragment(type.key))
            titleData.add(type.value)
        }

        topIndicator.initMagicIndicator(
            this,
            viewPager,
            fragments,
            titleData, true, true,
            (object : SetMagicStyleListener {

                override fun getTitleStyle(
                    context: Context,
                    title: String,
                    index: Int,
                ): IPagerTitleView {
                    val colorTitleView = ColorTransitionPagerTitleView(context)
                    colorTitleView.text = title
                    colorTitleView.textSize = 16F
                    colorTitleView.normalColor = ContextCompat.getColor(context, R.color.color_3c3c3c)
                    colorTitleView.selectedColor = ContextCompat.getColor(context, R.color.colorPrimary)
                    // A click on a title selects the page at the same index, because titles and
                    // pages share positions.
                    colorTitleView.setOnClickListener { viewPager.currentItem = index }
                    return colorTitleView
                }

                override fun getIndicatorStyle(): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    // MODE_EXACTLY gives the underline the fixed 40 dp lineWidth below instead of
                    // matching the title's width.
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                    indicator.lineWidth = UIUtil.dip2px(context, 40.0).toFloat()
                    indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                    // Its two ends use different interpolators, so during a swipe the ends move at
                    // different rates rather than together.
                    indicator.startInterpolator = AccelerateInterpolator()
                    indicator.endInterpolator = DecelerateInterpolator(2.0f)
                    indicator.setColors(Color.parseColor("#00c853"))
                    return indicator
                }
            }),
        )
    }
}
