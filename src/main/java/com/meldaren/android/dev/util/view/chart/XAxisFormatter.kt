/*
 * Maps an x value to a label by truncating it to a list index, so 2.7 gives data[2].
 */
package com.meldaren.android.dev.util.view.chart

import com.github.mikephil.charting.formatter.ValueFormatter

class XAxisFormatter(var data: ArrayList<String>) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return data[value.toInt()]
    }

}
