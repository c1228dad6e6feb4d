/*
 * Lists platform bonus history with load-more support, one row per FeeHistory showing its
 * createdAt text and its decimal value.
 */
package com.meldaren.android.dev.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.http.response.FeeHistory

class PlatformBonusAdapter(data:ArrayList<FeeHistory>) : BaseQuickAdapter<FeeHistory,BaseViewHolder>(R.layout.item_platform_bonus,data),LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: FeeHistory) {
      holder.setText(R.id.tvBonusTime,item.createdAt)
      // The amount is the decimal value with the M币 suffix appended as-is, with no number
      // formatting.
      holder.setText(R.id.tvBonus,item.decimal+"M币")
    }
}
