// Stand-in for the FlowLayout2 library (not served by the Maven registry here): only what this app calls.
package ysn.com.view.flowlayout2.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Items of a flow layout: each is the layoutId view, filled by convert(). This stand-in has no
 * FlowLayout2 view (the app lays none out); getView builds one item's view.
 */
abstract class BaseFlowLayout2Adapter<T, VH : BaseFlowLayout2ViewHolder>(private val layoutId: Int) {

    val data = ArrayList<T>()

    fun setNewData(list: List<T>?) {
        data.clear()
        if (list != null) data.addAll(list)
    }

    abstract fun convert(holder: VH, position: Int, item: T)

    /** Builds the holder for an inflated item; override when VH is a subclass. */
    @Suppress("UNCHECKED_CAST")
    open fun createViewHolder(view: View): VH = BaseFlowLayout2ViewHolder(view) as VH

    fun getView(parent: ViewGroup, position: Int): View {
        val holder = createViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
        convert(holder, position, data[position])
        return holder.itemView
    }
}
