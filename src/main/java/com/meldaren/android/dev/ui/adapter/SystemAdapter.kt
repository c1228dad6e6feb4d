/*
 * Shows top-level categories, each with a title and a nested wrapping row of child categories
 * drawn by SystemChildAdapter. Taps on a child go to the callback set through setChildClick,
 * together with the parent item.
 */
package com.meldaren.android.dev.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.meldaren.android.R
import com.meldaren.android.dev.app.ext.setAdapterAnimation
import com.meldaren.android.dev.data.http.response.SystemResponse
import com.meldaren.android.dev.util.SettingUtil
import me.hgj.jetpackmvvm.ext.util.toHtml

class SystemAdapter : BaseQuickAdapter<SystemResponse, BaseViewHolder> {
    //一级分类点击
    private var method: (SystemResponse, View, Int) -> Unit = { _: SystemResponse, _: View, _: Int -> }

    constructor(data: ArrayList<SystemResponse>) : super(R.layout.item_system, data){
        setAdapterAnimation(SettingUtil.listMode)
    }


    override fun convert(holder: BaseViewHolder, item: SystemResponse) {
        //标题
        holder.setText(R.id.item_system_title, item.name.toHtml())
        //流式布局
        val v = holder.getView<RecyclerView>(R.id.item_system_rv)
        // A new FlexboxLayoutManager and a new child adapter are built on every bind. The lazy
        // value is read right away, so nothing is deferred.
        val flexboxLayoutManager = lazy {
            FlexboxLayoutManager(v.context).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
        }
        v.layoutManager = flexboxLayoutManager.value
        v.setHasFixedSize(true)
        v.setItemViewCacheSize(200)
        // Nested scrolling is turned off so the inner list does not scroll on its own inside the
        // outer list.
        v.isNestedScrollingEnabled = false
        val adapter = SystemChildAdapter(item.children)
        //流式布局子分类点击事件
        adapter.setOnItemClickListener { _, view, position ->
            method(item, view, position)
        }
        v.adapter = adapter
    }

    /**
     * The click listener reads method only when a tap happens, so replacing it here also affects
     * rows already bound. Until it is set, taps do nothing.
     */
    fun setChildClick(method: (SystemResponse, View, Int) -> Unit) {
        this.method = method
    }
}
