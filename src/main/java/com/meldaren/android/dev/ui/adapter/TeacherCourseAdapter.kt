/*
 * Binds course album rows with the title, a rounded cover image, the creation time, and the
 * collect and play counts. Through LoadMoreModule the adapter can take part in load-more paging.
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.CourseListEntity
import java.text.DecimalFormat
import me.bzcoder.easyglide.EasyGlide

/**
 * description : 老师课程列表
 */
class TeacherCourseAdapter(data:ArrayList<CourseListEntity>) : BaseQuickAdapter<CourseListEntity, BaseViewHolder>(R.layout.item_my_course,data), LoadMoreModule {
    init {
        // Taps on imgDelete go to the adapter's child-click listener instead of the item click
        // listener.
        addChildClickViewIds(R.id.imgDelete)
    }

    override fun convert(holder: BaseViewHolder, data: CourseListEntity) {
        holder.setText(R.id.tvArtTtile, data.albumTitle)
        EasyGlide.loadRoundCornerImage(holder.getView<ImageView>(R.id.imgArt),context,data.coverUrlLarge,5)
        holder.setText(R.id.tvUpdateTime, data.createdAt)
        //更新的文字
        if (data.collectCount > 10000) {
            // Counts above 10000 are shown in units of ten thousand with one decimal and a w
            // suffix. For example, 25300 becomes 2.53 and is formatted as 2.5w. Exactly 10000 is
            // not above the bound and prints as 10000.
            holder.setText(R.id.tvVideoCollect, DecimalFormat("##0.0").format(data.collectCount / 10000.0) + "w")
        } else {
            val decimalFormat = DecimalFormat("##0.0")
            holder.setText(R.id.tvVideoCollect, data.collectCount.toString())
        }

        if (data.playCount > 10000) {
            // Play counts follow the same rule as collect counts.
            holder.setText(R.id.tvVideoSee, DecimalFormat("##0.0").format(data.playCount / 10000.0) + "w")
        } else {
            val decimalFormat = DecimalFormat("##0.0")
            holder.setText(R.id.tvVideoSee, data.playCount.toString())
        }
    }
}
