/*
 * Binds the tree shop list, with one row per purchasable tree showing its description, price,
 * image and owned-versus-limit count. Taps on the buy button and on the two detail views are
 * registered as child clicks, so the hosting screen handles them through the adapter's child click
 * listener. The buy button is reset to its enabled state on every bind and then locked when the
 * owned count reaches the limit.
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.TreeShopEntity
import java.util.ArrayList
import me.bzcoder.easyglide.EasyGlide

class TreeShopAdapter(data: ArrayList<TreeShopEntity>, var currentMB : Double) :
    BaseQuickAdapter<TreeShopEntity, BaseViewHolder>(R.layout.item_tree_shop, data), LoadMoreModule {

    init {
        // Only these view ids raise child click events, and every other tap inside the row is
        // ignored by the child click listener.
        addChildClickViewIds(R.id.tvTreeBuy,R.id.tvSeeDetail,R.id.imgSeeDetail)
    }

    override fun convert(holder: BaseViewHolder, item: TreeShopEntity) {
        // Hides the divider on the last row only: with 5 items, position 4 gives 4+1 == 5.
        if (holder.layoutPosition+1 == data.size){
            holder.setVisible(R.id.line,false)
        }else{
            holder.setVisible(R.id.line,true)
        }

        holder.setText(R.id.tvTreeDesc,item.getInfo)
        holder.setText(R.id.tvTreeDesc2,item.totalIncomeInfo)

        holder.setText(R.id.tvTreePrice,"${item.mPrice}M币")
        // Shows the tree name followed by userTreeCount and sameCount, for example "Oak 2/3".
        holder.setText(R.id.tvTreeName,"${item.treeName} ${item.userTreeCount}/${item.sameCount}")

        val imgTree = holder.getView<ImageView>(R.id.imgTree)
        with(EasyGlide) {
            imgTree.loadRoundCornerImage(context,item.image)
        }

        if (currentMB < item.mPrice){
            holder.setText(R.id.tvTreeBuy,"购买").setBackgroundResource(R.id.tvTreeBuy,R.drawable.btn_custom_selector).setEnabled(R.id.tvTreeBuy,true)
        }else{
            holder.setText(R.id.tvTreeBuy,"购买").setBackgroundResource(R.id.tvTreeBuy,R.drawable.btn_custom_selector).setEnabled(R.id.tvTreeBuy,true)
        }

        // This runs after the button was set to enabled, so it overrides that state. When both
        // counts are equal, the button is disabled with the limit label and the unavailable
        // background.
        if (item.sameCount == item.userTreeCount){
            holder.setText(R.id.tvTreeBuy,"数量限制").setBackgroundResource(R.id.tvTreeBuy,R.drawable.shape_btn_green_unable).setEnabled(R.id.tvTreeBuy,false)
        }

    }

}
