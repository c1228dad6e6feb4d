/*
 * Binds ResourceEntity items to home resource cards showing the large cover, album title, teacher
 * nickname, play count and a type icon. The icon is chosen by matching coursesAlbumsType against
 * the type values of CourseType.
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.ResourceEntity
import com.meldaren.android.dev.data.model.enums.CourseType
import me.bzcoder.easyglide.EasyGlide.loadRoundCornerImage

class HomeVideoAdapter(data: ArrayList<ResourceEntity>) :
    BaseQuickAdapter<ResourceEntity, BaseViewHolder>(R.layout.item_home_resource, data),
    LoadMoreModule {

    //    如果 coursesAlbumsType=VIDEO_TYPE  显示 视频的 图标
//    否则显示 音频的图片
    override fun convert(holder: BaseViewHolder, item: ResourceEntity) {
        holder.getView<ImageView>(R.id.imgVideo).loadRoundCornerImage(
            context, item.coverUrlLarge, 5
        )
        holder.setText(R.id.tvVideoTitle, item.albumTitle)
        holder.setText(R.id.tvUsername, item.teacher.nickname)
        holder.setText(R.id.tvPlayTime, item.playCount)
        // Only a value equal to VIDEO_TYPE.type gets the video icon. AUDIO_TYPE and any unmatched
        // value both show the audio icon. Every branch sets the icon, so a recycled row never
        // keeps the previous item's icon.
        when (item.coursesAlbumsType) {
            CourseType.AUDIO_TYPE.type -> {
                holder.setImageResource(R.id.imgResourceType, R.drawable.ic_home_resource_type_audio)
            }
            CourseType.VIDEO_TYPE.type -> {
                holder.setImageResource(R.id.imgResourceType, R.drawable.ic_home_resource_type_video)
            }
            else -> {
                holder.setImageResource(R.id.imgResourceType, R.drawable.ic_home_resource_type_audio)
            }
        }
    }

}
