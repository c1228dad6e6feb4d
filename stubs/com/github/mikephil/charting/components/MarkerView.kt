// Stand-in for MPAndroidChart (not served by the Maven registry here): only what this app calls.
package com.github.mikephil.charting.components

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/**
 * A marker built from a layout. refreshContent measures and lays it out; draw places it at the
 * point moved by getOffset(), kept inside chartView when one is set.
 */
open class MarkerView(context: Context, layoutResource: Int) : RelativeLayout(context), IMarker {

    var chartView: Chart<*>? = null

    init {
        LayoutInflater.from(context).inflate(layoutResource, this)
    }

    override fun getOffset(): MPPointF = MPPointF(0f, 0f)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        layout(0, 0, measuredWidth, measuredHeight)
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        val offset = getOffset()
        var x = posX + offset.x
        var y = posY + offset.y
        val chart = chartView
        if (chart != null) {
            x = x.coerceAtMost((chart.width - width).toFloat()).coerceAtLeast(0f)
            y = y.coerceAtMost((chart.height - height).toFloat()).coerceAtLeast(0f)
        }
        canvas.save()
        canvas.translate(x, y)
        draw(canvas)
        canvas.restore()
    }
}
