/*
 * Lists M-coin history rows with description, date and a signed amount. The isCenter flag changes
 * only the color used for type 1 entries, and the divider line is hidden on the last row.
 */
package com.meldaren.android.dev.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.MBHistoryEntity

class MBHistoryAdapter(data: ArrayList<MBHistoryEntity>,var isCenter:Boolean) : BaseQuickAdapter<MBHistoryEntity, BaseViewHolder>(R.layout.item_mb_history, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MBHistoryEntity) {
        // layoutPosition is zero-based, so position + 1 == size picks the last row: with 5 items
        // only position 4 hides the line.
        if( holder.layoutPosition+1 == this.data.size) {
            holder.setVisible(R.id.line,false)
        }else{
            holder.setVisible(R.id.line,true)
        }
        holder.setText(R.id.tvTitle,item.desc)
        holder.setText(R.id.tvDate,item.createdAt)
        // The sign prefix stays empty for any type other than 1 or 2.
        var  biaShi = ""
       when(item.type){
           // Type 1 gets a plus sign, colored color_FF4050 when isCenter is true and color_363636
           // otherwise.
           1->{
               if(isCenter){
                   holder.setTextColor(R.id.tvMBNumber,ContextCompat.getColor(context,R.color.color_FF4050))
               }else{
                   holder.setTextColor(R.id.tvMBNumber,ContextCompat.getColor(context,R.color.color_363636))
               }

               biaShi="+"
           }
           2->{
               holder.setTextColor(R.id.tvMBNumber,ContextCompat.getColor(context,R.color.color_363636))
               biaShi="-"
           }
       }
        // For example, type 2 with decimal 10 renders as " -10M币", with a leading space.
        holder.setText(R.id.tvMBNumber," $biaShi${item.decimal}M币")
    }
}
