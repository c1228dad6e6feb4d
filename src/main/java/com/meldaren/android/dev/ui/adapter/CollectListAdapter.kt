/*
 * Binds the collection list. Each row has an optional selection circle, a cover, a title, a
 * formatted duration and a course-type label. Edit mode and selection come from flags on each
 * CollectEntity, so the code that owns the list toggles them and then refreshes the adapter.
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.CollectEntity
import com.meldaren.android.dev.data.model.enums.CourseType
import com.meldaren.android.dev.util.TimeUtil
import me.bzcoder.easyglide.EasyGlide

class CollectListAdapter(data: ArrayList<CollectEntity>) :
    BaseQuickAdapter<CollectEntity, BaseViewHolder>(R.layout.item_collect_list, data), LoadMoreModule {

    init {
        // Registering imgCheck routes taps on the circle to the adapter's child-click listener,
        // separately from the row's own item click.
        addChildClickViewIds(R.id.imgCheck)
    }

    override fun convert(holder: BaseViewHolder, data: CollectEntity) {
        if (data.isEdit) {
            // setGone(false) shows the circle in edit mode, and setGone(true) removes it from
            // layout so the row reflows when not editing.
            holder.setGone(R.id.imgCheck, false)
        } else {
            holder.setGone(R.id.imgCheck, true)
        }
        // The icon follows isSelected even while hidden, so a row's selection looks right again as
        // soon as edit mode is turned back on.
        if (data.isSelected) {
            holder.setImageResource(R.id.imgCheck, R.drawable.ic_green_circle_checked)
        } else {
            holder.setImageResource(R.id.imgCheck, R.drawable.ic_circle_uncheck)
        }
        with(EasyGlide) {
            holder.getView<ImageView>(R.id.imgOldManAvater).loadRoundCornerImage(context, data.coverUrl, 5)
        }
        holder.setText(R.id.tvCollectTitlte, data.coursesTitle)
        // The duration is in seconds and is formatted by TimeUtil.getTimeBySecond.
        holder.setText(R.id.tvTime, TimeUtil.getTimeBySecond(data.duration))
        // Only audio, video and web types get a label; ALL_TYPE and any other value clear it.
        val type = data.coursesAlbumsType
        if (type == CourseType.AUDIO_TYPE.type) {
            holder.setText(R.id.tvCollectType, "音频")
        } else if (type == CourseType.VIDEO_TYPE.type) {
            holder.setText(R.id.tvCollectType, "视频")
        } else if (type == CourseType.WEB_TYPE.type) {
            holder.setText(R.id.tvCollectType, "网页")
        } else if (type == CourseType.ALL_TYPE.type) {
            // no label
            holder.setText(R.id.tvCollectType, "")
        } else {
            holder.setText(R.id.tvCollectType, "")
        }
    }
}
