/*
 * Holds the coin price explanation texts and fills an MPAndroidChart LineChart from a ChartInfo.
 * initChart first scans the y values to derive the left axis's upper bound, then sets the marker,
 * both axes and the styling, and finally builds one line dataset from the x and y lists and
 * assigns it to the chart.
 */
package com.meldaren.android.dev.data.viewmodel.state

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.meldaren.android.R
import com.meldaren.android.dev.data.http.response.ChartInfo
import com.meldaren.android.dev.util.view.chart.MyMarkerView
import com.meldaren.android.dev.util.view.chart.XAxisFormatter
import com.meldaren.android.dev.util.view.chart.YAxisFormatter

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 *    desc   : 财富 P层
 */
class WealthViewModel : BaseViewModel() {
    /**
     * Largest y value seen by initChart. It starts at 0 and is never reset, so all-negative data
     * leaves it at 0 and a second call keeps an earlier, larger maximum.
     */
    var maxRate = 0f
    var minRate = 0f

    /** 标题 */
    var title = "什么是币价"

    /** 内容 */
    var contentOne = "币价就是M币换算成人民币的价格，换算公式： 币价= 平台剩余补贴金额 / 平台剩余M币数。"

    /** 第二段内容 */
    var contentTwo = "若剩余补贴金额1000元，剩余M币10000个， 则币价=1000/10000=0.1元，即10M币=1元。"

    /**
     * 初始折线图
     */
    fun initChart(context: Context, chart: LineChart, chartInfo: ChartInfo) {
        for (s in chartInfo.y) {
            if (s.toFloat() > maxRate) {
                maxRate = s.toFloat()
            }
        }
        // Finds the smallest whole number above maxRate, at least 1: a maximum of 3.2 ends at 4, a
        // maximum of exactly 3 also ends at 4, and 0.35 leaves 1.
        var i = 1.0f
        while (i <= maxRate) {
            i += 1.0f
        }
        // Below 500, adds 5 while i / 5 prints longer than four characters; i = 4 gives "0.8" and
        // stays as it is.
        while (i < 500f && (i / 5f).toString().length > 4) {
            i += 5f
        }
        val mv: MarkerView =
                MyMarkerView(context, R.layout.custom_marker_view)
        mv.chartView = chart // For bounds control
        chart.marker = mv // Set the marker to the chart
        val description = chart.description
        description.isEnabled = false
        chart.setBackgroundColor(Color.WHITE)
        chart.setTouchEnabled(true)
        val xAxis = chart.xAxis
        xAxis.position = XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)
        xAxis.axisMinimum = 0f
        // Places index 0 at the left edge and the last index at the right; with one label forced
        // per x entry, each index gets its own label from XAxisFormatter.
        xAxis.axisMaximum = chartInfo.x.size.toFloat() - 1
        xAxis.textSize = 7.5f
        xAxis.setLabelCount(chartInfo.x.size, true)
        xAxis.valueFormatter = XAxisFormatter(chartInfo.x)
        xAxis.textColor = ContextCompat.getColor(context, R.color.color_999999)
        xAxis.yOffset = 5f
        xAxis.xOffset = 20f
        xAxis.setAvoidFirstLastClipping(true)
        val leftAxis = chart.axisLeft
        leftAxis.setDrawAxisLine(false)
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = i
        // Five labels are forced evenly from 0 to i, so i = 4 gives ticks at 0, 1, 2, 3 and 4.
        leftAxis.setLabelCount(5, true)
        leftAxis.valueFormatter = YAxisFormatter()
        leftAxis.needsOffset()
        leftAxis.xOffset = 10f
        leftAxis.textSize = 7.5f
        leftAxis.textColor = ContextCompat.getColor(context, R.color.color_999999)
        val description1 = chart.description
        description1.isEnabled = false
        chart.setDrawGridBackground(false)
        val yAxis = chart.axisRight
        yAxis.isEnabled = false
        //不可以缩放
        chart.setScaleEnabled(false)

        //根据Y轴的参数值添加linedata数据
        val entries: MutableList<Entry> = java.util.ArrayList()
        // Each x index pairs with the y value at the same index, so y needs at least as many
        // entries as x or the lookup fails.
        for (values in chartInfo.x.indices) {
            entries.add(Entry(values.toFloat(), chartInfo.y[values].toFloat()))
        }
        // The set's label is chartName, though the legend that would show it is disabled below.
        val lineDataSet = LineDataSet(entries, chartInfo.chartName)
        lineDataSet.lineWidth = 1.25f
        lineDataSet.circleRadius = 2f
        lineDataSet.highLightColor = ContextCompat.getColor(context, R.color.colorPrimary)
        lineDataSet.color = ContextCompat.getColor(context, R.color.colorPrimary)
        lineDataSet.setCircleColor(ContextCompat.getColor(context, R.color.colorPrimary))
        lineDataSet.setDrawCircleHole(true)
        lineDataSet.circleHoleColor = ContextCompat.getColor(context, R.color.colorPrimary)
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        lineDataSet.setDrawValues(false)
        val mLegend = chart.legend
        mLegend.isEnabled = false //隐藏底部标题
        val dataSets: MutableList<ILineDataSet> = ArrayList()
        dataSets.add(lineDataSet)
        //添加LineData进Chart
        chart.data = LineData(dataSets)
    }
}
