/*
 * Lists notifications, showing entity.notification and a time label that is hidden when createdAt
 * is empty. tvMessage is registered as a child-click view, so taps on the text are delivered
 * through the adapter's child-click listener.
 */
package com.meldaren.android.dev.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.MessageResponse

class MessageListAdapter(data: ArrayList<MessageResponse>) :
    BaseQuickAdapter<MessageResponse, BaseViewHolder>(R.layout.item_message, data), LoadMoreModule {

    init {
        addChildClickViewIds(R.id.tvMessage)
    }


    override fun convert(holder: BaseViewHolder, data: MessageResponse) {
        holder.setText(R.id.tvMessage,data.entity.notification)
        // TextUtils.isEmpty treats null and "" the same, so both hide the time label. Setting
        // visibility in both branches clears any state left by recycling.
        if(!TextUtils.isEmpty(data.createdAt)){
            holder.setVisible(R.id.tvTime,true)
            holder.setText(R.id.tvTime, data.createdAt)
        }else{
            holder.setVisible(R.id.tvTime,false)
        }
    }
}
