/*
 * Binds the left-hand category column and highlights the one row whose layout position equals
 * currentCheckPostion. That row shows its check marker, primary-coloured text and a white
 * background. The rows just above and below it get shaped backgrounds, and all other rows get a
 * grey fill. The selection changes through setCurrentPostion, which rebinds every row.
 */
package com.meldaren.android.dev.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.HomeCategoryEntity

class CategoryLeftAdapter(data: ArrayList<HomeCategoryEntity>) :
    BaseQuickAdapter<HomeCategoryEntity, BaseViewHolder>(R.layout.item_left_category, data), LoadMoreModule {
    /**
     * Zero-based layout position of the highlighted row, compared against holder.layoutPosition on
     * every bind.
     */
    var currentCheckPostion = 0
    fun setCurrentPostion(postion: Int) {
        currentCheckPostion = postion
        // A full refresh is used because one change can restyle up to six rows: the old selection,
        // its two neighbours, and the same three around the new selection.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, data: HomeCategoryEntity) {
        holder.setText(R.id.tvCategoryName, data.name)
        holder.setVisible(R.id.isCheck, holder.layoutPosition == currentCheckPostion)
        if (holder.layoutPosition == currentCheckPostion) {
            holder.setTextColor(R.id.tvCategoryName, ContextCompat.getColor(context, R.color.colorPrimary))
        } else {
            holder.setTextColor(R.id.tvCategoryName, ContextCompat.getColor(context, R.color.color_333333))
        }
        // Items directly above and below the selected one get rounded corner backgrounds
        if (holder.layoutPosition == currentCheckPostion) {
            holder.setBackgroundResource(R.id.viewLeftCategory, R.color.white)
        } else if (holder.layoutPosition == currentCheckPostion + 1) {
            holder.setBackgroundResource(R.id.viewLeftCategory, R.drawable.shape_left_category_select_bottom)
        } else if (holder.layoutPosition == currentCheckPostion - 1) {
            holder.setBackgroundResource(R.id.viewLeftCategory, R.drawable.shape_left_category_select_top)
        } else {
            holder.setBackgroundResource(R.id.viewLeftCategory, R.color.color_f7f7f7)
        }
    }
}
