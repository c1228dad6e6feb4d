/*
 * Binds the gift shop list. Each row shows a check icon, an image, a name, the stock count, the
 * price in M币 and the currently chosen quantity. The add and subtract buttons are registered for
 * child clicks, so the owner changes currentNum and isCheck on the item and then rebinds it.
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.GiftShopEntity
import com.meldaren.android.dev.util.NumberUtils
import me.bzcoder.easyglide.EasyGlide

class GiftShopAdapter(data: ArrayList<GiftShopEntity>) :
    BaseQuickAdapter<GiftShopEntity, BaseViewHolder>(R.layout.item_gift_shop, data), LoadMoreModule {

    init {
        // Both quantity buttons report through the adapter's child-click listener, so one handler
        // can tell them apart by view id.
        addChildClickViewIds(R.id.tvAdd, R.id.tvSub)
    }

    override fun convert(holder: BaseViewHolder, item: GiftShopEntity) {
        // Hide the divider on the last item
        if (holder.layoutPosition + 1 == data.size) {
            holder.setVisible(R.id.line, false)
        } else {
            holder.setVisible(R.id.line, true)
        }
        if (item.isCheck) {
            holder.setImageResource(R.id.imgGiftCheck, R.drawable.ic_green_circle_checked)
        } else {
            holder.setImageResource(R.id.imgGiftCheck, R.drawable.ic_circle_uncheck)
        }
        with(EasyGlide) {
            holder.getView<ImageView>(R.id.imgGift).loadRoundCornerImage(context, item.image, 5)
        }
        holder.setText(R.id.tvGiftName, item.name)
        // count is the stock shown beside the item, and currentNum is the quantity the user has
        // picked.
        holder.setText(R.id.tvLeftNum, item.count.toString())
        // mPrice is formatted by NumberUtils and then suffixed with M币.
        holder.setText(R.id.tvGiftPrice, NumberUtils.getNumTowDecimals(item.mPrice) + "M币")
        holder.setText(R.id.tvGiftNum, item.currentNum.toString())
    }
}
