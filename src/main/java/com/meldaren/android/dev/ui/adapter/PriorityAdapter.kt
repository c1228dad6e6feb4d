package com.meldaren.android.dev.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.app.weight.preference.MyColorCircleView
import com.meldaren.android.dev.data.model.enums.TodoType

class PriorityAdapter : BaseQuickAdapter<TodoType, BaseViewHolder> {

    var checkType = TodoType.TodoType1.type

    constructor(data: ArrayList<TodoType>) : super(R.layout.item_todo_dialog, data)


    constructor(data: ArrayList<TodoType>,checkType: Int) : this(data) {
        this.checkType = checkType
    }

    override fun convert(holder: BaseViewHolder, item: TodoType) {
        holder.setText(R.id.item_todo_dialog_name, item.content)
        // The matching row draws its color through setViewSelect, and every other row through
        // setView.
        if (checkType == item.type) {
            holder.getView<MyColorCircleView>(R.id.item_todo_dialog_icon).setViewSelect(item.color)
        } else {
            holder.getView<MyColorCircleView>(R.id.item_todo_dialog_icon).setView(item.color)
        }
    }
}
