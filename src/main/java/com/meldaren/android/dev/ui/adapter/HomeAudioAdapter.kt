/*
 * Shows ResourceEntity items as home audio cards with a rounded cover, album title, teacher
 * nickname, play count and album intro. LoadMoreModule lets callers append further pages to the
 * same backing list.
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.ResourceEntity
import me.bzcoder.easyglide.EasyGlide.loadRoundCornerImage

class HomeAudioAdapter(data: ArrayList<ResourceEntity>) :
    BaseQuickAdapter<ResourceEntity, BaseViewHolder>(R.layout.item_home_audio, data) , LoadMoreModule{

  override fun convert(holder: BaseViewHolder, item: ResourceEntity) {
      // Uses coverUrl with a corner radius of 5, whereas HomeVideoAdapter loads coverUrlLarge for
      // its cards.
      holder.getView<ImageView>(R.id.imgVideo).loadRoundCornerImage(
          context, item.coverUrl, 5
      )
      holder.setText(R.id.tvVideoTitle, item.albumTitle)
      holder.setText(R.id.tvUsername, item.teacher.nickname)
      holder.setText(R.id.tvPlayTime, item.playCount)
      holder.setText(R.id.tvVideoSubTitle, item.albumIntro)
  }
}
