// Stand-in for the MagicIndicator library (not served by the Maven registry here): only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * A line under the selected title that slides to the next title while the pager scrolls.
 * MODE_MATCH_EDGE spans the whole title, MODE_WRAP_CONTENT its text, MODE_EXACTLY is lineWidth
 * wide and centred.
 */
class LinePagerIndicator(context: Context?) : View(context), IPagerIndicator {

    companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_WRAP_CONTENT = 1
        const val MODE_EXACTLY = 2
    }

    var mode = MODE_MATCH_EDGE
    var startInterpolator: Interpolator = LinearInterpolator()
    var endInterpolator: Interpolator = LinearInterpolator()
    var lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
    var lineWidth = 0f
    var roundRadius = 0f

    private var colors: List<Int> = emptyList()
    private var positions: List<PositionData> = emptyList()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lineRect = RectF()
    private val evaluator = ArgbEvaluator()

    fun setColors(vararg colors: Int) {
        this.colors = colors.toList()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint)
    }

    private fun lineLeft(data: PositionData): Float = when (mode) {
        MODE_WRAP_CONTENT -> data.contentLeft.toFloat()
        MODE_EXACTLY -> data.left + (data.width() - lineWidth) / 2
        else -> data.left.toFloat()
    }

    private fun lineRight(data: PositionData): Float = when (mode) {
        MODE_WRAP_CONTENT -> data.contentRight.toFloat()
        MODE_EXACTLY -> data.left + (data.width() + lineWidth) / 2
        else -> data.right.toFloat()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positions.isEmpty()) return
        if (colors.isNotEmpty()) {
            val current = colors[Math.abs(position) % colors.size]
            val next = colors[Math.abs(position + 1) % colors.size]
            paint.color = evaluator.evaluate(positionOffset, current, next) as Int
        }
        // Positions past either end reuse the first or last title in this stub, while the library
        // extrapolates an imaginary title beyond the ends, so its line can slide past the outer
        // titles.
        val current = positions[position.coerceIn(0, positions.size - 1)]
        val next = positions[(position + 1).coerceIn(0, positions.size - 1)]
        val left = lineLeft(current) + (lineLeft(next) - lineLeft(current)) *
            startInterpolator.getInterpolation(positionOffset)
        val right = lineRight(current) + (lineRight(next) - lineRight(current)) *
            endInterpolator.getInterpolation(positionOffset)
        // The line always sits on the view's bottom edge here. The library also subtracts a
        // settable yOffset from the top, and adds an xOffset to the left and right edges.
        lineRect.set(left, height - lineHeight, right, height.toFloat())
        invalidate()
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positions = dataList
    }
}
