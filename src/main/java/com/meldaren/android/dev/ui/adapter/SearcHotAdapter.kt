/*
 * Shows hot search terms as tags in the flow_layout item, animated per SettingUtil.listMode.
 */
package com.meldaren.android.dev.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.app.ext.setAdapterAnimation
import com.meldaren.android.dev.data.http.response.SearchResponse
import com.meldaren.android.dev.util.ColorUtil
import com.meldaren.android.dev.util.SettingUtil

class SearcHotAdapter : BaseQuickAdapter<SearchResponse, BaseViewHolder> {

    constructor(data: ArrayList<SearchResponse>) : super(R.layout.flow_layout, data){
        setAdapterAnimation(SettingUtil.listMode)
    }

    override fun convert(holder: BaseViewHolder, item: SearchResponse) {
        holder.setText(R.id.flow_tag, item.name)
        // A new random color is picked on every bind, so a tag can change color when it is
        // scrolled off and back or refreshed.
        holder.setTextColor(R.id.flow_tag,ColorUtil.randomColor())
    }

}
