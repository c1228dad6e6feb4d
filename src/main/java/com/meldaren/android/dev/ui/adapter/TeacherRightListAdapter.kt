/*
 * Fills each rights row with an image loaded from item.image, plus the entry's title and detail
 * text; the adapter adds nothing beyond this plain binding.
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.TeacherRightEntity
import me.bzcoder.easyglide.EasyGlide

/**
 * description : Teacher中的权益列表
 */
class TeacherRightListAdapter(data:ArrayList<TeacherRightEntity>) : BaseQuickAdapter<TeacherRightEntity, BaseViewHolder>(R.layout.item_teacher_right_list,data)  {


    override fun convert(holder: BaseViewHolder, item: TeacherRightEntity) {
        val imgRight=holder.getView<ImageView>(R.id.imgRight)
        EasyGlide.loadImage(imgRight,context,item.image)
        holder.setText(R.id.tvRightTitle,item.title)
        holder.setText(R.id.tvRightDetail,item.detail)
    }
}
