/*
 * Binds each NavigationResponse as a titled group whose articles are laid out as wrapping tags in
 * a nested RecyclerView. A tap on a tag passes its article and view to the callback given through
 * setNavigationAction; until one is set, taps do nothing. Animation follows SettingUtil.listMode.
 */
package com.meldaren.android.dev.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.meldaren.android.R
import com.meldaren.android.dev.app.ext.setAdapterAnimation
import com.meldaren.android.dev.data.http.response.AriticleResponse
import com.meldaren.android.dev.data.http.response.NavigationResponse
import com.meldaren.android.dev.util.SettingUtil
import me.hgj.jetpackmvvm.ext.util.toHtml

class NavigationAdapter(data: ArrayList<NavigationResponse>) :
    BaseQuickAdapter<NavigationResponse, BaseViewHolder>(R.layout.item_system, data) {

    /**
     * The empty default means clicks that arrive before a callback is set are ignored.
     */
    private var navigationAction: (article: AriticleResponse, view: View) -> Unit = { _, _ -> }

    init {
        setAdapterAnimation(SettingUtil.listMode)
    }

    override fun convert(holder: BaseViewHolder, item: NavigationResponse) {
        holder.setText(R.id.item_system_title, item.name.toHtml())
        val rv = holder.getView<RecyclerView>(R.id.item_system_rv)
        // A new FlexboxLayoutManager and a new child adapter are made on every bind; tags are
        // placed in rows that wrap and are aligned to the start.
        rv.layoutManager = FlexboxLayoutManager(rv.context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        rv.setHasFixedSize(true)
        // Nested scrolling is turned off so the inner list does not scroll on its own inside the
        // outer one.
        rv.isNestedScrollingEnabled = false
        rv.adapter = NavigationChildAdapter(item.articles).apply {
            // navigationAction is read when the tap happens, so a later setNavigationAction also
            // applies to rows that are already bound.
            this.setOnItemClickListener { _, view, position ->
                navigationAction(item.articles[position], view)
            }
        }
    }

    fun setNavigationAction(inputNavigationAction: (article: AriticleResponse, view: View) -> Unit) {
        this.navigationAction = inputNavigationAction
    }
}
