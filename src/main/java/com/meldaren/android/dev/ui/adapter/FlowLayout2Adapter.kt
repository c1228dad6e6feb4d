/*
 * Binds category chips in a flow layout. Each chip shows the entity's name, coloured primary when
 * isChecked is set and grey otherwise, so toggling isChecked and refreshing is how a chip's
 * highlight changes.
 */
package com.meldaren.android.dev.ui.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.HomeCategoryEntity
import ysn.com.view.flowlayout2.base.BaseFlowLayout2Adapter
import ysn.com.view.flowlayout2.base.BaseFlowLayout2ViewHolder

class FlowLayout2Adapter(context: Context) :
    BaseFlowLayout2Adapter<HomeCategoryEntity, BaseFlowLayout2ViewHolder>(R.layout.item_category_text) {
    /**
     * Kept only to resolve colour resources in convert.
     */
    var context:Context = context

    override fun convert(holder: BaseFlowLayout2ViewHolder, position: Int, item: HomeCategoryEntity) {
        holder.setText(R.id.tvChildCategory, item.name)
        if (item.isChecked){
            holder.setTextColor(R.id.tvChildCategory,ContextCompat.getColor(context, R.color.colorPrimary))
        }else{
            holder.setTextColor(R.id.tvChildCategory, ContextCompat.getColor(context, R.color.color_9899A1))
        }
    }
}
