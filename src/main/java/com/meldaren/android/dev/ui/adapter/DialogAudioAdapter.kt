/*
 * Binds the track list in the audio dialog. The row whose AudioXmlyEntity is flagged selected gets
 * primary-coloured title text and a visible current-track icon, and every other row gets dark text
 * and has the icon removed.
 */
package com.meldaren.android.dev.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.AudioXmlyEntity

class DialogAudioAdapter(data: ArrayList<AudioXmlyEntity>) :
    BaseQuickAdapter<AudioXmlyEntity, BaseViewHolder>(R.layout.item_dialog_tracks, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: AudioXmlyEntity) {
        if (item.isSelected){
            // Each branch sets both the colour and the icon, so a recycled row never keeps the
            // previous track's highlight.
            holder.setTextColor(R.id.tvTitle, ContextCompat.getColor(context, R.color.colorPrimary))
            holder.setGone(R.id.imgAudioCurrent, false)
        }else{
            holder.setTextColor(R.id.tvTitle, ContextCompat.getColor(context, R.color.color_363636))
            holder.setGone(R.id.imgAudioCurrent, true)
        }
        holder.setText(R.id.tvTitle, item.trackTitle)
    }
}
