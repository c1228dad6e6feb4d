/*
 * Shows one welcome banner page by setting its ImageView to the drawable resource id passed as the
 * page data.
 */
package com.meldaren.android.dev.app.weight.banner

import android.view.View
import android.widget.ImageView
import com.meldaren.android.R
import com.zhpan.bannerview.BaseViewHolder

class WelcomeBannerViewHolder(view: View) : BaseViewHolder<Int>(view) {
    override fun bindData(res: Int, position: Int, pageSize: Int) {
        findView<ImageView>(R.id.imgSplash).setImageResource(res)

    }
}
