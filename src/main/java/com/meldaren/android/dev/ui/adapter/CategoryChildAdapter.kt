/*
 * Binds category names into a text list. Checked items are colored primary and the rest gray. The
 * highlight comes from each item's own isChecked flag.
 */
package com.meldaren.android.dev.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.HomeCategoryEntity

class CategoryChildAdapter(data: ArrayList<HomeCategoryEntity>) :
    BaseQuickAdapter<HomeCategoryEntity, BaseViewHolder>(R.layout.item_category_text, data), LoadMoreModule {

    /**
     * A value of -1 means no position is chosen. convert never reads this field, so highlighting
     * depends only on the items' isChecked flags.
     */
    var currentCheckPostion = -1

    fun setCurrentPostion(postion: Int) {
        this.currentCheckPostion = postion
        // Rebinds every row, so any isChecked changes made to the data beforehand become visible.
        notifyDataSetChanged()
    }


    override fun convert(holder: BaseViewHolder, item: HomeCategoryEntity) {
        holder.setText(R.id.tvChildCategory, item.name)

        // Comparing with true treats a null isChecked as unchecked.
        if (item.isChecked == true) {
            holder.setTextColor(
                R.id.tvChildCategory,
                ContextCompat.getColor(context, R.color.colorPrimary)
            )
        } else {
            holder.setTextColor(
                R.id.tvChildCategory,
                ContextCompat.getColor(context, R.color.color_9899A1)
            )
        }
    }
}
