/*
 * Shows image URLs as thumbnails inside the user-description rows; each bind starts a Glide
 * request that center-crops and then rounds the image, with the EasyGlide placeholder shown while
 * loading and on error. Because the memory cache is skipped, every rebind loads again from the
 * disk cache or the network.
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import me.bzcoder.easyglide.EasyGlide
import me.bzcoder.easyglide.transformation.RoundedCornersTransformation

class HomeUserDescImageAdapter (data: ArrayList<String>) :
    BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_home_user_desc_bottom,data) ,
LoadMoreModule{
    override fun convert(holder: BaseViewHolder, item: String) {

        // Transform order matters: CenterCrop fills the view first, and
        // RoundedCornersTransformation then rounds the cropped bitmap, so the corners line up with
        // the view edges.
        Glide.with(context)
            .load(item)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE) //只缓存最终的圖片
                    .skipMemoryCache(true) //禁止Glide内存缓存
                    .placeholder(EasyGlide.placeHolderImageView)
                    .error(EasyGlide.placeHolderImageView)
                    .transform(
                        CenterCrop(),
                        RoundedCornersTransformation(2, 0)
                    )
            )
            .into(holder.getView<ImageView>(R.id.imgUserDesc))
    }


}
