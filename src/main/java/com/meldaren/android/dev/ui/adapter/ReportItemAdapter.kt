/*
 * Lists report reasons, each with a text label and a radio button.
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.RadioButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.ReportItemEntity

class ReportItemAdapter(data:ArrayList<ReportItemEntity>) : BaseQuickAdapter<ReportItemEntity,BaseViewHolder>(R.layout.item_report,data)  {
    override fun convert(holder: BaseViewHolder, item: ReportItemEntity) {
        holder.setText(R.id.tvReport,item.reportType)
        // The checked state is read only from item.isCheck, so changing the selection means
        // updating the entities and rebinding the rows.
        holder.getView<RadioButton>(R.id.radioButton).isChecked = item.isCheck
    }
}
