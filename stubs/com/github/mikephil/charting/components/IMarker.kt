// Stand-in for MPAndroidChart (not served by the Maven registry here): only what this app calls.
package com.github.mikephil.charting.components

import android.graphics.Canvas
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/** Drawn at the selected value. */
interface IMarker {
    fun getOffset(): MPPointF

    fun refreshContent(e: Entry, highlight: Highlight)

    fun draw(canvas: Canvas, posX: Float, posY: Float)
}
