/*
 * Binds the list of encouragement goods. Each row shows an image, a name, an accelerate amount in
 * M币, a price and a validity period. The buy button is registered for child clicks so the owner
 * can handle purchases per row, and the divider is hidden only on the final row.
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.EncourageGoodEntity
import me.bzcoder.easyglide.EasyGlide

class EncourageGoodListAdapter(data: ArrayList<EncourageGoodEntity>) :
    BaseQuickAdapter<EncourageGoodEntity, BaseViewHolder>(R.layout.item_encourage_good, data), LoadMoreModule {

    init {
        // Taps on tvEncourageBuy go to the adapter's child-click listener rather than the
        // whole-row click.
        addChildClickViewIds(R.id.tvEncourageBuy)
    }

    override fun convert(holder: BaseViewHolder, item: EncourageGoodEntity) {
        // Hide the divider on the last item
        if (holder.layoutPosition + 1 == data.size) {
            holder.setVisible(R.id.line, false)
        } else {
            holder.setVisible(R.id.line, true)
        }
        with(EasyGlide) {
            holder.getView<ImageView>(R.id.imgEncourage).loadRoundCornerImage(context, item.encourageImage, 5)
        }
        holder.setText(R.id.tvEncourageName, item.encourageName)
        // Builds the label by concatenation, so a minuteTotal of 30 shows as 可加速30M币.
        holder.setText(R.id.tvCanSpeedMB, "可加速"+item.minuteTotal+"M币")
        holder.setText(R.id.tvEncourageMoney, item.price.toString())
        holder.setText(R.id.tvEncourageTime, "有效期"+item.validPeriod)
    }
}
