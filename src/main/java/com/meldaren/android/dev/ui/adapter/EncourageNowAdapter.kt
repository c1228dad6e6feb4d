/*
 * Binds the active encouragement list. Each row shows the total amount, the remaining amount, and
 * a progress bar for the remaining share of minuteTotal. The divider is hidden on the last row, as
 * in the other list adapters.
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.ImageView
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.EncourageEntity
import me.bzcoder.easyglide.EasyGlide

class EncourageNowAdapter(data: ArrayList<EncourageEntity>) :
    BaseQuickAdapter<EncourageEntity, BaseViewHolder>(R.layout.item_my_encourage_now_list, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: EncourageEntity) {
        // Hide the divider on the last item
        if (holder.layoutPosition + 1 == data.size) {
            holder.setVisible(R.id.line, false)
        } else {
            holder.setVisible(R.id.line, true)
        }
        with(EasyGlide) {
            holder.getView<ImageView>(R.id.imgEncourage).loadRoundCornerImage(context, item.encourageImage, 5)
        }
        holder.setText(R.id.tvEncourageName, item.encourageName)
        holder.setText(R.id.tvCanSpeedMB, "可加速"+item.minuteTotal+"M币")
        holder.setText(R.id.tvEncourageTime, item.validPeriod.toString())
        // Remaining is minuteTotal minus useValue as integers, so a total of 100 with 25 used
        // shows 75M币.
        holder.setText(R.id.tvSpeedMB, "${(item.minuteTotal.toInt() - item.useValue.toInt()).toString()}M币")
        // Remaining share on a 0..1000 scale
        holder.getView<ProgressBar>(R.id.poolbar).progress = (((item.minuteTotal.toInt() - item.useValue.toInt())/item.minuteTotal.toDouble())*1000).toInt()
    }
}
