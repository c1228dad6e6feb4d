/*
 * Binds each TreeListEntity into an item_tree_detail row with an image, the name, a cycle return
 * rate, check-in day counts, earned, pending and missed M-coin amounts, and a progress bar. Every
 * coin amount is a day count times dayIncome. Taps on tvTreeDismiss are registered as child
 * clicks, so they reach the host's listener and not the row's item click.
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.ImageView
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.TreeListEntity
import me.bzcoder.easyglide.EasyGlide.loadRoundCornerImage

class MyTreeAdapter(data: ArrayList<TreeListEntity>): BaseQuickAdapter<TreeListEntity, BaseViewHolder>(
    R.layout.item_tree_detail,data),LoadMoreModule {

    init {
        // Registering the id lets BaseQuickAdapter route taps on the dismiss view to its
        // child-click listener.
        addChildClickViewIds(R.id.tvTreeDismiss)
    }

    override fun convert(holder: BaseViewHolder, item: TreeListEntity) {

        if (holder.layoutPosition + 1==data.size){
            holder.setVisible(R.id.line,false)
        }else{
            holder.setVisible(R.id.line,true)
        }

        holder.getView<ImageView>(R.id.imgDetailTree).loadRoundCornerImage(
            context,
            item.image,
            radius = 5)

        holder.setText(R.id.tvTreeTitle, item.name)
        // rate is shown multiplied by 100 and followed by a percent sign.
        holder.setText(R.id.tvTreeRate, "周期收益率"+(item.rate*100)+"%")
        // The three day and missed-day views start out gone on every bind, since holders are
        // recycled. The branches below show them again where they apply.
        holder.setVisible(R.id.tvTreeDayPassDesc,true)
        holder.setGone(R.id.tvLostMB,true)
        holder.setGone(R.id.tvLostSign,true)
        holder.setGone(R.id.tvTreeDayPassDesc,true)

        //当前天数
        if (item.lostDay > 0) {
            holder.setText(R.id.tvTreeDayPassDesc,"已打卡${item.completeDays}天  缺卡${item.lostDay}天")
            holder.setGone(R.id.tvLostMB,false)
            holder.setGone(R.id.tvLostSign,false)
            holder.setGone(R.id.tvTreeDayPassDesc,false)

        } else {
            if (item.completeDays > 0) {
                holder.setText(R.id.tvTreeDayPassDesc,"已打卡${item.completeDays}天")
                holder.setGone(R.id.tvTreeDayPassDesc,false)
            } else {
                holder.setVisible(R.id.tvTreeDayPassDesc,false)
            }
        }
        //还剩
        holder.setText(R.id.tvTreeDayNextDesc, "再打卡${item.waitDay}天即可收益${item.waitDay*item.dayIncome}M币")
        holder.setText(R.id.tvGetMb, "${item.completeDays * item.dayIncome}M币")
        holder.setText(R.id.tvWaitSingMb, "${item.waitDay * item.dayIncome}M币")
        //缺卡
        holder.setText(R.id.tvLostMB, "${item.lostDay * item.dayIncome}M币")

        val progressBar = holder.getView<ProgressBar>(R.id.poolbar)
        // Progress is completed days times mPrice divided by totalIncome, multiplied by 1000 and
        // then truncated to an Int.
        progressBar.progress = ((item.completeDays * item.mPrice) / item.totalIncome * 1000).toInt()
        //如果已经栽完，直接显示时间已经结束
        if (item.completeDays + item.lostDay == item.days) {
            holder.setText(R.id.tvTreeDayNextDesc, "已打开${item.completeDays}天收益${item.completeDays * item.dayIncome}M币")

        }
    }
}
