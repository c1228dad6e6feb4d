package com.meldaren.android.dev.app.weight.banner

import android.view.View
import android.view.ViewGroup
import com.meldaren.android.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * The first-run guide: one full-screen image (a drawable res id) per page.
 */
class WelcomeBannerAdapter : BaseBannerAdapter<Int>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_welcome_banner

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<Int> {
        return WelcomeBannerViewHolder(itemView)
    }
}
