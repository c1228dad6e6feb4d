/*
 * Binds course-history entries as one item type inside a binder-based multi-type adapter. It
 * inflates its own row layout and fills in an optional selection circle for edit mode, a cover, a
 * title, a formatted duration, and a playback-progress label based on durationProgress.
 */
package com.meldaren.android.dev.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.CourseHistoryEntity
import com.meldaren.android.dev.util.TimeUtil
import me.bzcoder.easyglide.EasyGlide

class HistoryItemBinder : BaseItemBinder<CourseHistoryEntity, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflating with attachToRoot false uses the parent for layout params and leaves adding
        // the view to the RecyclerView.
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_course_history, parent, false))
    }

    override fun convert(holder: BaseViewHolder, data: CourseHistoryEntity) {
        // In edit mode the circle is shown, and otherwise it is removed from layout. Its icon
        // still tracks isSelected in both modes.
        if (data.isEdit) {
            holder.setGone(R.id.imgCheck, false)
        } else {
            holder.setGone(R.id.imgCheck, true)
        }
        if (data.isSelected) {
            holder.setImageResource(R.id.imgCheck, R.drawable.ic_green_circle_checked)
        } else {
            holder.setImageResource(R.id.imgCheck, R.drawable.ic_circle_uncheck)
        }
        with(EasyGlide) {
            holder.getView<ImageView>(R.id.imgCourseCover).loadRoundCornerImage(context, data.coverUrlSmall, 5)
        }
        holder.setText(R.id.tvTitlte, data.coursesTitle)
        holder.setText(R.id.tvTime, TimeUtil.getTimeBySecond(data.duration))
        // durationProgress is treated as a percentage. A value of 100 or more shows the finished
        // label 已播完, and 42 shows 已播放42%.
        if (data.durationProgress >= 100) {
            holder.setText(R.id.tvProgress, "已播完")
        } else {
            holder.setText(R.id.tvProgress, "已播放" + data.durationProgress + "%")
        }
    }
}
