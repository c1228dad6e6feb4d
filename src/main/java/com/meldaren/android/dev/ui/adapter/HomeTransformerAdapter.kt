/*
 * Binds BannerEntity items to rows that show a circle-cropped image from bannerUrl, bannerTitle as
 * the name, and detail turned into text with toString.
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.BannerEntity
import me.bzcoder.easyglide.EasyGlide.loadCircleImage

class HomeTransformerAdapter(data: ArrayList<BannerEntity>) : BaseQuickAdapter<BannerEntity,BaseViewHolder>(R.layout.item_home_transformers,data) , LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BannerEntity) {
        holder.getView<ImageView>(R.id.imgTop).loadCircleImage(
            context,item.bannerUrl)
        holder.setText(R.id.tvUsername,item.bannerTitle)
        // detail is converted with toString, so any non-String value is shown in its string form.
        holder.setText(R.id.tvUseful,item.detail.toString())
    }

}
