// Stand-in for MPAndroidChart (not served by the Maven registry here): only what this app calls.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/** The data sets a LineChart draws. */
class LineData(dataSets: List<ILineDataSet>) {
    val dataSets: List<ILineDataSet> = ArrayList(dataSets)
}
