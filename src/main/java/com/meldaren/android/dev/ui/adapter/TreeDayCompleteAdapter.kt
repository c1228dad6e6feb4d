/*
 * Renders one row per day of a tree check-in calendar, styling each day as today, past or
 * upcoming. For each bind, convert first resets the shared views and then picks one of three
 * branches by comparing the item's calendar with the device clock read at bind time. Rows that are
 * today or in the past show the dayIncome value passed to the constructor when the item is
 * complete, and a waiting label when it is not.
 */
package com.meldaren.android.dev.ui.adapter

import androidx.core.content.ContextCompat
import com.afollestad.date.dayOfMonth
import com.afollestad.date.month
import com.afollestad.date.year
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.TreeCompleteDateEntity
import java.util.ArrayList
import java.util.Calendar

class TreeDayCompleteAdapter(data: ArrayList<TreeCompleteDateEntity>,var dayIncome : Double) :
    BaseQuickAdapter<TreeCompleteDateEntity, BaseViewHolder>(R.layout.item_tree_day, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: TreeCompleteDateEntity) {
        val calendar = Calendar.getInstance()
        // Rows are recycled, so the wait label, icon and income are hidden and the icon is
        // restored to its default before each bind; each branch then shows only what it needs, and
        // stale views from a reused row never leak through.
        holder.setGone(R.id.tvWaitSign,true)
        holder.setGone(R.id.imgMbi,true)
        holder.setGone(R.id.tvIncome,true)
        holder.setImageResource(R.id.imgMbi,R.drawable.ic_tree_day_mb)
        // The today test compares year, month and day only, so an item dated today matches here
        // whatever its time of day and never reaches the earlier-or-later check below.
        if(item.calendar!!.year == calendar.get(Calendar.YEAR) && item.calendar!!.month == calendar.get(Calendar.MONTH) && item.calendar!!.dayOfMonth == calendar.get(Calendar.DAY_OF_MONTH)){
            //今天
            holder.setBackgroundResource(R.id.viewBg,R.drawable.shape_tree_day_today)
            holder.setBackgroundResource(R.id.viewInside,R.drawable.shape_tree_day_inside_today)
            if(item.isComplete){
                holder.setVisible(R.id.imgMbi,true)
                holder.setVisible(R.id.tvIncome,true)
                // The income is printed with Double formatting, so a dayIncome of 2.0 shows as
                // "+2.0" and 1.5 as "+1.5".
                holder.setText(R.id.tvIncome,"+$dayIncome")
                holder.setText(R.id.tvDay,"今天").setTextColor(R.id.tvDay,ContextCompat.getColor(context,R.color.white))
            }else{
                holder.setGone(R.id.imgMbi,true)
                holder.setGone(R.id.tvIncome,true)
                holder.setVisible(R.id.tvWaitSign,true).setText(R.id.tvWaitSign,"未打卡")
                holder.setText(R.id.tvDay,"今天").setTextColor(R.id.tvDay,ContextCompat.getColor(context,R.color.white))
            }
        }else if(calendar.time > item.calendar!!.time){
            if (item.isComplete){
                holder.setVisible(R.id.imgMbi,true)
                holder.setVisible(R.id.tvIncome,true)
                holder.setText(R.id.tvIncome,"+$dayIncome")

                // The month field is zero-based like Calendar.MONTH, so it is shifted by one for
                // display: month 0, day 5 shows as "1-5".
                holder.setText(R.id.tvDay,"${item.calendar!!.month+1}-${item.calendar!!.dayOfMonth}").setTextColor(R.id.tvDay,ContextCompat.getColor(context,R.color.white))
                holder.setBackgroundResource(R.id.viewBg,R.drawable.shape_tree_day_today)
                holder.setBackgroundResource(R.id.viewInside,R.drawable.shape_tree_day_inside_today)
            }else{

                holder.setText(R.id.tvDay,"${item.calendar!!.month+1}-${item.calendar!!.dayOfMonth}").setTextColor(R.id.tvDay,ContextCompat.getColor(context,R.color.color_999999))
                holder.setVisible(R.id.tvWaitSign,true).setText(R.id.tvWaitSign,"未完成")
                holder.setBackgroundResource(R.id.viewBg,R.drawable.shape_tree_day_miss)
                holder.setBackgroundResource(R.id.viewInside,R.drawable.shape_white_3_bg)
            }
        }else{
            //未开始
            holder.setVisible(R.id.imgMbi,true)
            // Upcoming days show the icon, but with a different drawable, replacing the default
            // that was set during the reset.
            holder.setImageResource(R.id.imgMbi,R.drawable.ic_tree_day_next_mb)
            holder.setText(R.id.tvDay,"${item.calendar!!.month+1}-${item.calendar!!.dayOfMonth}").setTextColor(R.id.tvDay,ContextCompat.getColor(context,R.color.color_666666))
            holder.setBackgroundResource(R.id.viewBg,R.drawable.shape_tree_day_sign)
            holder.setBackgroundResource(R.id.viewInside,R.drawable.shape_tree_day_inside_sign)
        }
    }

}
