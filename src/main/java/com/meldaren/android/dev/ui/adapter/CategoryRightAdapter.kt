/*
 * Binds a course or album row in the right-hand category list. It loads the cover with corner
 * radius 5 and fills in the title, teacher and play-count texts. It then toggles a platform tag
 * and switches the price area between a struck-through original price with a visible tvPrice for
 * paid items and a plain free label with tvPrice hidden.
 */
package com.meldaren.android.dev.ui.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.ResourceEntity
import me.bzcoder.easyglide.EasyGlide

class CategoryRightAdapter(data: ArrayList<ResourceEntity>) :
    BaseQuickAdapter<ResourceEntity, BaseViewHolder>(R.layout.item_category_right, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, data: ResourceEntity) {
        with(EasyGlide) {
            holder.getView<ImageView>(R.id.imgRightCategory).loadRoundCornerImage(
                context,
                data.coverUrlMiddle,
                5
            )
        }
        holder.setText(R.id.tvTitle, data.albumTitle)
        holder.setText(R.id.tvTeacherName, data.teacher.nickname)
        holder.setText(R.id.tvTime, data.playCount)
        holder.setText(R.id.tvTeacherName, data.teacherName)
        if (data.platform == 1) {
            holder.setVisible(R.id.tvPlatform, true)
        } else {
            holder.setVisible(R.id.tvPlatform, false)
        }
        if (data.coursesAlbumsType == 1) {
            holder.setVisible(R.id.tvPlatform, true)
        } else {
            holder.setVisible(R.id.tvPlatform, false)
        }
        if (data.isPaid){
            // OR-ing in STRIKE_THRU_TEXT_FLAG adds the strike-through while keeping the paint's
            // other flags, such as anti-alias.
            holder.getView<TextView>(R.id.tvOrginPrice).paint.flags =
                holder.getView<TextView>(R.id.tvOrginPrice).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            // A recycled row may still hold a free item's label.
            holder.setText(R.id.tvOrginPrice, "")
            holder.setVisible(R.id.tvPrice, true)
        }else{
            holder.getView<TextView>(R.id.tvOrginPrice).paint.flags =
                holder.getView<TextView>(R.id.tvOrginPrice).paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            holder.getView<TextView>(R.id.tvOrginPrice).text = "免费"
            holder.setVisible(R.id.tvPrice, false)
        }
    }
}
