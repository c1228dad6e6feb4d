/*
 * Fills each page of a BannerViewPager from a WisdomInfo item, using the item_wisdom_viewpager
 * layout for every page. Each page gets an image loaded into imgTop, the message text, and a
 * formatted author line; the Context passed in at construction is used for image loading.
 */
package com.meldaren.android.dev.ui.fragment.me.wisdom

import android.content.Context
import android.widget.ImageView

import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.WisdomInfo
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

import me.bzcoder.easyglide.EasyGlide
import me.hgj.jetpackmvvm.util.LogHelper

class WisdomCollectAdapter(val context: Context) : BaseBannerAdapter<WisdomInfo>() {

    /**
     * 绑定数据，创建布局后该方法会自动调用
     *
     * @param holder   holder根据xml中的每项布局控件生成
     * @param data     data为每项的数据
     * @param position 当前页码
     * @param pageSize 页面总数
     */
    override fun bindData(
        holder: BaseViewHolder<WisdomInfo>,
        data: WisdomInfo,
        position: Int,
        pageSize: Int
    ) {
        // Logs only the page count, not the position or the item.
        LogHelper.debugInfo("bindData $pageSize")
        val imageView = holder.findViewById<ImageView>(R.id.imgTop)
        // data.img is loaded into imgTop using the adapter's own context rather than the holder's
        // view.
        EasyGlide.loadImage(imageView,
                context,
                data.img
        )
        holder.setText(R.id.tvREBody, data.message)
        // The author is wrapped with a prefix and dashes, so an author "Li" is shown as "-摘自Li-".
        holder.setText(R.id.tvAuthor, "-摘自" + data.author + "-")

    }

    /**
     * viewType is ignored, so every page inflates the same layout.
     */
    override fun getLayoutId(viewType: Int) = R.layout.item_wisdom_viewpager

}
