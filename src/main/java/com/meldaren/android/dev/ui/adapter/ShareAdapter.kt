/*
 * Lists shared articles with their title and niceDate, using the list animation chosen by
 * SettingUtil.listMode.
 */
package com.meldaren.android.dev.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.app.ext.setAdapterAnimation
import com.meldaren.android.dev.data.http.response.AriticleResponse
import com.meldaren.android.dev.util.SettingUtil

class ShareAdapter : BaseQuickAdapter<AriticleResponse, BaseViewHolder> {

    constructor(data: ArrayList<AriticleResponse>) : super(R.layout.item_share_ariticle, data){
        // SettingUtil.listMode is read only once, when the adapter is built, and that value is
        // passed to setAdapterAnimation.
        setAdapterAnimation(SettingUtil.listMode)
    }

    override fun convert(helper: BaseViewHolder, item: AriticleResponse) {
        //分享信息
        helper.setText(R.id.item_share_title, item.title)
        helper.setText(R.id.item_share_date, item.niceDate)
    }
}
