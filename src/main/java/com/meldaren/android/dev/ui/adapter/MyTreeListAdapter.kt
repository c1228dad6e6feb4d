/*
 * Binds each TreeListEntity into an item_tree_list card and builds inside it a horizontal strip
 * with one cell per day from startTime to endTime. Days found in completeDate reuse those records,
 * marked complete; every other day gets a new, uncompleted TreeCompleteDateEntity. treeType
 * chooses the wording of the expected-harvest line. Two numbers are coloured by spans placed after
 * Chinese prefixes of fixed length. A new TreeDayCompleteAdapter is built for the strip on every
 * bind.
 */
package com.meldaren.android.dev.ui.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.data.model.bean.TreeCompleteDateEntity
import com.meldaren.android.dev.data.model.bean.TreeListEntity
import com.meldaren.android.dev.util.NumberUtils
import com.meldaren.android.dev.util.app.TimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import me.bzcoder.easyglide.EasyGlide.loadImage

class MyTreeListAdapter(data: ArrayList<TreeListEntity>,var treeType:String): BaseQuickAdapter<TreeListEntity, BaseViewHolder>(R.layout.item_tree_list,data),LoadMoreModule {

    init {
        addChildClickViewIds(R.id.tvTreeDismiss)
    }

    override fun convert(holder: BaseViewHolder, item: TreeListEntity) {

        val cforeground = ForegroundColorSpan(ContextCompat.getColor(context,R.color.color_EB8F05))
        holder.getView<ImageView>(R.id.imgDetailTree).loadImage(context, item.image)
        holder.setText(R.id.tvTreeName,item.name)
        holder.setText(R.id.tvTreeDesc,item.getInfo)
        holder.setText(R.id.tvTreeDay,item.getTimes)
        holder.setText(R.id.tvTreeActive,"活跃度${item.activeValue}")
        holder.setText(R.id.tvTreeMbi,item.totalIncomeInfo)
        holder.setText(R.id.tvTotalSign,"累计打卡${item.completeDays}天")

        val builder = SpannableStringBuilder( holder.getView<TextView>(R.id.tvTotalSign).text.toString());
        // "累计打卡" is four characters long, so the span starts at index 4 and covers only the
        // digits; with completeDays 12 it colours indices 4 and 5, the "12".
        builder.setSpan(cforeground, 4, item.completeDays.toString().length+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tvTotalSign,builder)

        // Only types "2" and "3" set tvWillMBi; any other value leaves whatever text the view
        // already holds.
        when(treeType){
            "2"->{
                holder.setText(R.id.tvWillMBi,"树苗到期时将收割${NumberUtils.getNumTowDecimals(item.willGet)}M币")
            }
            "3"->{
                holder.setText(R.id.tvWillMBi,"树苗到期时已收割${NumberUtils.getNumTowDecimals(item.willGet)}M币")
            }
        }
        val builderMBi = SpannableStringBuilder( holder.getView<TextView>(R.id.tvWillMBi).text.toString());
        // "树苗到期时将收割" has eight characters, so the span starts at the amount and stops one
        // character before the end of the text. It covers the number and the "M" but not the final
        // "币".
        builderMBi.setSpan(cforeground, 8, holder.getView<TextView>(R.id.tvWillMBi).text.length-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.setText(R.id.tvWillMBi,builderMBi)

        if (item.status==2) {
            holder.setVisible(R.id.imgTreeReap,true)
        }else{
            holder.setGone(R.id.imgTreeReap,true)
        }
        //到期时间
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd");
        val endDate: Date = simpleDateFormat.parse(item.endTime)
        val beginDate: Date = simpleDateFormat.parse(item.startTime)
        val calendar = Calendar.getInstance();
        calendar.time = endDate
        // Calendar.MONTH counts from 0, hence the + 1; an end date in March shows as "3-" followed
        // by the day.
        holder.setText(R.id.tvFinalDay,"${calendar.get(Calendar.MONTH)+1}-${calendar.get(Calendar.DAY_OF_MONTH)}")

        //获取从开始时间到结束时间的所有日期
        val allDates = arrayListOf<TreeCompleteDateEntity>()
        //两个时间一共有多少天
        val differentDays = TimeUtils.differentDays(beginDate, endDate)
        //今天在列表中的位置，默认为0
        var currentPosition = 0
        // A negative day difference builds no cells and leaves the strip empty. Otherwise the
        // inclusive range gives differentDays + 1 cells, one per day.
        if (differentDays>=0) {
            for (i in 0..differentDays) {
                val calendar1 = Calendar.getInstance()
                val tempCalendar= Calendar.getInstance()
                // Each day gets its own Calendar offset from beginDate, because the cell keeps a
                // reference to it.
                calendar1.time = beginDate
                calendar1.add(Calendar.DAY_OF_MONTH,i)

                // Month and day are zero-padded so the text compares equal to createdAt strings in
                // yyyy-MM-dd form; day 7 becomes "07".
                val showDate = "${calendar1.get(Calendar.YEAR)}-${if (calendar1.get(Calendar.MONTH) + 1 < 10) "0" + (calendar1.get(
                    Calendar.MONTH) + 1) else calendar1.get(Calendar.MONTH) + 1}-${if (calendar1.get(Calendar.DAY_OF_MONTH) < 10) "0" + calendar1.get(
                    Calendar.DAY_OF_MONTH) else calendar1.get(Calendar.DAY_OF_MONTH)}"
                // tempCalendar holds the current time. When this day is today its index becomes
                // currentPosition; otherwise currentPosition keeps its default of 0.
                if (calendar1[Calendar.YEAR]==tempCalendar[Calendar.YEAR] &&
                    calendar1[Calendar.MONTH]==tempCalendar[Calendar.MONTH] &&
                    calendar1[Calendar.DAY_OF_MONTH]==tempCalendar[Calendar.DAY_OF_MONTH]){
                    currentPosition = i
                }
                //检测是否有打卡
                var existsTree = false
                // Every matching record is added, so two records with the same date give two cells
                // for that day.
                item.completeDate.forEach {
                    //如果已经打卡过，显示已经打卡
                    if (showDate.trim().toString()==it.createdAt.trim().toString()){
                        it.isComplete = true
                        it.calendar = calendar1
                        allDates.add(it)
                        existsTree = true
                    }
                }
                //如果没有打卡，直接创建新的日期展示
                if (!existsTree){
                    allDates.add(
                        TreeCompleteDateEntity(showDate,
                        calendar1[Calendar.YEAR].toString(),
                        (calendar1.get(Calendar.MONTH) + 1).toString(),
                        calendar1[Calendar.DAY_OF_MONTH].toString(),false
                        ,calendar1
                    ))
                }
            }
        }

        val treeDayCompleteAdapter = TreeDayCompleteAdapter(allDates,item.dayIncome)
        val rvMyTree = holder.getView<RecyclerView>(R.id.listDay)
        rvMyTree.init(LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false),treeDayCompleteAdapter,true)
        // Scrolling to two cells before today is meant to leave the two previous days in view to
        // its left.
        rvMyTree.scrollToPosition(currentPosition-2)
    }
}
