/*
 * Binds each StudentEntity to an item_activation row: circular avatar, user name, tree count and
 * activity text. LoadMoreModule enables paged loading.
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.StudentEntity
import me.bzcoder.easyglide.EasyGlide.loadCircleImage

class ActivationAdapter(data: ArrayList<StudentEntity>) :
    BaseQuickAdapter<StudentEntity, BaseViewHolder>(R.layout.item_activation, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: StudentEntity) {
        holder.getView<ImageView>(R.id.imgAcAvatar).loadCircleImage(context, item.userImg)
        holder.setText(R.id.tvAcNickName, item.userName)
        // The count gets the 棵 suffix, so a count of 3 shows as "3棵".
        holder.setText(R.id.tvTreeNum, "${item.count}棵")
        holder.setText(R.id.tvAction, "${item.activity}")
    }
}
