/*
 * Binds phone contacts into rows grouped by their zimu value, each with a lock-status label, an
 * SMS notify button and a bottom spacer on the last row. The list passed in is kept as a field and
 * read by layout position to decide where group headers and the spacer go. Taps on tvSmsNotify and
 * tvLockStatus go to the item child click listener.
 */
package com.meldaren.android.dev.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PhoneUserEntity

class PhoneInviteAdapter(var list: ArrayList<PhoneUserEntity>) :
    BaseQuickAdapter<PhoneUserEntity, BaseViewHolder>(R.layout.item_phone_invite, list),
    LoadMoreModule {
    init {
        addChildClickViewIds(R.id.tvSmsNotify, R.id.tvLockStatus)
    }
    override fun convert(holder: BaseViewHolder, data: PhoneUserEntity) {
        // A header shows when the row is first or its zimu differs from the previous row's; for
        // zimu A, A, B, headers appear on rows 0 and 2.
        if (holder.layoutPosition == 0 || list[holder.layoutPosition - 1].zimu != list[holder.layoutPosition].zimu) {
            holder.setVisible(R.id.tvTypeName, true)
            holder.setText(R.id.tvTypeName, data.zimu)
        } else {
            holder.setGone(R.id.tvTypeName, true)
        }
        //姓名
        holder.setText(R.id.tvName, data.name)
        //通知
        holder.setGone(R.id.tvSmsNotify, true)
        // The notify button was just hidden, so only status 1 shows it. Status values other than
        // 0, 1, 3 and 4 set nothing on tvLockStatus.
        when(data.status) {
            0 -> { //未锁定
                holder.setText(R.id.tvLockStatus, "未锁定")
                holder.setBackgroundResource(R.id.tvLockStatus,R.color.transparent)
                holder.setTextColor(R.id.tvLockStatus,ContextCompat.getColor(context,R.color.color_FF5219))
            }
            1 -> { //锁定中
                holder.setText(R.id.tvLockStatus, "锁定中")
                holder.setBackgroundResource(R.id.tvLockStatus,R.drawable.shape_lock_ing)
                holder.setTextColor(R.id.tvLockStatus,ContextCompat.getColor(context,R.color.colorPrimary))
                holder.setVisible(R.id.tvSmsNotify, true)
            }
            3 -> { //无法锁定
                holder.setText(R.id.tvLockStatus, "无法锁定")
                holder.setBackgroundResource(R.id.tvLockStatus,R.drawable.shape_lock_no)
                holder.setTextColor(R.id.tvLockStatus,ContextCompat.getColor(context,R.color.color_999999))
            }
            4 -> { //已注册
                holder.setText(R.id.tvLockStatus, "已注册")
                holder.setBackgroundResource(R.id.tvLockStatus,R.color.transparent)
                holder.setTextColor(R.id.tvLockStatus,ContextCompat.getColor(context,R.color.color_999999))
            }
        }
        // Only the final list entry shows viewBottom; every other row hides it.
        if(holder.layoutPosition == list.size - 1){
            holder.setVisible(R.id.viewBottom,true)
        }else{
            holder.setGone(R.id.viewBottom,true)
        }
    }
}
