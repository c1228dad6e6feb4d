// Stand-in for MPAndroidChart (not served by the Maven registry here): only what this app calls.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/** The points of one line and how it is drawn. Sizes are in dp. */
class LineDataSet(private val entries: List<Entry>, override val label: String?) : ILineDataSet {

    enum class Mode { LINEAR, CUBIC_BEZIER }

    override var color = Color.rgb(140, 234, 255)
    override var lineWidth = 2.5f
    override var circleRadius = 4f
    override var circleHoleColor = Color.WHITE
    override var highLightColor = Color.rgb(255, 187, 115)
    override var mode = Mode.LINEAR
    private var circleColor = Color.rgb(140, 234, 255)
    private var drawCircleHole = true
    private var drawValues = true

    override val entryCount: Int
        get() = entries.size

    override fun getEntryForIndex(index: Int): Entry = entries[index]

    fun setCircleColor(color: Int) {
        circleColor = color
    }

    override fun getCircleColor(index: Int): Int = circleColor

    fun setDrawCircleHole(enabled: Boolean) {
        drawCircleHole = enabled
    }

    override val isDrawCircleHoleEnabled: Boolean
        get() = drawCircleHole

    fun setDrawValues(enabled: Boolean) {
        drawValues = enabled
    }

    override val isDrawValuesEnabled: Boolean
        get() = drawValues
}
