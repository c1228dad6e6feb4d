/*
 * Shows a study analysis screen with summary counters, a pie chart with a side legend list, and a
 * month calendar that marks studied days. lazyLoadData creates currentMonthData for the current
 * time and requests the full analysis. createObserver fills the views from resultStudyAnalyse and
 * repaints only the calendar from resultMonth. The arrow buttons shift currentMonthData by one
 * month, request that month's data and page the calendar. The calendar's page listener also resets
 * currentMonthData to the first day of the shown month, and monthStudy is only ever added to, so
 * dates marked from earlier loads stay marked.
 */
package com.meldaren.android.dev.ui.fragment.wealth.analyse

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.date.month
import com.afollestad.date.year
import com.necer.calendar.BaseCalendar
import com.necer.enumeration.CheckModel
import com.necer.enumeration.DateChangeBehavior
import com.necer.listener.OnCalendarChangedListener
import com.necer.listener.OnCalendarMultipleChangedListener
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.data.http.request.RequestStudyAnalyse
import com.meldaren.android.dev.data.model.bean.LeanDayEntity
import com.meldaren.android.dev.ui.adapter.CakeViewRightAdapter
import com.meldaren.android.dev.util.DatetimeUtil
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.view.cake.PieceDataHolder
import kotlinx.android.synthetic.main.fragment_study_analyse.*
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import net.lucode.hackware.magicindicator.buildins.UIUtil
import org.joda.time.LocalDate
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

class StudyAnalyseFragment : BaseNewFragment<BaseViewModel>(), View.OnClickListener {

    private val requestStudyAnalyse by viewModels<RequestStudyAnalyse>()

    lateinit var mCakeAdapter: CakeViewRightAdapter
    lateinit var currentMonthData: Calendar

    /**
     * Running sum of category counts; every category in each analysis result adds to it, and it
     * goes to the legend adapter with the pie data.
     */
    var totalValue: Int = 0

    lateinit var monthPainter: MonthStudyPainter

    /**
     * Studied dates mapped to their times value as text; filled by monthPainter(data) and handed
     * whole to the calendar painter.
     */
    private val monthStudy: MutableMap<LocalDate, String> = HashMap()

    /**
     * Colors are picked by category index modulo 4, so index 5 gets the second entry and the
     * colors repeat after four categories.
     */
    private val colorList: MutableList<Int> = mutableListOf(
        R.color.color_FFAB00,
        R.color.color_00AA5A,
        R.color.color_0DC1E2,
        R.color.color_FF5E2F
    )

    /**
     * One list shared by the cake view and the legend adapter, so both show the same entries in
     * the same order.
     */
    var pieceDataHolders: ArrayList<PieceDataHolder> = ArrayList()

    override fun layoutId(): Int {
        return R.layout.fragment_study_analyse
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitle("学习数据分析") {
            nav().popBackStack()
        }
        initMonth()

        imgMonthLeft.setOnClickListener(this)
        imgMonthRight.setOnClickListener(this)
    }

    private fun initMonth() {
        //初始化学习月历
        monthPainter = MonthStudyPainter(myContext, monthCalender)
        //设置多选
        monthCalender.setCheckMode(CheckModel.MULTIPLE)

        // Single-date changes are only logged; month tracking is done by the multiple-change
        // listener below.
        monthCalender.setOnCalendarChangedListener(object : OnCalendarChangedListener {
            override fun onCalendarChange(
                baseCalendar: BaseCalendar,
                year: Int,
                month: Int,
                localDate: LocalDate,
                dateChangeBehavior: DateChangeBehavior
            ) {
                //日历滚动监听
                Log.d(TAG, "   当前页面选中 $localDate")
                Log.d(TAG, "   dateChangeBehavior $dateChangeBehavior")
            }
        })
        //设置日历滚动监听
        monthCalender.setOnCalendarMultipleChangedListener(object :
            OnCalendarMultipleChangedListener {
            // The parameter named localDate carries the month number as an Int, starting at 1: it
            // is shown as is and passed to Calendar.set minus one, so month 3 becomes Calendar
            // month 2, day 1.
            override fun onCalendarChange(
                baseCalendar: BaseCalendar,
                year: Int,
                localDate: Int,
                localDateList: MutableList<LocalDate>,
                pagerInitializeDateList: MutableList<LocalDate>,
                dateChangeBehavior: DateChangeBehavior
            ) {
                Log.d(TAG, "${year}年${localDate}月")
                setMonthDesc(year.toString(), localDate.toString())
                // The listener can fire before lazyLoadData assigns currentMonthData, so the
                // lateinit property is checked first.
                if (this@StudyAnalyseFragment::currentMonthData.isInitialized) {
                    currentMonthData.set(year, localDate - 1, 1)
                }
            }
        })

    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        currentMonthData = Calendar.getInstance()

        requestStudyAnalyse.getStudyAnalyse(DatetimeUtil.getCalendarStr(currentMonthData))

        setMonthDesc(currentMonthData)
    }

    private fun setMonthDesc(currentMonthData: Calendar) {
        // Calendar months start at 0, so one is added; a zero-based month 0 shows as 1月.
        tvMonthDesc.text = currentMonthData.year.toString() + "年" + (currentMonthData.month + 1) + "月"
    }

    private fun setMonthDesc(year: String, month: String) {
        tvMonthDesc.text = "$year" + "年" + "$month" + "月"
    }

    override fun createObserver() {
        super.createObserver()
        // A month result only updates the calendar marks; on error a toast is shown and the screen
        // stays.
        requestStudyAnalyse.resultMonth.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { result ->
                //初始化学习过的日期
                monthPainter(result.leanDay)
            }, {
                ToastWXUtils.showCommonToast(it.errorMsg)
            })
        })
        requestStudyAnalyse.resultStudyAnalyse.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { result ->

                val analyses = result.analyses
                // When analyses is null the counters keep whatever the layout already shows.
                if (analyses != null) {
                    tvStudyTime.text = analyses.todayLearnNumber.toString()
                    tvTotalDay.text = analyses.learnDay.toString()
                    tvStudyContinue.text = "当前连续学习${analyses.continuousLearnDay}天"
                    tvStudyContinueBest.text =
                        "最佳纪录连续${analyses.optimalContinuousLearnDay}天"
                    tvStudyVideoTime.text = analyses.videoCount.toString()
                    tvStudyAudioTime.text = analyses.audioCount.toString()
                }

                //二次处理饼图所需数据
                val categoryList = result.category
                if (categoryList != null) {
                    categoryList.forEachIndexed { index, category ->
                        totalValue += category.count
                        // A category with no name is labelled "其他" but still gets its count,
                        // percentage and cycled color.
                        if (category.category != null) {
                            pieceDataHolders.add(
                                PieceDataHolder(
                                    category.count, category.category,
                                    category.percentage, ContextCompat.getColor(
                                        myContext,
                                        colorList.get(index % 4)
                                    )
                                )
                            )
                        } else {
                            pieceDataHolders.add(
                                PieceDataHolder(
                                    category.count, "其他",
                                    category.percentage, ContextCompat.getColor(
                                        myContext,
                                        colorList.get(index % 4)
                                    )
                                )
                            )
                        }
                    }
                    //设置饼图radius
                    cakeView.setPieChartCircleRadius(UIUtil.dip2px(myContext, 75.0).toDouble())
                    // The description is hidden on the returned view before the data is set, so
                    // these two calls are chained on one view.
                    cakeView.hideDesc().setData(pieceDataHolders)

                    viewPie.visibility = View.VISIBLE
                } else {
                    viewPie.visibility = View.GONE
                }

                // A null leanDay hides the calendar block; otherwise the studied days are added
                // and the painter is set again so the calendar redraws.
                if (result.leanDay != null) {
                    viewMonth.visibility = View.VISIBLE
                    monthPainter(result.leanDay!!)
                } else {
                    viewMonth.visibility = View.GONE
                }

                //右侧数据
                mCakeAdapter = CakeViewRightAdapter(pieceDataHolders, totalValue)
                // A new adapter is built for each result from the shared list and the current
                // totalValue.
                listCake.init(LinearLayoutManager(myContext), mCakeAdapter)
                mCakeAdapter.notifyDataSetChanged()
            }, {
                ToastWXUtils.showCommonToast(it.errorMsg)
                // A failed full analysis leaves the screen, because nothing on it can be filled.
                nav().popBackStack()
            })
        })
    }

    /**
     * Each entry is parsed by Joda from a "year-month-day" string, so year 2023, month 4, day 7
     * becomes "2023-4-7" and that LocalDate; an entry whose parts do not form a valid date makes
     * the parse throw.
     */
    private fun monthPainter(data: List<LeanDayEntity>) {
        //初始化学习过的日期
        for (item in data) {
            monthStudy.put(
                LocalDate("${item.year}-${item.month}-${item.day}"), "${item.times}"
            )
        }
        monthPainter.setStudyMap(monthStudy)

        monthCalender.setCalendarPainter(monthPainter)
    }


    /**
     * Both arrows use currentMonthData, which lazyLoadData must have assigned before a click.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgMonthLeft -> {
                // The month is stepped back before the request so the request string names the new
                // month; paging the calendar then fires the page listener, which sets the same
                // Calendar to day 1 of the shown month.
                currentMonthData.add(Calendar.MONTH, -1)

                requestStudyAnalyse.getStudyMonthAnalyse(
                    DatetimeUtil.getCalendarStr(currentMonthData)
                )

                monthCalender.toLastPager()
            }
            R.id.imgMonthRight -> {
                // Mirrors the left arrow: move forward one month, request it, then page the
                // calendar forward.
                currentMonthData.add(Calendar.MONTH, 1)

                requestStudyAnalyse.getStudyMonthAnalyse(
                    DatetimeUtil.getCalendarStr(currentMonthData)
                )

                monthCalender.toNextPager()
            }
            else -> {}
        }
    }


}
