/*
 * Shows child categories as flow tags, with each name converted from HTML by toHtml and given a
 * random text color.
 */
package com.meldaren.android.dev.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.app.ext.setAdapterAnimation
import com.meldaren.android.dev.data.http.response.ClassifyResponse
import com.meldaren.android.dev.util.ColorUtil
import com.meldaren.android.dev.util.SettingUtil
import me.hgj.jetpackmvvm.ext.util.toHtml

class SystemChildAdapter :
    BaseQuickAdapter<ClassifyResponse, BaseViewHolder> {
    constructor(data: ArrayList<ClassifyResponse>) : super(
        R.layout.flow_layout,
        data
    ){
        setAdapterAnimation(SettingUtil.listMode)
    }

    override fun convert(holder: BaseViewHolder, item: ClassifyResponse) {
        holder.setText(R.id.flow_tag, item.name.toHtml())
        // The color is picked again on every bind, so it changes whenever SystemAdapter rebinds
        // the parent row and builds a new instance of this adapter.
        holder.setTextColor(R.id.flow_tag,ColorUtil.randomColor())
    }
}
