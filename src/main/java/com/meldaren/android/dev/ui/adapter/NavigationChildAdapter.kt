/*
 * Binds each AriticleResponse as a flow_layout tag that shows its title rendered from HTML and
 * takes its colour from ColorUtil.randomColor(). Animation follows SettingUtil.listMode.
 */
package com.meldaren.android.dev.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.app.ext.setAdapterAnimation
import com.meldaren.android.dev.data.http.response.AriticleResponse
import com.meldaren.android.dev.util.ColorUtil
import com.meldaren.android.dev.util.SettingUtil
import me.hgj.jetpackmvvm.ext.util.toHtml

class NavigationChildAdapter(data: ArrayList<AriticleResponse>) :
    BaseQuickAdapter<AriticleResponse, BaseViewHolder>(R.layout.flow_layout, data) {


    init {
        setAdapterAnimation(SettingUtil.listMode)
    }

    override fun convert(holder: BaseViewHolder, item: AriticleResponse) {
        holder.setText(R.id.flow_tag, item.title.toHtml())
        // The colour is chosen again on every bind, so a tag can change colour when its row is
        // rebound.
        holder.setTextColor(R.id.flow_tag, ColorUtil.randomColor())
    }
}
