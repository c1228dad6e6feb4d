package com.meldaren.android.dev.view.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View

/**
 * Level bar (display only): a track divided into mSectionCount sections with a text label under
 * each tick, and a marker at the progress (0..100).
 */
class BubbleSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    @JvmField
    var mSectionCount = 4

    private var progress = 0
    private var sectionTexts: SparseArray<String>? = null

    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.LTGRAY
        strokeWidth = 2 * density
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0xFF, 0x8A, 0x00)
        strokeWidth = 2 * density
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 10 * density
        textAlign = Paint.Align.CENTER
    }

    /** Asks for the tick labels once, for the current mSectionCount (default labels 0..n). */
    fun setCustomSectionTextArray(array: CustomSectionTextArray) {
        val labels = SparseArray<String>()
        for (i in 0..mSectionCount) labels.put(i, i.toString())
        sectionTexts = array.onCustomize(mSectionCount, labels)
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sections = mSectionCount.coerceAtLeast(1)
        val pad = 16 * density
        val span = width - 2 * pad
        val cy = height / 3f
        canvas.drawLine(pad, cy, pad + span, cy, trackPaint)
        canvas.drawLine(pad, cy, pad + span * progress / 100f, cy, progressPaint)
        canvas.drawCircle(pad + span * progress / 100f, cy, 5 * density, progressPaint)
        val texts = sectionTexts
        for (i in 0..sections) {
            val x = pad + span * i / sections
            canvas.drawCircle(x, cy, 3 * density, if (i * 100 <= progress * sections) progressPaint else trackPaint)
            canvas.drawText(texts?.get(i) ?: i.toString(), x, cy + 16 * density, textPaint)
        }
    }

    interface CustomSectionTextArray {
        fun onCustomize(sectionCount: Int, array: SparseArray<String>): SparseArray<String>
    }
}
