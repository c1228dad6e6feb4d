// Stand-in for MPAndroidChart (not served by the Maven registry here): only what this app calls.
package com.github.mikephil.charting.charts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

/** Holds a chart's data, parts and selection; subclasses draw it. */
abstract class Chart<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    var data: T? = null
        set(value) {
            field = value
            highlighted = null
            invalidate()
        }
    val description = Description()
    val legend = Legend()
    var marker: IMarker? = null

    protected var touchAllowed = true
    protected var selectionListener: OnChartValueSelectedListener? = null
    protected var highlighted: Highlight? = null

    fun setTouchEnabled(enabled: Boolean) {
        touchAllowed = enabled
    }

    fun setOnChartValueSelectedListener(listener: OnChartValueSelectedListener?) {
        selectionListener = listener
    }
}
