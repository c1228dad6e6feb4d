/*
 * Binds the expired encouragement list. Each row shows only the image, the name and the total
 * accelerate amount, with no remaining balance or progress, and the divider is hidden on the last
 * row.
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.EncourageEntity
import me.bzcoder.easyglide.EasyGlide

class EncouragePassAdapter(data: ArrayList<EncourageEntity>) :
    BaseQuickAdapter<EncourageEntity, BaseViewHolder>(R.layout.item_my_encourage_pass_list, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: EncourageEntity) {
        // Hide the divider on the last item
        if (holder.layoutPosition + 1 == data.size) {
            // Only the last position, where layoutPosition + 1 equals data.size, loses its
            // divider, and the row keeps its height.
            holder.setVisible(R.id.line, false)
        } else {
            holder.setVisible(R.id.line, true)
        }
        with(EasyGlide) {
            holder.getView<ImageView>(R.id.imgEncourage).loadRoundCornerImage(context, item.encourageImage, 5)
        }
        holder.setText(R.id.tvEncourageName, item.encourageName)
        holder.setText(R.id.tvCanSpeedMB, "可加速"+item.minuteTotal+"M币")
    }
}
