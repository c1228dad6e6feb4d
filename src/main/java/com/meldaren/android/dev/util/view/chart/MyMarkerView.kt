/*
 * Chart marker that shows the highlighted entry's y value as a percentage, drawn centered above
 * the touched point.
 */
package com.meldaren.android.dev.util.view.chart

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.meldaren.android.R

class MyMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {

    private val tvContent: TextView = findViewById(R.id.tvContent)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        tvContent.text = "${e.y}" + "%"
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // The negative half width and negative height put the marker's bottom-center on the point;
        // for example, a 120×40 marker gets (-60, -40).
        return MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
    }


}
