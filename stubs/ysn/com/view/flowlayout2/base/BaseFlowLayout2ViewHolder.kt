// Stand-in for the FlowLayout2 library (not served by the Maven registry here): only what this app calls.
package ysn.com.view.flowlayout2.base

import android.view.View
import android.widget.TextView

/** Holds one flow item's view. */
open class BaseFlowLayout2ViewHolder(val itemView: View) {

    fun setText(viewId: Int, text: CharSequence?): BaseFlowLayout2ViewHolder {
        itemView.findViewById<TextView>(viewId).text = text
        return this
    }

    fun setTextColor(viewId: Int, color: Int): BaseFlowLayout2ViewHolder {
        itemView.findViewById<TextView>(viewId).setTextColor(color)
        return this
    }
}
