// Stand-in for MPAndroidChart (not served by the Maven registry here): only what this app calls.
package com.github.mikephil.charting.interfaces.datasets

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

/** What the line chart reads from a data set to draw it. */
interface ILineDataSet {
    val label: String?
    val entryCount: Int
    fun getEntryForIndex(index: Int): Entry
    val color: Int
    val lineWidth: Float
    val circleRadius: Float
    fun getCircleColor(index: Int): Int
    val isDrawCircleHoleEnabled: Boolean
    val circleHoleColor: Int
    val highLightColor: Int
    val mode: LineDataSet.Mode
    val isDrawValuesEnabled: Boolean
}
