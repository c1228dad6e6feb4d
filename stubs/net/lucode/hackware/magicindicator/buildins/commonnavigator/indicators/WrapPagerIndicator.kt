// Stand-in for the MagicIndicator library (not served by the Maven registry here): only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * A filled rounded box around the selected title's text (padded by horizontalPadding and
 * verticalPadding) that slides to the next title while the pager scrolls.
 */
class WrapPagerIndicator(context: Context?) : View(context), IPagerIndicator {

    var fillColor = 0
    var horizontalPadding = UIUtil.dip2px(context, 6.0)
    var verticalPadding = UIUtil.dip2px(context, 4.0)

    private var positions: List<PositionData> = emptyList()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        paint.color = fillColor
        val radius = rect.height() / 2
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positions.isEmpty()) return
        val current = positions[position.coerceIn(0, positions.size - 1)]
        val next = positions[(position + 1).coerceIn(0, positions.size - 1)]
        rect.left = current.contentLeft - horizontalPadding +
            (next.contentLeft - current.contentLeft) * positionOffset
        rect.top = (current.contentTop - verticalPadding).toFloat()
        rect.right = current.contentRight + horizontalPadding +
            (next.contentRight - current.contentRight) * positionOffset
        rect.bottom = (current.contentBottom + verticalPadding).toFloat()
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
