package com.meldaren.android.dev.view.cake

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Pie chart: one slice per PieceDataHolder, sized by its value, drawn clockwise from the top.
 * Each slice is labelled with its marker and share outside the pie unless hideDesc() was called.
 */
class CakeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val pieces = ArrayList<PieceDataHolder>()
    private var radius = 0.0
    private var showDesc = true
    private val slicePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.scaledDensity
    }
    private val oval = RectF()

    /** Radius in px; 0 (the default) fits the pie into the view. */
    fun setPieChartCircleRadius(radius: Double): CakeView {
        this.radius = radius
        invalidate()
        return this
    }

    fun hideDesc(): CakeView {
        showDesc = false
        invalidate()
        return this
    }

    fun setData(data: List<PieceDataHolder>) {
        pieces.clear()
        pieces.addAll(data)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = pieces.sumOf { it.value }
        if (total <= 0) return
        val cx = width / 2f
        val cy = height / 2f
        val r = if (radius > 0) radius.toFloat() else min(cx, cy) * if (showDesc) 0.7f else 1f
        oval.set(cx - r, cy - r, cx + r, cy + r)
        var start = -90f
        for (piece in pieces) {
            val sweep = 360f * piece.value / total
            slicePaint.color = piece.color
            canvas.drawArc(oval, start, sweep, true, slicePaint)
            if (showDesc) {
                val middle = Math.toRadians((start + sweep / 2).toDouble())
                val x = cx + (r + textPaint.textSize * 2) * cos(middle).toFloat()
                val y = cy + (r + textPaint.textSize * 2) * sin(middle).toFloat()
                canvas.drawText("${piece.marker} ${piece.pecent}", x, y, textPaint)
            }
            start += sweep
        }
    }
}
