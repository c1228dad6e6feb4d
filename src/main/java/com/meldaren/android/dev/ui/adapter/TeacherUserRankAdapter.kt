/*
 * Binds a paid ranking list in which the row's layout position sets the rank. The first three rows
 * show medal images and the rest show a numeric rank. Each row also shows a circular avatar, a
 * name shortened to six characters, and the info and mBi values.
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.MBiRankEntity
import me.bzcoder.easyglide.EasyGlide

/**
 * description :付费的排行榜适配器
 */
class TeacherUserRankAdapter(data: ArrayList<MBiRankEntity>) : BaseQuickAdapter<MBiRankEntity, BaseViewHolder>(R.layout.item_pay_teacher_rank,data) {


  override fun convert(holder: BaseViewHolder, item: MBiRankEntity) {
    // Both rank views are reset first, so a recycled row that showed a number does not keep a
    // hidden image, and the reverse.
    holder.setGone(R.id.imgRank,false)
    holder.setGone(R.id.tvRank,true)
      //排行前3的比较特殊
      when (holder.layoutPosition) {
          0 -> {
              holder.getView<ImageView>(R.id.imgRank).setImageResource(R.mipmap.ic_teacher_rank_1)
          }
          1 -> {
              holder.getView<ImageView>(R.id.imgRank).setImageResource(R.mipmap.ic_teacher_rank_2)
          }
          2 -> {
              holder.getView<ImageView>(R.id.imgRank).setImageResource(R.mipmap.ic_teacher_rank_3)
          }
          else -> {
              holder.setGone(R.id.imgRank,true)
              holder.setGone(R.id.tvRank,false)
              // Positions start at 0, so the row at position 3 shows rank 4.
              holder.setText(R.id.tvRank, (holder.layoutPosition + 1).toString())
          }
      }
      //用户头像
      EasyGlide.loadCircleImage(holder.getView<ImageView>(R.id.imgUser),context,item.avatar)
      // Names longer than six characters are cut. An eight-character name shows its first six
      // followed by three dots, while a name of exactly six is shown whole.
      if (item.name.length>6){
          holder.setText(R.id.tvUserName,item.name.subSequence(0,6).toString()+"...")
      }else{
          holder.setText(R.id.tvUserName,item.name)
      }
      holder.setText(R.id.tvInfo, item.info.toString())
      holder.setText(R.id.tvMbi,item.mBi.toString())
  }
}
