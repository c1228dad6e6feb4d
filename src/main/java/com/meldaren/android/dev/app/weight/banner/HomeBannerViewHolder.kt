/*
 * Binds one home banner page by finding its ImageView and loading the entity's bannerUrl into it
 * with Glide, using a 500 ms cross-fade.
 */
package com.meldaren.android.dev.app.weight.banner

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.BannerEntity
import com.zhpan.bannerview.BaseViewHolder
import me.hgj.jetpackmvvm.base.appContext

class HomeBannerViewHolder(view: View) : BaseViewHolder<BannerEntity>(view) {
    override fun bindData(data: BannerEntity?, position: Int, pageSize: Int) {
        val imgBanner =
            itemView.findViewById<ImageView>(R.id.bannerhome_img)
        // Null data skips loading, so the ImageView is left as it was.
        data?.let {
            // Glide is given the application context, so the request follows the app's lifecycle
            // rather than a screen's.
            Glide.with(appContext).load(it.bannerUrl).transition(
                DrawableTransitionOptions.withCrossFade(500)
            ).into(imgBanner)
        }

    }
}
