/*
 * Binds purchased courses into rows showing cover, title and a type label. A check icon appears in
 * edit mode and shows whether the row is selected. Video courses also show their duration with a
 * clock icon. LoadMoreModule enables paged loading.
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.BuyEntity
import com.meldaren.android.dev.data.model.enums.CourseType
import com.meldaren.android.dev.util.TimeUtil
import me.bzcoder.easyglide.EasyGlide.loadRoundCornerImage

class BuyListAdapter(data: ArrayList<BuyEntity>) :
    BaseQuickAdapter<BuyEntity, BaseViewHolder>(R.layout.item_buy_list, data), LoadMoreModule {
    init {
        // Taps on the check icon go to the adapter's child-click listener rather than its
        // item-click listener.
        addChildClickViewIds(R.id.imgCheck)
    }

    override fun convert(holder: BaseViewHolder, data: BuyEntity) {
        // A null isEdit throws here. When isEdit is false, setGone(true) hides the check icon.
        if (data.isEdit!!) {
            holder.setGone(R.id.imgCheck, false)
        } else {
            holder.setGone(R.id.imgCheck, true)
        }

        if (data.isSelected) {
            holder.setImageResource(R.id.imgCheck, R.drawable.ic_green_circle_checked)
        } else {
            holder.setImageResource(R.id.imgCheck, R.drawable.ic_circle_uncheck)
        }

        holder.getView<ImageView>(R.id.imgBuy).loadRoundCornerImage(context, data.coverUrl, 5)
        holder.setText(R.id.tvBuyTitlte, data.coursesTitle)
        // The duration views are hidden on every bind and shown again only for video. Without
        // this, a recycled row from a video course would keep them.
        holder.setVisible(R.id.tvVideoTime, false)
        holder.setVisible(R.id.imgDesc, false)

        when (data.coursesAlbumsType) {
            CourseType.AUDIO_TYPE.type -> holder.setText(R.id.tvBuyType, "音频")
            CourseType.VIDEO_TYPE.type -> {
                holder.setVisible(R.id.imgDesc, true)
                holder.setVisible(R.id.tvVideoTime, true)
                holder.setImageResource(R.id.imgDesc, R.drawable.ic_history_time)
                holder.setText(R.id.tvVideoTime, TimeUtil.getTimeBySecond(data.duration))
                holder.setText(R.id.tvBuyType, "视频")
            }
            CourseType.WEB_TYPE.type -> holder.setText(R.id.tvBuyType, "网页")
            CourseType.EBOOK_TYPE.type -> holder.setText(R.id.tvBuyType, "电子书")
            // ALL_TYPE and any unmatched type leave tvBuyType as this recycled holder last showed
            // it.
            CourseType.ALL_TYPE.type -> {

            }
        }
    }
}
