/*
 * Renders "mine" menu entries: each row gets imgTop's background from the entity's resourceId and
 * tvMineName from its name.
 */
package com.meldaren.android.dev.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.MineClickEntity

class MineClickAdapter (data: ArrayList<MineClickEntity>) : BaseQuickAdapter<MineClickEntity, BaseViewHolder>(R.layout.item_mine_click, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MineClickEntity) {
        // resourceId is applied as a background resource, not an image source, so it must be a
        // drawable resource id.
        holder.setBackgroundResource(R.id.imgTop,item.resourceId)
        holder.setText(R.id.tvMineName,item.name)
    }
}
