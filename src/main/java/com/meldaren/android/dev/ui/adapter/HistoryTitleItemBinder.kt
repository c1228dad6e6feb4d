/*
 * Binds plain String items to a section-title row for a multi-type adapter: onCreateViewHolder
 * inflates the history title layout once per holder, and convert writes each string into
 * tvTopTitle.
 */
package com.meldaren.android.dev.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R

class HistoryTitleItemBinder : BaseItemBinder<String, BaseViewHolder>() {

    /**
     * Passing the parent with attachToRoot false gives the row the parent's layout params while
     * leaving attachment to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_course_history_title,
                parent,
                false
            )
        )
    }

    override fun convert(holder: BaseViewHolder, data: String) {
        holder.setText(R.id.tvTopTitle,data)
    }

}
