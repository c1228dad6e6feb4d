/*
 * Lists playback-speed choices, labelling each row with speedFloat plus the speed suffix, and
 * shows the check mark only on entries whose isSelected is true.
 */
package com.meldaren.android.dev.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.SpeedEntity

class LeftSpeedAdapter(data: ArrayList<SpeedEntity>) :
    BaseQuickAdapter<SpeedEntity, BaseViewHolder>(R.layout.item_speed, data) , LoadMoreModule {
    override fun convert(holder: BaseViewHolder, data: SpeedEntity) {
        holder.setText(R.id.tvUsername,""+data.speedFloat+"倍速")
        // Visibility is set in both cases so recycled rows lose an old mark; to move the mark,
        // callers change isSelected on the entities and notify the adapter.
        if(data.isSelected){
            holder.setVisible(R.id.imgSelected,true)
        }else{
            holder.setVisible(R.id.imgSelected,false)
        }
    }
}
