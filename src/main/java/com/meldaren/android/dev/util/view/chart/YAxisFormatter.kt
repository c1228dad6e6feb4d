/*
 * Labels y values with Float.toString, so 25 appears as "25.0".
 */
package com.meldaren.android.dev.util.view.chart

import com.github.mikephil.charting.formatter.ValueFormatter

class YAxisFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return value.toString()
    }

}
