// Stand-in for SmartRefreshLayout (the served artifact is not AndroidX): only what this app calls.
package com.scwang.smart.refresh.header

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/** The refresh spinner: a round progress bar shown by SmartRefreshLayout while it refreshes. */
class MaterialHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val progressBar = ProgressBar(context)

    init {
        val size = (40 * resources.displayMetrics.density).toInt()
        val padding = (10 * resources.displayMetrics.density).toInt()
        setPadding(0, padding, 0, padding)
        progressBar.isIndeterminate = true
        addView(progressBar, LayoutParams(size, size, Gravity.CENTER))
    }

    /** The spinner takes the first color. */
    fun setColorSchemeColors(vararg colors: Int): MaterialHeader {
        if (colors.isNotEmpty()) progressBar.indeterminateTintList = ColorStateList.valueOf(colors[0])
        return this
    }
}
