/*
 * Renders MediaEntity items as recommendation rows with cover, title, formatted duration and a
 * media-type badge chosen by isAudio. Because imgCheck is registered as a child-click view in
 * init, taps on it are delivered through the adapter's child-click listener.
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.MediaEntity
import com.meldaren.android.dev.util.TimeUtil
import me.bzcoder.easyglide.EasyGlide.loadImage

class HomeBottomAdapterV2(data: ArrayList<MediaEntity>): BaseQuickAdapter<MediaEntity, BaseViewHolder>(R.layout.item_home_recommend,data), LoadMoreModule{
    init {
        addChildClickViewIds(R.id.imgCheck)
    }
    override fun convert(holder: BaseViewHolder, data: MediaEntity) {
        holder.getView<ImageView>(R.id.imgCover).loadImage(
            context,
            data.coverUrl
        )
        holder.setText(R.id.tvTitle, data.title)
        // Duration is passed through TimeUtil.formattedVideoTime rather than shown raw.
        holder.setText(R.id.tvSubTtile, TimeUtil.formattedVideoTime(data.duration))
        // Each branch sets both the label and its background, so a recycled row never keeps the
        // badge text or shape of the item it showed before.
        if(data.isAudio){
            holder.setText(R.id.tvMediaType,"音频")
            holder.setBackgroundResource(R.id.tvMediaType,R.drawable.shape_home_audio_type)
        }else{
            holder.setText(R.id.tvMediaType,"视频")
            holder.setBackgroundResource(R.id.tvMediaType,R.drawable.shape_home_video_type)
        }
    }
}
