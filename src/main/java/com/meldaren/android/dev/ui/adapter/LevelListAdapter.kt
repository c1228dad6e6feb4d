/*
 * Shows level entries, each with its name, its exp value after toInt() followed by the experience
 * suffix, and its fee after the fee prefix.
 */
package com.meldaren.android.dev.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.http.response.LevelListEntity

class LevelListAdapter(data: ArrayList<LevelListEntity>) :
    BaseQuickAdapter<LevelListEntity, BaseViewHolder>(R.layout.item_level_list, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: LevelListEntity) {
        holder.setText(R.id.tvUsername, item.name)
        holder.setText(R.id.tvMediaNum, "${item.exp.toInt()}经验值")
        // fee is inserted as-is through the string template, with no formatting.
        holder.setText(R.id.tvUserNote, "手续费${item.fee}")
    }

}
