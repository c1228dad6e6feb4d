/*
 * Binds balance records into rows showing description and time. A record of type 1 shows a plus
 * sign with a primary-colored status. A record of type 2 shows a minus sign, and its status color
 * is chosen from the review text. LoadMoreModule enables paged loading.
 */
package com.meldaren.android.dev.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.BalanceRecordEntity

class BalanceRecordAdapter(data: ArrayList<BalanceRecordEntity>, var type: Int) :
    BaseQuickAdapter<BalanceRecordEntity, BaseViewHolder>(R.layout.item_balance_record, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BalanceRecordEntity) {
        holder.setText(R.id.tvBalanceTitle, item.desc)
        holder.setText(R.id.tvBalanceTime, item.createdAt)

        // Types other than 1 and 2 set only the title and time. The price, sign and status views
        // keep whatever this recycled holder showed before.
        when (item.type) {
            1 -> {
                holder.setText(R.id.tvBalancePrice, "${item.decimal}")
                holder.setText(R.id.tvSubAdd, "+")
                holder.setVisible(R.id.tvStatusDesc, true)
                holder.setTextColorRes(R.id.tvStatusDesc, R.color.colorPrimary)
                holder.setText(R.id.tvStatusDesc, item.reviewStatus)
            }
            2 -> {
                holder.setText(R.id.tvSubAdd, "-")
                holder.setText(R.id.tvBalancePrice, "${item.decimal}")
                //状态描述
                holder.setVisible(R.id.tvStatusDesc, true)
                holder.setText(R.id.tvStatusDesc, item.reviewStatus)
                // The review text is both shown and used to pick a color. For example, "提现中" turns
                // amber and "提现驳回" turns red. Any other text hides the status view.
                when (item.reviewStatus) {
                    "已到账" -> holder.setTextColorRes(R.id.tvStatusDesc, R.color.colorPrimary)
                    "提现中" -> holder.setTextColorRes(R.id.tvStatusDesc, R.color.color_FAA905)
                    "提现驳回" -> holder.setTextColorRes(R.id.tvStatusDesc, R.color.color_FF4050)
                    else -> holder.setVisible(R.id.tvStatusDesc,false)
                }
            }
        }


    }
}
