// Stand-in for MPAndroidChart (not served by the Maven registry here): only what this app calls.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/**
 * Draws its LineData with Canvas: y-axis labels on the left (and right, if enabled), x-axis labels
 * at the top or bottom, grid lines, each data set as a line (straight or curved) with circles.
 * A touch selects the value nearest in x: it is highlighted, the marker is drawn at it and the
 * listener is told. Scaling and dragging are not supported.
 */
class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Chart<LineData>(context, attrs) {

    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()

    private var drawGridBackground = false
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var contentLeft = 0f
    private var contentTop = 0f
    private var contentRight = 0f
    private var contentBottom = 0f
    private var xMin = 0f
    private var xMax = 0f
    private var yMin = 0f
    private var yMax = 0f

    fun setDrawGridBackground(enabled: Boolean) {
        drawGridBackground = enabled
        invalidate()
    }

    /** Accepted; this chart never scales. */
    fun setScaleEnabled(enabled: Boolean) {
    }

    private fun entries(): List<Entry> =
        data?.dataSets?.flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it) } }
            ?: emptyList()

    /**
     * Both y-axes use axisLeft's settings here, and the range is exactly the data's minimum and
     * maximum. In MPAndroidChart each y-axis has its own range, and by default a 10% space is
     * added above and below the data.
     */
    private fun computeRanges() {
        val entries = entries()
        xMin = if (xAxis.customAxisMin) xAxis.axisMinimum else entries.minOfOrNull { it.x } ?: 0f
        xMax = if (xAxis.customAxisMax) xAxis.axisMaximum else entries.maxOfOrNull { it.x } ?: 1f
        yMin = if (axisLeft.customAxisMin) axisLeft.axisMinimum else entries.minOfOrNull { it.y } ?: 0f
        yMax = if (axisLeft.customAxisMax) axisLeft.axisMaximum else entries.maxOfOrNull { it.y } ?: 1f
        if (xMax == xMin) xMax = xMin + 1f
        if (yMax == yMin) yMax = yMin + 1f
    }

    private fun px(x: Float) = contentLeft + (x - xMin) / (xMax - xMin) * (contentRight - contentLeft)

    private fun py(y: Float) = contentBottom - (y - yMin) / (yMax - yMin) * (contentBottom - contentTop)

    /**
     * The labels are always labelCount evenly spaced values from min to max, whatever
     * isForceLabelsEnabled says. In MPAndroidChart, without force, the axis picks rounded
     * intervals, and the label count can change. For example, 6 labels over 0..10 give 0, 2, 4, 6,
     * 8, 10.
     */
    private fun labelValues(axis: AxisBase, min: Float, max: Float): List<Float> =
        (0 until axis.labelCount).map { min + it * (max - min) / (axis.labelCount - 1) }

    private fun useText(axis: AxisBase) {
        textPaint.textSize = axis.textSize * density
        textPaint.color = axis.textColor
    }

    private fun yLabelWidth(axis: YAxis): Float {
        if (!axis.needsOffset()) return 0f
        useText(axis)
        val widest = labelValues(axis, yMin, yMax).maxOfOrNull {
            textPaint.measureText(axis.valueFormatter.getFormattedValue(it))
        } ?: 0f
        return widest + axis.xOffset * density
    }

    private fun layoutContent() {
        computeRanges()
        val pad = 5 * density
        useText(xAxis)
        val xLabelHeight = if (xAxis.isEnabled) textPaint.textSize + xAxis.yOffset * density else 0f
        contentLeft = pad + yLabelWidth(axisLeft)
        contentRight = width - pad - yLabelWidth(axisRight)
        contentTop = pad + if (xAxis.position == XAxis.XAxisPosition.TOP) xLabelHeight else 0f
        contentBottom = height - pad - if (xAxis.position == XAxis.XAxisPosition.BOTTOM) xLabelHeight else 0f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        layoutContent()
        if (drawGridBackground) {
            paint.style = Paint.Style.FILL
            paint.color = Color.rgb(240, 240, 240)
            canvas.drawRect(contentLeft, contentTop, contentRight, contentBottom, paint)
        }
        drawYAxis(canvas, axisLeft, true)
        drawYAxis(canvas, axisRight, false)
        drawXAxis(canvas)
        val data = data ?: return
        data.dataSets.forEach { drawDataSet(canvas, it) }
        drawHighlight(canvas)
    }

    private fun drawYAxis(canvas: Canvas, axis: YAxis, left: Boolean) {
        if (!axis.isEnabled) return
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = density
        paint.color = Color.LTGRAY
        val lineX = if (left) contentLeft else contentRight
        if (axis.isDrawAxisLineEnabled) canvas.drawLine(lineX, contentTop, lineX, contentBottom, paint)
        useText(axis)
        textPaint.textAlign = if (left) Paint.Align.RIGHT else Paint.Align.LEFT
        val textX = if (left) contentLeft - axis.xOffset * density else contentRight + axis.xOffset * density
        for (value in labelValues(axis, yMin, yMax)) {
            val y = py(value)
            if (axis.isDrawGridLinesEnabled) canvas.drawLine(contentLeft, y, contentRight, y, paint)
            canvas.drawText(axis.valueFormatter.getFormattedValue(value), textX, y + textPaint.textSize / 3, textPaint)
        }
    }

    private fun drawXAxis(canvas: Canvas) {
        if (!xAxis.isEnabled) return
        val bottom = xAxis.position == XAxis.XAxisPosition.BOTTOM
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = density
        paint.color = Color.LTGRAY
        val lineY = if (bottom) contentBottom else contentTop
        if (xAxis.isDrawAxisLineEnabled) canvas.drawLine(contentLeft, lineY, contentRight, lineY, paint)
        useText(xAxis)
        val textY = if (bottom) contentBottom + xAxis.yOffset * density + textPaint.textSize
        else contentTop - xAxis.yOffset * density
        val values = labelValues(xAxis, xMin, xMax)
        values.forEachIndexed { index, value ->
            val x = px(value)
            if (xAxis.isDrawGridLinesEnabled) canvas.drawLine(x, contentTop, x, contentBottom, paint)
            textPaint.textAlign = when {
                !xAxis.isAvoidFirstLastClippingEnabled -> Paint.Align.CENTER
                index == 0 -> Paint.Align.LEFT
                index == values.size - 1 -> Paint.Align.RIGHT
                else -> Paint.Align.CENTER
            }
            canvas.drawText(xAxis.valueFormatter.getFormattedValue(value), x, textY, textPaint)
        }
    }

    private fun drawDataSet(canvas: Canvas, set: ILineDataSet) {
        if (set.entryCount == 0) return
        val path = Path()
        for (i in 0 until set.entryCount) {
            val e = set.getEntryForIndex(i)
            if (i == 0) {
                path.moveTo(px(e.x), py(e.y))
            } else if (set.mode == LineDataSet.Mode.CUBIC_BEZIER) {
                val prev = set.getEntryForIndex(i - 1)
                val midX = (px(prev.x) + px(e.x)) / 2
                path.cubicTo(midX, py(prev.y), midX, py(e.y), px(e.x), py(e.y))
            } else {
                path.lineTo(px(e.x), py(e.y))
            }
        }
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = set.lineWidth * density
        paint.color = set.color
        canvas.drawPath(path, paint)
        paint.style = Paint.Style.FILL
        for (i in 0 until set.entryCount) {
            val e = set.getEntryForIndex(i)
            paint.color = set.getCircleColor(i)
            canvas.drawCircle(px(e.x), py(e.y), set.circleRadius * density, paint)
            if (set.isDrawCircleHoleEnabled) {
                paint.color = set.circleHoleColor
                canvas.drawCircle(px(e.x), py(e.y), set.circleRadius * density / 2, paint)
            }
            // Each value is printed with Float.toString, so 3 shows as "3.0". MPAndroidChart
            // formats these values with the data set's value formatter.
            if (set.isDrawValuesEnabled) {
                textPaint.textSize = 9 * density
                textPaint.color = Color.BLACK
                textPaint.textAlign = Paint.Align.CENTER
                canvas.drawText(e.y.toString(), px(e.x), py(e.y) - set.circleRadius * density - 2 * density, textPaint)
            }
        }
    }

    /**
     * Only the vertical highlight line is drawn. MPAndroidChart line data sets also draw a
     * horizontal highlight line by default.
     */
    private fun drawHighlight(canvas: Canvas) {
        val h = highlighted ?: return
        val set = data?.dataSets?.getOrNull(h.dataSetIndex) ?: return
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = density
        paint.color = set.highLightColor
        val x = px(h.x)
        canvas.drawLine(x, contentTop, x, contentBottom, paint)
        val marker = marker ?: return
        val entry = (0 until set.entryCount).map { set.getEntryForIndex(it) }.firstOrNull { it.x == h.x } ?: return
        marker.refreshContent(entry, h)
        marker.draw(canvas, x, py(h.y))
    }

    /**
     * Touching the value that is already highlighted keeps it selected, and onNothingSelected is
     * never called. In MPAndroidChart, tapping the highlighted value clears the highlight and
     * tells the listener that nothing is selected.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val data = data
        if (!touchAllowed || data == null) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                layoutContent()
                var best: Highlight? = null
                var bestEntry: Entry? = null
                data.dataSets.forEachIndexed { index, set ->
                    for (i in 0 until set.entryCount) {
                        val e = set.getEntryForIndex(i)
                        if (bestEntry == null || Math.abs(px(e.x) - event.x) < Math.abs(px(bestEntry!!.x) - event.x)) {
                            bestEntry = e
                            best = Highlight(e.x, e.y, index)
                        }
                    }
                }
                val h = best ?: return true
                if (highlighted?.x != h.x || highlighted?.dataSetIndex != h.dataSetIndex) {
                    highlighted = h
                    invalidate()
                    selectionListener?.onValueSelected(bestEntry!!, h)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return true
    }
}
