package com.meldaren.android.dev.ui.adapter

import android.util.TypedValue
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.app.ext.setAdapterAnimation
import com.meldaren.android.dev.data.http.response.TodoResponse
import com.meldaren.android.dev.data.model.enums.TodoType
import com.meldaren.android.dev.util.SettingUtil

/**
 * description : Todo适配器
 */
class TodoAdapter(data: ArrayList<TodoResponse>) : BaseQuickAdapter<TodoResponse, BaseViewHolder>(R.layout.item_todo,data) {
    init {
        //设置动画
        setAdapterAnimation(this, SettingUtil.getListMode())
    }

    override fun convert(holder: BaseViewHolder, item: TodoResponse) {
        holder.setText(R.id.item_todo_title,item.title)
        holder.setText(R.id.item_todo_content,item.content)
        holder.setText(R.id.item_todo_date,item.dateStr)

        if (item.status == 1) {
            holder.setVisible(R.id.item_todo_status,true)
            holder.setImageResource(R.id.item_todo_status,R.drawable.ic_done)
            holder.getView<CardView>(R.id.item_todo_cardview).setForeground(context.getDrawable(R.drawable.forground_shap))
        } else {
            if (item.isDone()) {
                holder.setVisible(R.id.item_todo_status,true)
                holder.setImageResource(R.id.item_todo_status,R.drawable.ic_yiguoqi)
                holder.getView<CardView>(R.id.item_todo_cardview).setForeground(context.getDrawable(R.drawable.forground_shap))
            } else {
                // A recycled card may still carry the overlay from an earlier state, so the
                // theme's selectable background is resolved and set back explicitly.
                holder.setVisible(R.id.item_todo_status,false)
                val typedValue = TypedValue()
                context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue,true)
                holder.getView<CardView>(R.id.item_todo_cardview).setForeground(
                    context.getDrawable(typedValue.resourceId)
                )
            }
        }
        // The tint is set on every bind, so a recycled row never keeps the previous item's
        // priority color.
        holder.getView<ImageView>(R.id.item_todo_tag).imageTintList = SettingUtil.getOneColorStateList(
            TodoType.byType(item.priority).getColor()
        )

    }
}
