// Stand-in for MPAndroidChart (not served by the Maven registry here): only what this app calls.
package com.github.mikephil.charting.components

/** A vertical axis (left or right) with its labels outside the chart. */
class YAxis : AxisBase() {
    /** Whether the axis takes room beside the chart for its labels. */
    fun needsOffset(): Boolean = isEnabled
}
