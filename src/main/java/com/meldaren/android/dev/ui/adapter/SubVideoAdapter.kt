/*
 * Lists course videos with load-more support, showing each course's cover, title, duration and
 * price. The price is visible only for paid courses.
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.CoursesDetail
import com.meldaren.android.dev.util.NumberUtils
import com.meldaren.android.dev.util.TimeUtil
import me.bzcoder.easyglide.EasyGlide

class SubVideoAdapter(data: ArrayList<CoursesDetail>) : BaseQuickAdapter<CoursesDetail, BaseViewHolder>(
    R.layout.item_home_sub, data),LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: CoursesDetail) {
            // setVisible(false) hides the price without collapsing its space. The price text is
            // still filled in below for unpaid courses.
            if(item.courses.isPaid){
                holder.setVisible(R.id.tvPrice,true)
            }else{
                holder.setVisible(R.id.tvPrice,false)
            }
        EasyGlide.loadRoundCornerImage(holder.getView<ImageView>(R.id.imgCover),
            context,
            item.courses.coverUrlSmall,
            5,0,0)
            holder.setText(R.id.tvTitlte,item.courses.coursesTitle)
            // Duration goes through TimeUtil.getTimeBySecond. Price is converted to Double,
            // formatted by NumberUtils.getNumTowDecimals and then given a ¥ prefix.
            holder.setText(R.id.tvTime,TimeUtil.getTimeBySecond(item.courses.duration))
            holder.setText(R.id.tvPrice,"¥"+ NumberUtils.getNumTowDecimals(item.courses.price.toDouble()))
    }
}
