/*
 * Binds each category entry as a single line of text showing its name, with no selection or click
 * state kept here.
 */
package com.meldaren.android.dev.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.HomeCategoryEntity

class CategorySelectAdapter(data: ArrayList<HomeCategoryEntity>) :
    BaseQuickAdapter<HomeCategoryEntity, BaseViewHolder>(R.layout.item_text, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, data: HomeCategoryEntity) {
        holder.setText(R.id.tvDownLoadTitle, data.name)
    }
}
