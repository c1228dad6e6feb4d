package com.meldaren.android.dev.app.weight.banner

import android.widget.ImageView
import com.meldaren.android.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * The teacher-tool guide: one full-screen image (a drawable res id) per page. A tap on a page
 * reports its position and whether it is the last page.
 */
class TeacherBannerAdapter : BaseBannerAdapter<Int>() {

    interface ImageClickListener {
        fun imageClick(position: Int, isLast: Boolean)
    }

    private var imageClickListener: ImageClickListener? = null

    fun setImageClickListener(listener: ImageClickListener) {
        imageClickListener = listener
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_teacher_banner

    override fun bindData(holder: BaseViewHolder<Int>, data: Int, position: Int, pageSize: Int) {
        val image = holder.findView<ImageView>(R.id.imgTeacherBanner)
        image.setImageResource(data)
        image.setOnClickListener {
            imageClickListener?.imageClick(position, position == pageSize - 1)
        }
    }
}
