/*
 * Binds the withdrawal amount grid, styling each amount from two flags and labelling it with its
 * number followed by the currency unit. Clickability takes priority over selection, so a disabled
 * amount always looks unselected even when its isSelect flag is set.
 */
package com.meldaren.android.dev.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.WithdrawSelectEntity
import java.util.ArrayList

class WithdrawSelectItemAdapter(data: ArrayList<WithdrawSelectEntity>) :
    BaseQuickAdapter<WithdrawSelectEntity, BaseViewHolder>(R.layout.item_withdraw_select, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: WithdrawSelectEntity) {
        // Three looks are possible: clickable and selected uses the primary color, clickable and
        // not selected uses dark text, and not clickable uses grey text with the unselected
        // background.
        if (item.isCanClick){
            //可点击
            if (item.isSelect){
                holder.setTextColorRes(R.id.tvNumber,R.color.colorPrimary)
                holder.setBackgroundResource(R.id.viewSelect,R.drawable.shape_withdraw_item_select_bg)
            }else{
                holder.setTextColorRes(R.id.tvNumber,R.color.colorBlack333)
                holder.setBackgroundResource(R.id.viewSelect,R.drawable.shape_withdraw_item_unselect_bg)
            }
        }else{
            holder.setTextColorRes(R.id.tvNumber,R.color.color_cccccc)
            holder.setBackgroundResource(R.id.viewSelect,R.drawable.shape_withdraw_item_unselect_bg)
        }
        // The label appends the currency unit to the raw number, so 50 shows as "50元".
        holder.setText(R.id.tvNumber,"${item.number}元")
    }

}
