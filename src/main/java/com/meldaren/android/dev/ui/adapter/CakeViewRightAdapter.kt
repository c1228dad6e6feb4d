/*
 * Binds pie-chart legend rows, each showing a color swatch, its marker label and its percentage
 * value. LoadMoreModule enables paged loading.
 */
package com.meldaren.android.dev.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.view.cake.PieceDataHolder

class CakeViewRightAdapter(data: ArrayList<PieceDataHolder>,var totalValue:Int) :
    BaseQuickAdapter<PieceDataHolder, BaseViewHolder>(R.layout.item_cake_right, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: PieceDataHolder) {
        holder.setBackgroundColor(R.id.imgColor, item.color)
        holder.setText(R.id.tvPecentTitle, item.marker)
        // The value goes through a string template as is, with no percent sign or rounding added.
        holder.setText(R.id.tvPecent, "${item.pecent}")
    }
}
