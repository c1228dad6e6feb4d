/*
 * Renders user posts: each row shows a circular avatar, a two-color line joining nickname and
 * title, and a nested horizontal list of image URLs. A new HomeUserDescImageAdapter is built on
 * every bind, and its item clicks are forwarded as URL strings to the one HomeImageClickListener
 * held by this adapter. That listener must be set through setHomeImageClickListener; until then
 * image taps do nothing.
 */
package com.meldaren.android.dev.ui.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.loadFirtData
import com.meldaren.android.dev.data.model.bean.HomeUserInfoEntity
import me.bzcoder.easyglide.EasyGlide.loadCircleImage

class HomeUserDescAdapter (data: ArrayList<HomeUserInfoEntity>) :
    BaseQuickAdapter<HomeUserInfoEntity,BaseViewHolder>(R.layout.item_home_user_desc,data) ,
    LoadMoreModule{
        /**
         * Read at click time through ?., so a null listener simply drops image taps.
         */
        private var listener:HomeImageClickListener?=null
    override fun convert(holder: BaseViewHolder, item: HomeUserInfoEntity) {
        holder.getView<ImageView>(R.id.imgUserHead).loadCircleImage(context,item.avatar)
        val  foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context,R.color.colorBlack333))
        val spanUserDesc = ForegroundColorSpan(ContextCompat.getColor(context,R.color.color_666666))
        // The text begins with nine spaces, so both color spans must be offset past them.
        val userDesc ="         "+item.nickname+item.title
        //创建一个 SpannableStringBuilder对象
        val  sp = SpannableStringBuilder(userDesc)
        // Equals the count of leading spaces: with nickname "Ann" and title " likes", userDesc is
        // 9+3+6=18 long, nameStart is 18-9=9, the nickname span covers 9..12 and the title span
        // 12..18.
        val nameStart = userDesc.length - (item.nickname + item.title).length
        sp.setSpan(foregroundColorSpan, nameStart, nameStart + item.nickname.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置  的文本   前景色
        sp.setSpan(spanUserDesc, nameStart + item.nickname.length, userDesc.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置  的文本   前景色
        holder.setText(R.id.tvTitle,sp)

        // A fresh inner adapter and click lambda are created on every convert, so a recycled row
        // never shows the previous item's images.
        val  imageAdapter = HomeUserDescImageAdapter(arrayListOf())
        val  listShowImage  = holder.getView<RecyclerView>(R.id.listShowImage)
        imageAdapter.setOnItemClickListener { _, _, position ->
            listener?.homeImageClick(imageAdapter.data[position])
        }
        // The horizontal LinearLayoutManager and the new adapter go to the project's init
        // extension, then item.images is handed to loadFirtData with that adapter.
        listShowImage.init(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),imageAdapter)
        loadFirtData(item.images, imageAdapter)
    }

    /**
     * Replacing the field also affects rows that are already bound, since each click lambda looks
     * up the listener only when tapped.
     */
    fun setHomeImageClickListener( listener: HomeImageClickListener){
        this.listener = listener
    }

    interface  HomeImageClickListener{
        fun homeImageClick(imgageUrl:String)
    }
    }
