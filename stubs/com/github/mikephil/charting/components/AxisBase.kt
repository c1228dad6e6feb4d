// Stand-in for MPAndroidChart (not served by the Maven registry here): only what this app calls.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

/** Range, labels and lines of an axis. Without a set minimum/maximum the data's range is used. */
abstract class AxisBase : ComponentBase() {

    var axisMinimum = 0f
        set(value) {
            field = value
            customAxisMin = true
        }
    var axisMaximum = 0f
        set(value) {
            field = value
            customAxisMax = true
        }
    var customAxisMin = false
        private set
    var customAxisMax = false
        private set

    var valueFormatter: ValueFormatter = object : ValueFormatter() {
        private val format = DecimalFormat("#.##")
        override fun getFormattedValue(value: Float): String = format.format(value.toDouble())
    }

    var labelCount = 6
        private set
    var isForceLabelsEnabled = false
        private set
    var isDrawGridLinesEnabled = true
        private set
    var isDrawAxisLineEnabled = true
        private set

    fun setLabelCount(count: Int, force: Boolean) {
        labelCount = count.coerceIn(2, 25)
        isForceLabelsEnabled = force
    }

    fun setDrawGridLines(enabled: Boolean) {
        isDrawGridLinesEnabled = enabled
    }

    fun setDrawAxisLine(enabled: Boolean) {
        isDrawAxisLineEnabled = enabled
    }
}
