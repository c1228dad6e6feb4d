/*
 * Binds purchased teacher trees to rows. Each row shows a circular icon, the name, the
 * description, the rate multiplied by 100 as a percentage, and the total income followed by M币.
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.BuyTeacherTreeInfo
import me.bzcoder.easyglide.EasyGlide

/**
 * description :购买后的老师列表
 */
class TeacherUserTreeAdapter(data:ArrayList<BuyTeacherTreeInfo>) : BaseQuickAdapter<BuyTeacherTreeInfo, BaseViewHolder>(R.layout.item_pay_teacher_tree,data) {
  override fun convert(holder: BaseViewHolder, item: BuyTeacherTreeInfo) {
    val imgTreeIcon=holder.getView<ImageView>(R.id.imgTreeIcon)
    EasyGlide.loadCircleImage(imgTreeIcon,context,item.image)
    holder.setText(R.id.tvTreeName,item.name)
    // The rate is multiplied by 100 before display, so 0.5 appears as 50 percent; the digits
    // follow Kotlin's formatting of the product.
    holder.setText(R.id.tvRate,"收益率${item.rate*100}%")
    holder.setText(R.id.tvTreeDesc,item.info)
    holder.setText(R.id.tvValue,"${item.totalIncome}M币")
  }
}
