/*
 * Binds a horizontal strip of the user's trees: each row loads the tree image, shows its name and
 * swaps the card background according to the item's isCheck flag. Because the background is set in
 * both branches, recycled rows never keep a previous selection look.
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.http.response.UserTree
import java.util.ArrayList
import me.bzcoder.easyglide.EasyGlide

class TreeShopMiniTreeAdapter(data: ArrayList<UserTree>) :
    BaseQuickAdapter<UserTree, BaseViewHolder>(R.layout.item_tree_shop_mini_tree, data), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: UserTree) {
        if (item.isCheck){
            holder.setBackgroundResource(R.id.viewMiniTree,R.drawable.shape_white_20_bg)
        }else{
            holder.setBackgroundResource(R.id.viewMiniTree,R.drawable.shape_20_white_r20_bg)
        }
        with(EasyGlide) {
            holder.getView<ImageView>(R.id.imgTree).loadImage(context,item.image)
        }
        holder.setText(R.id.tvTreeName,item.name)
    }


}
