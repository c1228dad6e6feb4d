// Stand-in for the MagicIndicator library (not served by the Maven registry here): only what this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView

/** A centred one-line title: selectedColor when selected, normalColor otherwise. */
open class SimplePagerTitleView(context: Context?) : TextView(context), IMeasurablePagerTitleView {

    var selectedColor = 0
    var normalColor = 0

    init {
        gravity = Gravity.CENTER
        val padding = UIUtil.dip2px(context, 10.0)
        setPadding(padding, 0, padding, 0)
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
    }

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(selectedColor)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(normalColor)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }

    private fun textBounds(): Rect {
        val bound = Rect()
        val content = text.toString()
        paint.getTextBounds(content, 0, content.length, bound)
        bound.right = bound.left + paint.measureText(content).toInt()
        return bound
    }

    /**
     * Measured from this view's own left edge in this stub, unlike the library, which adds
     * getLeft() so the content edges fall in the title container's coordinates. getContentRight
     * differs the same way.
     */
    override fun getContentLeft(): Int = width / 2 - textBounds().width() / 2

    override fun getContentTop(): Int {
        val metrics = paint.fontMetrics
        return (height / 2 - (metrics.bottom - metrics.top) / 2).toInt()
    }

    override fun getContentRight(): Int = width / 2 + textBounds().width() / 2

    override fun getContentBottom(): Int {
        val metrics = paint.fontMetrics
        return (height / 2 + (metrics.bottom - metrics.top) / 2).toInt()
    }
}
