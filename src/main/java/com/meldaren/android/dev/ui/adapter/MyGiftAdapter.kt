/*
 * Binds each GiftEntity into an item_my_gift row. The row shows the name, a rounded image, the
 * price after a ¥ sign, the count after an X and a checked or unchecked circle taken from
 * isChecked. The expire flag is shared by every row and can be changed; it greys the price, tip
 * and name texts.
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.GiftEntity
import me.bzcoder.easyglide.EasyGlide.loadRoundCornerImage

class MyGiftAdapter(data: ArrayList<GiftEntity>,var expire:Boolean): BaseQuickAdapter<GiftEntity, BaseViewHolder>(R.layout.item_my_gift,data) ,LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: GiftEntity) {

        // The divider under a row is hidden only for the last item, found by comparing
        // layoutPosition + 1 with the list size; with 3 items, position 2 has no line.
        if (holder.layoutPosition + 1==data.size){
            holder.setVisible(R.id.line,false)
        }else{
            holder.setVisible(R.id.line,true)
        }
        holder.setText(R.id.tvGiftName, item.name)
        holder.getView<ImageView>(R.id.imgGift).loadRoundCornerImage(context,item.image)
        holder.setText(R.id.tvGiftPrice,"¥"+item.price)
        holder.setText(R.id.tvNum,"X"+item.count)
        if (item.isChecked) {
            holder.setImageResource(R.id.imgGiftCheck,R.drawable.ic_green_circle_checked)
        } else {
            holder.setImageResource(R.id.imgGiftCheck,R.drawable.ic_circle_uncheck)
        }

        // Only the grey is applied here; when expire is false the text colours are the ones the
        // layout gives.
        if (expire) {
            holder.setTextColor(R.id.tvGiftPrice, ContextCompat.getColor(context,R.color.color_9899A1))
            holder.setTextColor(R.id.tvDrawTip, ContextCompat.getColor(context,R.color.color_9899A1))
            holder.setTextColor(R.id.tvGiftName, ContextCompat.getColor(context,R.color.color_9899A1))
        }

    }
}
